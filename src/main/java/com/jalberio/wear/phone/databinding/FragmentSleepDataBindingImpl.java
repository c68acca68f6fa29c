/*
 * Builds the sleep data binding from the view tree and coordinates two included child bindings,
 * binding no expressions of its own. The static tables tell mapBindings where the includes and the
 * id-bearing views go in an 18-slot array, which the constructor casts into the base-class fields.
 * Dirty bits here only record that a child changed or that a full refresh is due. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on to both children
 * so they stay in step with the parent.
 */
package com.jalberio.wear.phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSleepDataBindingImpl extends FragmentSleepDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Entry 1, the inner ConstraintLayout, holds two includes, layout_sleep_color_tag and
        // item_sleep_analysis, stored at slots 2 and 3 as bindings rather than views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"layout_sleep_color_tag", "item_sleep_analysis"},
            new int[] {2, 3},
            new int[] {com.jalberio.wear.phone.R.layout.layout_sleep_color_tag,
            com.jalberio.wear.phone.R.layout.item_sleep_analysis});
        // Slots 4 to 17 are filled by view id; slot 0 is the root NestedScrollView and slot 1 the
        // inner ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.view_bg_top, 4);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.layout_calender_selector, 5);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.tv_date, 6);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.tv_sleep_time_hour, 7);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.space_time_hour, 8);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.tv_sleep_time_hour_unit, 9);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.tv_sleep_time_min, 10);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.tv_sleep_time_min_unit, 11);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.fl_charts_parent, 12);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.view, 13);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.rv_sleep_statistics, 14);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.rv_sleep_data_analysis, 15);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.rv_sleep_data_nap, 16);
        sViewsWithIds.put(com.jalberio.wear.phone.R.id.spacer, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentSleepDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentSleepDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for layoutSleepPieAnalysis and 1 for layoutSleepColorTap, as
        // dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[12]
            , (com.jalberio.wear.phone.ui.widget.CalenderSelectorView) bindings[5]
            , (com.jalberio.wear.phone.databinding.LayoutSleepColorTagBinding) bindings[2]
            , (com.jalberio.wear.phone.databinding.ItemSleepAnalysisBinding) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.Space) bindings[8]
            , (android.widget.Space) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[4]
            );
        // Registers each included binding as a child of this one before the first rebind runs.
        setContainedBinding(this.layoutSleepColorTap);
        setContainedBinding(this.layoutSleepPieAnalysis);
        this.nestedScrollviewSleep.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh; both children are invalidated next so they rebind
                // as well.
                mDirtyFlags = 0x4L;
        }
        layoutSleepColorTap.invalidateAll();
        layoutSleepPieAnalysis.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the parent.
        if (layoutSleepColorTap.hasPendingBindings()) {
            return true;
        }
        if (layoutSleepPieAnalysis.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The argument is ignored and true is returned for every id.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so LiveData bound inside the included layouts follows the same lifecycle
        // owner as this binding.
        layoutSleepColorTap.setLifecycleOwner(lifecycleOwner);
        layoutSleepPieAnalysis.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSleepPieAnalysis((com.jalberio.wear.phone.databinding.ItemSleepAnalysisBinding) object, fieldId);
            case 1 :
                return onChangeLayoutSleepColorTap((com.jalberio.wear.phone.databinding.LayoutSleepColorTagBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSleepPieAnalysis(ItemSleepAnalysisBinding LayoutSleepPieAnalysis, int fieldId) {
        // Only fieldId 0 sets the bit; any other id returns false, and onChangeLayoutSleepColorTap
        // below follows the same rule with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSleepColorTap(LayoutSleepColorTagBinding LayoutSleepColorTap, int fieldId) {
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
        // No expressions read the flags, so they are just cleared before the children run their
        // own bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutSleepColorTap);
        executeBindingsOn(layoutSleepPieAnalysis);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSleepPieAnalysis
        flag 1 (0x2L): layoutSleepColorTap
        flag 2 (0x4L): null
    flag mapping end*/
}
