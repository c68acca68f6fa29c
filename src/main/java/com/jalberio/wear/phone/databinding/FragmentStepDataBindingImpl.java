/*
 * Concrete step-data binding that keeps the tvDate and tvStepNumber texts in sync with two String
 * LiveData fields of the StepViewModel. A long bitmask, mDirtyFlags, records what has changed: bit
 * 0 is the step LiveData, bit 1 the interval LiveData, bit 2 the view model itself, and bit 3 a
 * full invalidation. The setter, invalidateAll and the LiveData change callbacks only set bits and
 * request a rebind. executeBindings later takes a snapshot of the bits, re-registers observers and
 * writes only the texts whose bits are set. All reads and writes of the bitmask happen under the
 * instance lock.
 */
package com.jalberio.wear.phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalberio.wear.phone.R;

public class FragmentStepDataBindingImpl extends FragmentStepDataBinding {

    /**
     * Null because the layout includes no nested binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have ids but no binding expression to their slots in the bindings
        // array. Slots 0 to 2 are the root, tvStepNumber and tvDate, which the library locates by
        // their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_bg_top, 3);
        sViewsWithIds.put(R.id.layout_calender_selector, 4);
        sViewsWithIds.put(R.id.tv_sleep_time_hour_unit, 5);
        sViewsWithIds.put(R.id.fl_charts_parent, 6);
        sViewsWithIds.put(R.id.rv_sleep_data_analysis, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentStepDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an 8-slot array: slot 0 is the root, slots 1 and 2
        // are the expression-bound text views, and slots 3 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentStepDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData fields observed; each slot is cast to the matching field,
        // for example bindings[6] becomes flChartsParent.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[6]
            , (com.jalberio.wear.phone.ui.widget.CalenderSelectorView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags the layout used to mark bound views, now that the views are held
        // directly.
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvStepNumber.setTag(null);
        // Records this binding on the root view, so later lookups on that view return this
        // instance.
        setRootTag(root);
        // Forces the first full binding pass, so both texts are set even before any view model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3, and both read masks contain it: 0x8 & 0xd and 0x8 & 0xe are both
                // non-zero, so a full invalidation refreshes both texts.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, pending work means only that some dirty bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted here, which is the same id the setter reports to
        // notifyPropertyChanged. Any other id returns false and leaves the binding unchanged.
        if (4 == variableId) {
            setStepViewModel((com.jalberio.wear.phone.ui.health.step.StepViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStepViewModel(@Nullable com.jalberio.wear.phone.ui.health.step.StepViewModel StepViewModel) {
        this.mStepViewModel = StepViewModel;
        synchronized(this) {
            // Bit 2 (0x4) is part of both 0xd and 0xe, so replacing the view model re-reads both
            // LiveData fields and moves their observers to the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateLiveDataRegistration in executeBindings: 0
        // is the step LiveData and 1 is the interval LiveData. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStepViewModelTimeIntervalStepLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStepViewModelTimeIntervalLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStepViewModelTimeIntervalStepLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> StepViewModelTimeIntervalStepLiveData, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true lets the base class schedule a rebind,
        // while any other id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStepViewModelTimeIntervalLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> StepViewModelTimeIntervalLiveData, int fieldId) {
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
        // The flags are copied and cleared in one locked step, so a change that arrives during
        // binding sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stepViewModelTimeIntervalStepLiveDataValue = null;
        java.lang.String stepViewModelTimeIntervalLiveDataValue = null;
        com.jalberio.wear.phone.ui.health.step.StepViewModel stepViewModel = mStepViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> stepViewModelTimeIntervalStepLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> stepViewModelTimeIntervalLiveData = null;

        // 0xf covers all four bits, so a pass with nothing dirty skips every read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0, 2 and 3. For example, if only the interval LiveData changed, dirty is
            // 0x2, 0x2 & 0xd is 0, and this block is skipped while the 0xe block runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (stepViewModel != null) {
                        // read stepViewModel.timeIntervalStepLiveData
                        stepViewModelTimeIntervalStepLiveData = stepViewModel.timeIntervalStepLiveData;
                    }
                    // Called even with null, so the observer on a previous model's LiveData is
                    // replaced or dropped and does not keep firing.
                    updateLiveDataRegistration(0, stepViewModelTimeIntervalStepLiveData);


                    if (stepViewModelTimeIntervalStepLiveData != null) {
                        // read stepViewModel.timeIntervalStepLiveData.getValue()
                        stepViewModelTimeIntervalStepLiveDataValue = stepViewModelTimeIntervalStepLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (stepViewModel != null) {
                        // read stepViewModel.timeIntervalLiveData
                        stepViewModelTimeIntervalLiveData = stepViewModel.timeIntervalLiveData;
                    }
                    updateLiveDataRegistration(1, stepViewModelTimeIntervalLiveData);


                    if (stepViewModelTimeIntervalLiveData != null) {
                        // read stepViewModel.timeIntervalLiveData.getValue()
                        stepViewModelTimeIntervalLiveDataValue = stepViewModelTimeIntervalLiveData.getValue();
                    }
            }
        }
        // Uses the same mask as the read above, so the text is written only when its value was
        // actually re-read in this pass.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, stepViewModelTimeIntervalLiveDataValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStepNumber, stepViewModelTimeIntervalStepLiveDataValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stepViewModel.timeIntervalStepLiveData
        flag 1 (0x2L): stepViewModel.timeIntervalLiveData
        flag 2 (0x4L): stepViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
