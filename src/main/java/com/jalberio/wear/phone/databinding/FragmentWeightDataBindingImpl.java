/*
 * Concrete weight-data binding that keeps tvDate and tvWeightRange in sync with two String
 * LiveData fields of the WeightViewModel. Changes are recorded in the mDirtyFlags bitmask: bit 0
 * is the weight-value LiveData, bit 1 the interval LiveData, bit 2 the view model, and bit 3 a
 * full invalidation. The setter, invalidateAll and the LiveData callbacks only set bits and
 * request a rebind. executeBindings takes a locked snapshot of the bits, re-registers observers
 * for the affected fields and writes only the matching texts. Of the nine views, these two texts
 * are the only ones whose content is set here.
 */
package com.jalberio.wear.phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalberio.wear.phone.R;

public class FragmentWeightDataBindingImpl extends FragmentWeightDataBinding {

    /**
     * Null because the layout has no included binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have ids but no binding expression to their array slots. Slots 0
        // to 2 are the root, tvWeightRange and tvDate, which the library finds by their binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_bg_top, 3);
        sViewsWithIds.put(R.id.layout_calender_selector, 4);
        sViewsWithIds.put(R.id.tv_weight_avg, 5);
        sViewsWithIds.put(R.id.tv_weight_unit, 6);
        sViewsWithIds.put(R.id.tv_bmi, 7);
        sViewsWithIds.put(R.id.fl_charts_parent, 8);
        sViewsWithIds.put(R.id.rv_analysis, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentWeightDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array: slot 0 is the root, slot 1 tvWeightRange, slot 2
        // tvDate, and slots 3 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentWeightDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData fields; each slot is cast to its field, for example
        // bindings[7] becomes tvBmi and bindings[8] becomes flChartsParent.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[8]
            , (com.jalberio.wear.phone.ui.widget.CalenderSelectorView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the binding tags the layout used to mark bound views, since the views are now
        // held as fields.
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvWeightRange.setTag(null);
        // Records this binding on the root view, so later lookups on that view return this
        // instance.
        setRootTag(root);
        // Queues a first full pass, so both texts are set even if no view model is ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3, which both read masks 0xd and 0xe contain, so this one value makes
                // both fields re-read and both texts rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings exist, so any set dirty bit is the only sign of pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted, the same id the setter passes to notifyPropertyChanged.
        // Other ids return false and change nothing.
        if (5 == variableId) {
            setWeightViewModel((com.jalberio.wear.phone.ui.health.weight.WeightViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWeightViewModel(@Nullable com.jalberio.wear.phone.ui.health.weight.WeightViewModel WeightViewModel) {
        this.mWeightViewModel = WeightViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new model re-reads both LiveData fields and moves
            // both observers to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index used in updateLiveDataRegistration: 0 is the weight-value
        // LiveData and 1 is the interval LiveData. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeWeightViewModelTimeIntervalWeightValueLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeWeightViewModelTimeIntervalLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWeightViewModelTimeIntervalWeightValueLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> WeightViewModelTimeIntervalWeightValueLiveData, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which lets the base class schedule a
        // rebind. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeightViewModelTimeIntervalLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> WeightViewModelTimeIntervalLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step keeps a change that lands during binding for the
        // next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String weightViewModelTimeIntervalWeightValueLiveDataValue = null;
        java.lang.String weightViewModelTimeIntervalLiveDataValue = null;
        com.jalberio.wear.phone.ui.health.weight.WeightViewModel weightViewModel = mWeightViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> weightViewModelTimeIntervalWeightValueLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> weightViewModelTimeIntervalLiveData = null;

        // 0xf spans all four bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0, 2 and 3. For example, a weight-value change alone gives dirty 0x1:
            // 0x1 & 0xd is 1, so this block runs, while 0x1 & 0xe is 0, so tvDate is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (weightViewModel != null) {
                        // read weightViewModel.timeIntervalWeightValueLiveData
                        weightViewModelTimeIntervalWeightValueLiveData = weightViewModel.timeIntervalWeightValueLiveData;
                    }
                    // Runs with null too, so the observer on a replaced or removed model's
                    // LiveData is released.
                    updateLiveDataRegistration(0, weightViewModelTimeIntervalWeightValueLiveData);


                    if (weightViewModelTimeIntervalWeightValueLiveData != null) {
                        // read weightViewModel.timeIntervalWeightValueLiveData.getValue()
                        weightViewModelTimeIntervalWeightValueLiveDataValue = weightViewModelTimeIntervalWeightValueLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (weightViewModel != null) {
                        // read weightViewModel.timeIntervalLiveData
                        weightViewModelTimeIntervalLiveData = weightViewModel.timeIntervalLiveData;
                    }
                    updateLiveDataRegistration(1, weightViewModelTimeIntervalLiveData);


                    if (weightViewModelTimeIntervalLiveData != null) {
                        // read weightViewModel.timeIntervalLiveData.getValue()
                        weightViewModelTimeIntervalLiveDataValue = weightViewModelTimeIntervalLiveData.getValue();
                    }
            }
        }
        // Mirrors the read mask, so a text is written only when its value was freshly read in this
        // pass.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, weightViewModelTimeIntervalLiveDataValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeightRange, weightViewModelTimeIntervalWeightValueLiveDataValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weightViewModel.timeIntervalWeightValueLiveData
        flag 1 (0x2L): weightViewModel.timeIntervalLiveData
        flag 2 (0x4L): weightViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
