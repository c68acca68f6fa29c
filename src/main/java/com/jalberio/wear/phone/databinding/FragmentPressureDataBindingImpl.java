/*
 * Keeps three text views of the pressure screen in step with string LiveData held by a
 * PressureViewModel. setPressureViewModel and invalidateAll set bits in mDirtyFlags and ask for a
 * rebind, and observers on the three LiveData slots set their own bit through onFieldChange.
 * executeBindings then takes and clears the bits under the lock, re-reads only the LiveData whose
 * mask is hit, moves observer registration to the current objects, and writes the values into
 * tvDate, tvWeightRange and tvWeightUnit. Every flag read and write goes through
 * synchronized(this), so a change that arrives during a pass starts another one.
 */
package com.jalberio.wear.phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPressureDataBindingImpl extends FragmentPressureDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.view_bg_top, 4);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.layout_calender_selector, 5);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.tv_weight_avg, 6);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.fl_charts_parent, 7);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.rv_pressure_analysis, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPressureDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 9-entry array (slots 0 to 8) from the view tree and hands it to the private
        // constructor, which casts each slot to the view type it expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPressureDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching LiveData slots 0 to 2 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[7]
            , (com.jalberio.wear.phone.ui.widget.CalenderSelectorView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags on the root and the three bound text views removes the markers
        // mapBindings read; setRootTag then ties root to this binding.
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvWeightRange.setTag(null);
        this.tvWeightUnit.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings writes all three text views, even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x10 alone hits all three masks 0x19, 0x1a and
                // 0x1c, so one full pass follows.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and again after any
            // change sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: pressureViewModel variable id
        if (3 == variableId) {
            setPressureViewModel((com.jalberio.wear.phone.ui.health.pressure.PressureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPressureViewModel(@Nullable com.jalberio.wear.phone.ui.health.pressure.PressureViewModel PressureViewModel) {
        this.mPressureViewModel = PressureViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask, so a new view model, or null, re-reads all three LiveData
            // fields and re-registers their observers.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 3 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 value, 1 status, 2 time
        // interval; an unknown slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePressureViewModelTimeIntervalPressureValueLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePressureViewModelTimeIntervalPressureStatusLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePressureViewModelTimeIntervalLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePressureViewModelTimeIntervalPressureValueLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> PressureViewModelTimeIntervalPressureValueLiveData, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePressureViewModelTimeIntervalPressureStatusLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> PressureViewModelTimeIntervalPressureStatusLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePressureViewModelTimeIntervalLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> PressureViewModelTimeIntervalLiveData, int fieldId) {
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
            // Copy, then clear, under the lock, so a change that lands while views are being
            // written sets a fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start null, so a missing view model or LiveData ends up as null text in the
        // matching view.
        java.lang.String pressureViewModelTimeIntervalPressureValueLiveDataGetValue = null;
        java.lang.String pressureViewModelTimeIntervalPressureStatusLiveDataGetValue = null;
        java.lang.String pressureViewModelTimeIntervalLiveDataGetValue = null;
        com.jalberio.wear.phone.ui.health.pressure.PressureViewModel pressureViewModel = mPressureViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> pressureViewModelTimeIntervalPressureValueLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> pressureViewModelTimeIntervalPressureStatusLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> pressureViewModelTimeIntervalLiveData = null;

        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x19 is 0x10 | 0x8 | 0x1. Example: if only the status LiveData fired, dirtyFlags
                // is 0x2, so 0x2 & 0x19 is 0 and this branch is skipped, while 0x2 & 0x1a is 0x2
                // and only the status value is read.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (pressureViewModel != null) {
                        // read pressureViewModel.timeIntervalPressureValueLiveData
                        pressureViewModelTimeIntervalPressureValueLiveData = pressureViewModel.timeIntervalPressureValueLiveData;
                    }
                    // Runs even when the field is null, so the slot-0 observer moves off any
                    // previous LiveData; passing null drops the old registration.
                    updateLiveDataRegistration(0, pressureViewModelTimeIntervalPressureValueLiveData);
                    if (pressureViewModelTimeIntervalPressureValueLiveData != null) {
                        // read pressureViewModel.timeIntervalPressureValueLiveData.getValue()
                        pressureViewModelTimeIntervalPressureValueLiveDataGetValue = pressureViewModelTimeIntervalPressureValueLiveData.getValue();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (pressureViewModel != null) {
                        // read pressureViewModel.timeIntervalPressureStatusLiveData
                        pressureViewModelTimeIntervalPressureStatusLiveData = pressureViewModel.timeIntervalPressureStatusLiveData;
                    }
                    updateLiveDataRegistration(1, pressureViewModelTimeIntervalPressureStatusLiveData);
                    if (pressureViewModelTimeIntervalPressureStatusLiveData != null) {
                        // read pressureViewModel.timeIntervalPressureStatusLiveData.getValue()
                        pressureViewModelTimeIntervalPressureStatusLiveDataGetValue = pressureViewModelTimeIntervalPressureStatusLiveData.getValue();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (pressureViewModel != null) {
                        // read pressureViewModel.timeIntervalLiveData
                        pressureViewModelTimeIntervalLiveData = pressureViewModel.timeIntervalLiveData;
                    }
                    updateLiveDataRegistration(2, pressureViewModelTimeIntervalLiveData);
                    if (pressureViewModelTimeIntervalLiveData != null) {
                        // read pressureViewModel.timeIntervalLiveData.getValue()
                        pressureViewModelTimeIntervalLiveDataGetValue = pressureViewModelTimeIntervalLiveData.getValue();
                    }
                }
        }
        // Writes use the same masks as the reads, so each view is touched only when its own
        // LiveData, the view model or a full refresh is dirty.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, pressureViewModelTimeIntervalLiveDataGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // tvWeightRange receives the value LiveData, and tvWeightUnit below receives the
            // status LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeightRange, pressureViewModelTimeIntervalPressureValueLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeightUnit, pressureViewModelTimeIntervalPressureStatusLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pressureViewModel.timeIntervalPressureValueLiveData
        flag 1 (0x2L): pressureViewModel.timeIntervalPressureStatusLiveData
        flag 2 (0x4L): pressureViewModel.timeIntervalLiveData
        flag 3 (0x8L): pressureViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
