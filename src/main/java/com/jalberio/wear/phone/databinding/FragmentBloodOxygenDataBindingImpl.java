/*
 * Implements the blood-oxygen binding: it maps the layout's views into an array, then keeps three
 * LiveData values of the view model in step with three text views. A 64-bit dirty-flag word
 * records what changed. LiveData callbacks set bits 0 to 2, setting the view model sets bit 3, and
 * invalidateAll sets bit 4. executeBindings takes and clears the flags under a lock, re-reads only
 * the values whose bits are set, re-registers LiveData observers against the current model and
 * writes the results to the views. The average-visible Boolean drives tvBloodOxygenAvgUnit's
 * visibility, and two Strings fill the current-value and date texts.
 */
package com.jalberio.wear.phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalberio.wear.phone.R;

public class FragmentBloodOxygenDataBindingImpl extends FragmentBloodOxygenDataBinding {

    /**
     * Null, so no includes are mapped through this table; the colour-tag include is found by its
     * id in sViewsWithIds and bound in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array. Slots 0 to 3 are not listed; the
        // constructor reads them as the root and the three text views whose tags it then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_blood_oxygen_color_tap, 4);
        sViewsWithIds.put(R.id.view_bg_top, 5);
        sViewsWithIds.put(R.id.layout_calender_selector, 6);
        sViewsWithIds.put(R.id.fl_charts_parent, 7);
        sViewsWithIds.put(R.id.rv_blood_oxygen_data_analysis, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBloodOxygenDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, covering slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentBloodOxygenDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields, matching the LiveData slots 0, 1 and 2 used
        // below. The slots map as: 7 charts frame, 4 colour-tag include, 6 calendar selector, 8
        // recycler, 2 average unit, 1 current value, 3 date, 5 top background.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[7]
            , (bindings[4] != null) ? LayoutBloodOxygenColorTagBinding.bind((android.view.View) bindings[4]) : null
            , (com.jalberio.wear.phone.ui.widget.CalenderSelectorView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBloodOxygenAvgUnit.setTag(null);
        this.tvBloodOxygenCurrentValue.setTag(null);
        this.tvDate.setTag(null);
        // Records this binding on the root view so later binding lookups on that view find it.
        setRootTag(root);
        // Sets the initial flags and schedules the first pass, so the views are filled even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After this assignment dirtyFlags is 0x10, which intersects every mask used in
                // executeBindings (0x1f, 0x19, 0x1a, 0x1c), so all three values are re-read.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the all-ones starting value, so a new binding
            // reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id for the blood-oxygen view model, the same id notified below; any
        // other id leaves everything unchanged and returns false.
        if (1 == variableId) {
            setBloodOxygenViewModel((com.jalberio.wear.phone.ui.health.blood_oxygen.BloodOxygenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBloodOxygenViewModel(@Nullable com.jalberio.wear.phone.ui.health.blood_oxygen.BloodOxygenViewModel BloodOxygenViewModel) {
        this.mBloodOxygenViewModel = BloodOxygenViewModel;
        synchronized(this) {
            // Bit 3 (0x8) is in all three masks, so a new model causes every LiveData to be
            // re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the average-visible
        // flag, 1 the current value and 2 the time interval. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBloodOxygenViewModelTimeIntervalBloodOxygenAvgVisibleLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeBloodOxygenViewModelTimeIntervalBloodOxygenLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBloodOxygenViewModelTimeIntervalLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBloodOxygenViewModelTimeIntervalBloodOxygenAvgVisibleLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BloodOxygenViewModelTimeIntervalBloodOxygenAvgVisibleLiveData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; only then is bit 0 set and true
        // returned to report the change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBloodOxygenViewModelTimeIntervalBloodOxygenLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> BloodOxygenViewModelTimeIntervalBloodOxygenLiveData, int fieldId) {
        // Same rule for slot 1; sets bit 1 (0x2).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBloodOxygenViewModelTimeIntervalLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> BloodOxygenViewModelTimeIntervalLiveData, int fieldId) {
        // Same rule for slot 2; sets bit 2 (0x4).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change arriving during the rest
            // of this pass sets fresh bits and is handled by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String BloodOxygenViewModelTimeIntervalLiveDataGetValue = null;
        com.jalberio.wear.phone.ui.health.blood_oxygen.BloodOxygenViewModel BloodOxygenViewModel = mBloodOxygenViewModel;
        int verboseModeLayeoutVisableBloodOxygenViewModelBloodOxygenIndDataIsNull = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> BloodOxygenViewModelTimeIntervalBloodOxygenAvgVisibleLiveData = null;
        java.lang.String BloodOxygenViewModelTimeIntervalBloodOxygenLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> BloodOxygenViewModelTimeIntervalBloodOxygenLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> BloodOxygenViewModelTimeIntervalLiveData = null;
        java.lang.Boolean BloodOxygenViewModelTimeIntervalBloodOxygenAvgVisibleLiveDataGetValue = null;

        // 0x1f covers bits 0 to 4; when none are set, no value is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is bits 0, 3 and 4: the visible flag changed, the model changed, or everything
            // was invalidated. For example, dirtyFlags 0x2 skips this block and the 0x1c block and
            // runs only the current-value block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (BloodOxygenViewModel != null) {
                        // read BloodOxygenViewModel.timeIntervalBloodOxygenAvgVisibleLiveData
                        BloodOxygenViewModelTimeIntervalBloodOxygenAvgVisibleLiveData = BloodOxygenViewModel.timeIntervalBloodOxygenAvgVisibleLiveData;
                    }
                    // Runs even with a null model, so slot 0 is re-pointed at null and no longer
                    // follows a previous model's LiveData.
                    updateLiveDataRegistration(0, BloodOxygenViewModelTimeIntervalBloodOxygenAvgVisibleLiveData);


                    if (BloodOxygenViewModelTimeIntervalBloodOxygenAvgVisibleLiveData != null) {
                        // read BloodOxygenViewModel.timeIntervalBloodOxygenAvgVisibleLiveData.getValue()
                        BloodOxygenViewModelTimeIntervalBloodOxygenAvgVisibleLiveDataGetValue = BloodOxygenViewModelTimeIntervalBloodOxygenAvgVisibleLiveData.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so a missing model or unset value
                    // gives GONE.
                    boolean avgVisible = androidx.databinding.ViewDataBinding.safeUnbox(BloodOxygenViewModelTimeIntervalBloodOxygenAvgVisibleLiveDataGetValue);
                    if ((dirtyFlags & 0x19L) != 0) {
                        dirtyFlags |= avgVisible ? 0x40L : 0x20L;
                    }

                    // read BloodOxygenViewModel.timeIntervalBloodOxygenAvgVisibleLiveData.getValue() ? View.VISIBLE : View.GONE
                    verboseModeLayeoutVisableBloodOxygenViewModelBloodOxygenIndDataIsNull = avgVisible ? View.VISIBLE : View.GONE;
                }
            // 0x1a is bits 1, 3 and 4.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (BloodOxygenViewModel != null) {
                        // read BloodOxygenViewModel.timeIntervalBloodOxygenLiveData
                        BloodOxygenViewModelTimeIntervalBloodOxygenLiveData = BloodOxygenViewModel.timeIntervalBloodOxygenLiveData;
                    }
                    // As with slot 0, re-registering keeps slot 1 following only the current
                    // model's LiveData.
                    updateLiveDataRegistration(1, BloodOxygenViewModelTimeIntervalBloodOxygenLiveData);


                    if (BloodOxygenViewModelTimeIntervalBloodOxygenLiveData != null) {
                        // read BloodOxygenViewModel.timeIntervalBloodOxygenLiveData.getValue()
                        BloodOxygenViewModelTimeIntervalBloodOxygenLiveDataGetValue = BloodOxygenViewModelTimeIntervalBloodOxygenLiveData.getValue();
                    }
                }
            // 0x1c is bits 2, 3 and 4.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (BloodOxygenViewModel != null) {
                        // read BloodOxygenViewModel.timeIntervalLiveData
                        BloodOxygenViewModelTimeIntervalLiveData = BloodOxygenViewModel.timeIntervalLiveData;
                    }
                    updateLiveDataRegistration(2, BloodOxygenViewModelTimeIntervalLiveData);


                    if (BloodOxygenViewModelTimeIntervalLiveData != null) {
                        // read BloodOxygenViewModel.timeIntervalLiveData.getValue()
                        BloodOxygenViewModelTimeIntervalLiveDataGetValue = BloodOxygenViewModelTimeIntervalLiveData.getValue();
                    }
                }
        }
        // Views are written only after all reads, each under the same mask as its read. With a
        // null model the unit is GONE and both texts get null.
        if ((dirtyFlags & 0x19L) != 0) {

            this.tvBloodOxygenAvgUnit.setVisibility(verboseModeLayeoutVisableBloodOxygenViewModelBloodOxygenIndDataIsNull);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The value is passed to TextViewBindingAdapter.setText, which is null when the model
            // or its LiveData value is absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBloodOxygenCurrentValue, BloodOxygenViewModelTimeIntervalBloodOxygenLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, BloodOxygenViewModelTimeIntervalLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): BloodOxygenViewModel.timeIntervalBloodOxygenAvgVisibleLiveData
        flag 1 (0x2L): BloodOxygenViewModel.timeIntervalBloodOxygenLiveData
        flag 2 (0x4L): BloodOxygenViewModel.timeIntervalLiveData
        flag 3 (0x8L): BloodOxygenViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
