/*
 * Resolves the weight setting layout's views into an indexed array and passes them to the abstract
 * parent in constructor order. It declares no variables or observable fields, so its rebinding
 * cycle only moves a dirty flag. The constructor calls invalidateAll, which marks the flag and
 * requests a rebind, and executeBindings later clears the flag without touching any view.
 */
package com.jalberio.wear.phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalberio.wear.phone.R;

public class FragmentWeightSettingBindingImpl extends FragmentWeightSettingBinding {

    /**
     * This is null, so mapBindings treats included layouts as ordinary views found by id, and the
     * constructor binds them afterwards.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 (the root and clTime)
        // are absent here and are filled by mapBindings from the views' binding tags, which is why
        // the constructor clears those tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_topbar, 2);
        sViewsWithIds.put(R.id.layout_calender, 3);
        sViewsWithIds.put(R.id.layout_time, 4);
        sViewsWithIds.put(R.id.tv_weight_tip, 5);
        sViewsWithIds.put(R.id.ll_target_weight, 6);
        sViewsWithIds.put(R.id.tv_target_weight_value, 7);
        sViewsWithIds.put(R.id.tv_target_weight_unit, 8);
        sViewsWithIds.put(R.id.scale_view_weight, 9);
        sViewsWithIds.put(R.id.btn_confirm, 10);
    }

    public FragmentWeightSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 11 covers slots 0 to 10, matching the highest index put in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentWeightSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are watched. Each included layout is bound
        // only if its slot was filled; an empty slot yields null for that field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , bindings[3] != null ? LayoutSettingItemBinding.bind((android.view.View) bindings[3]) : null
            , bindings[4] != null ? LayoutSettingItemBinding.bind((android.view.View) bindings[4]) : null
            , bindings[2] != null ? ViewTopbarBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.jalberio.wear.phone.ui.widget.rulerview.RulerView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.clTime.setTag(null);
        this.frameLayout.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding for that view
        // finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under the instance lock because requestRebind schedules
        // executeBindings for later, rather than running it here.
        synchronized(this) {
                // Replaces the initial all-ones value with a single bit, so 0xffffffffffffffff
                // becomes 0x1; hasPendingBindings stays true until executeBindings runs.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no variables, so the only work is clearing the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
