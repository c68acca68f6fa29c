/*
 * Concrete binding for item_heart_rate_analysis that finds its views once and holds no bound
 * variables. The constructor maps view ids to slots in a bindings array and hands those views to
 * the parent constructor. It then tags the root and requests a first rebind. The remaining
 * overrides only maintain the mDirtyFlags word under a lock: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.jalberio.wear.phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalberio.wear.phone.R;

public class ItemHeartRateAnalysisBindingImpl extends ItemHeartRateAnalysisBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child id to its slot in the bindings array, with slot 0 left for the root. For
        // example, R.id.today_overview_ave_value goes to slot 10 and ends up in
        // todayOverviewAveValue.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon_describe, 1);
        sViewsWithIds.put(R.id.tv_heart_rate_describe_type, 2);
        sViewsWithIds.put(R.id.today_overview_value_page, 3);
        sViewsWithIds.put(R.id.today_overview_line, 4);
        sViewsWithIds.put(R.id.today_overview_max_point, 5);
        sViewsWithIds.put(R.id.today_overview_max_value, 6);
        sViewsWithIds.put(R.id.today_overview_min_value, 7);
        sViewsWithIds.put(R.id.today_overview_rest_point, 8);
        sViewsWithIds.put(R.id.today_overview_rest_value, 9);
        sViewsWithIds.put(R.id.today_overview_ave_value, 10);
    }

    public ItemHeartRateAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 11 slots: the root at index 0 plus the ten ids above. sIncludes is null
        // because no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemHeartRateAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not the slot numbers. For example,
        // the third argument is bindings[10] and the last is bindings[2].
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's tag before setRootTag stores this binding on it, so the view can later
        // be resolved back to this object.
        this.cvBg.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set here. The all-ones starting value is replaced by this
                // call during construction.
                mDirtyFlags = 0x1L;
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
        // Returns true for any variable id and stores nothing, so no call here ever changes what
        // the views show.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass: no expressions are evaluated, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
