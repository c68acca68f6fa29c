/*
 * Concrete binding for item_pressure_analysis that finds its eighteen views once and binds no
 * variables. The constructor fills a slot array from the id table below and passes the views to
 * the parent in the parent's own argument order. It then tags the root and schedules a first pass.
 * Afterwards the binding only tracks one dirty word under a lock: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package com.jalberio.wear.phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalberio.wear.phone.R;

public class ItemPressureAnalysisBindingImpl extends ItemPressureAnalysisBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers differ from the parent constructor's argument order, so the super call
        // below selects views by index. For example, cl_average is slot 1 and feeds clAverage,
        // while cl_analysis is slot 7 and feeds clAnalysis.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_average, 1);
        sViewsWithIds.put(R.id.tv_pressure_avg_describe, 2);
        sViewsWithIds.put(R.id.tv_pressure_avg_value, 3);
        sViewsWithIds.put(R.id.tv_pressure_avg_statu, 4);
        sViewsWithIds.put(R.id.tv_pressure_range_value, 5);
        sViewsWithIds.put(R.id.tv_pressure_min_max, 6);
        sViewsWithIds.put(R.id.cl_analysis, 7);
        sViewsWithIds.put(R.id.fl_charts_pressure_proportion, 8);
        sViewsWithIds.put(R.id.tv_pressure_color_tag_high, 9);
        sViewsWithIds.put(R.id.tv_pressure_color_tag_medium, 10);
        sViewsWithIds.put(R.id.tv_pressure_color_tag_normal, 11);
        sViewsWithIds.put(R.id.tv_pressure_color_tag_relax, 12);
        sViewsWithIds.put(R.id.tv_pressure_color_tag_high_value, 13);
        sViewsWithIds.put(R.id.tv_pressure_color_tag_medium_value, 14);
        sViewsWithIds.put(R.id.tv_pressure_color_tag_normal_value, 15);
        sViewsWithIds.put(R.id.tv_pressure_color_tag_relax_value, 16);
        sViewsWithIds.put(R.id.tv_pressure_analysis, 17);
    }

    public ItemPressureAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 18 slots: index 0 for the root card and 1 to 17 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemPressureAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot assigned in sViewsWithIds. The first argument is bindings[7]
        // (cl_analysis), and the fifth is bindings[17] (tv_pressure_analysis).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root card's tag so that setRootTag can store this binding on the view
        // instead.
        this.cvBg.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass by marking the binding dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. It replaces the all-ones starting value during construction.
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
        // Returns true for any variable id and keeps nothing, so calling it never changes the
        // views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so nothing reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass evaluates no expressions. It only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
