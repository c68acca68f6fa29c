/*
 * Keeps the date and heart-rate range texts in step with two MutableLiveData<String> fields of
 * HeartRateViewModel. The constructor unpacks the mapped views, clears their tags and calls
 * invalidateAll. Setting the view model, or a value change in either LiveData, ORs bits into
 * mDirtyFlags and leads to a rebind. executeBindings snapshots and clears the flags, then re-reads
 * and re-registers only the LiveData whose bits are set, and writes their values into tvDate and
 * tvHeartRateRange. mDirtyFlags is always read and written under the object's lock.
 */
package com.jalberio.wear.phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentHeartRateDataBindingImpl extends FragmentHeartRateDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. sViewsWithIds maps view IDs to slots 3 to 7 of the
        // bindings array. Slots 0 to 2 are the root and the two text views whose tags the
        // constructor clears.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.view_bg_top, 3);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.layout_calender_selector, 4);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.tv_heart_rate_unit, 5);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.fl_charts_parent, 6);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.rv_heart_rate_analysis, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHeartRateDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots, one per indexed view, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHeartRateDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData this binding can observe, matching local field IDs 0 and 1
        // in onFieldChange. Each cast must agree with the slot mapBindings filled.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[6]
            , (com.jalberio.wear.phone.ui.widget.CalenderSelectorView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the two text views have their tags cleared once they are captured.
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvHeartRateRange.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first binding pass fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in both masks, 0xd (0x8|0x4|0x1) and 0xe (0x8|0x4|0x2), so both
                // texts are refreshed. Plain assignment is enough because this bit already covers
                // every other bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 2, the view model, is handled; any other ID returns false so the caller
        // knows it was not set.
        if (2 == variableId) {
            setHeartRateViewModel((com.jalberio.wear.phone.ui.health.heartrate.HeartRateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeartRateViewModel(@Nullable com.jalberio.wear.phone.ui.health.heartrate.HeartRateViewModel HeartRateViewModel) {
        this.mHeartRateViewModel = HeartRateViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model causes both LiveData to be re-read and
            // re-registered against the new instance.
            mDirtyFlags |= 0x4L;
        }
        // Reports the change of bindable property 2 before queuing the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is timeIntervalLiveData and 1 is timeIntervalHeartRateValueLiveData,
        // matching the IDs used in updateLiveDataRegistration. Unknown IDs report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeartRateViewModelTimeIntervalLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHeartRateViewModelTimeIntervalHeartRateValueLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeartRateViewModelTimeIntervalLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> HeartRateViewModelTimeIntervalLiveData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Bit 0x1 is only in mask 0xd, so just
        // tvDate is refreshed. Returning true lets the base class schedule executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeartRateViewModelTimeIntervalHeartRateValueLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> HeartRateViewModelTimeIntervalHeartRateValueLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is only in mask 0xe, so just tvHeartRateRange is refreshed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means bits set while this pass runs are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> heartRateViewModelTimeIntervalLiveData = null;
        java.lang.String heartRateViewModelTimeIntervalLiveDataGetValue = null;
        java.lang.String heartRateViewModelTimeIntervalHeartRateValueLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> heartRateViewModelTimeIntervalHeartRateValueLiveData = null;
        com.jalberio.wear.phone.ui.health.heartrate.HeartRateViewModel heartRateViewModel = mHeartRateViewModel;

        // 0xf covers all four bits, and with none set nothing is read. Example: a range change
        // sets only 0x2. Then 0x2 & 0xd is 0, so the date block is skipped, while 0x2 & 0xe is
        // non-zero, so the range block runs.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (heartRateViewModel != null) {
                        // read heartRateViewModel.timeIntervalLiveData
                        heartRateViewModelTimeIntervalLiveData = heartRateViewModel.timeIntervalLiveData;
                    }
                    // Registration runs even when the model is null, which stops watching the
                    // previous LiveData. Slot 0 then tracks whatever instance is current.
                    updateLiveDataRegistration(0, heartRateViewModelTimeIntervalLiveData);


                    if (heartRateViewModelTimeIntervalLiveData != null) {
                        // read heartRateViewModel.timeIntervalLiveData.getValue()
                        heartRateViewModelTimeIntervalLiveDataGetValue = heartRateViewModelTimeIntervalLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (heartRateViewModel != null) {
                        // read heartRateViewModel.timeIntervalHeartRateValueLiveData
                        heartRateViewModelTimeIntervalHeartRateValueLiveData = heartRateViewModel.timeIntervalHeartRateValueLiveData;
                    }
                    // Same re-registration for slot 1, so a replaced model's range LiveData is no
                    // longer observed.
                    updateLiveDataRegistration(1, heartRateViewModelTimeIntervalHeartRateValueLiveData);


                    if (heartRateViewModelTimeIntervalHeartRateValueLiveData != null) {
                        // read heartRateViewModel.timeIntervalHeartRateValueLiveData.getValue()
                        heartRateViewModelTimeIntervalHeartRateValueLiveDataGetValue = heartRateViewModelTimeIntervalHeartRateValueLiveData.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With a null model or a null LiveData value, null is passed to the adapter as the
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, heartRateViewModelTimeIntervalLiveDataGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeartRateRange, heartRateViewModelTimeIntervalHeartRateValueLiveDataGetValue);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces the value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
