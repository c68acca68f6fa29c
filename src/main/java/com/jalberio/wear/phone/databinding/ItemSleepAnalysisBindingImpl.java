/*
 * Concrete binding for item_sleep_analysis that has no variables or observed fields, so its work
 * is finding views once and keeping a dirty flag for the rebind cycle. The public constructor has
 * mapBindings fill an 18-slot array from the root using sViewsWithIds, and the private constructor
 * casts each slot to the type the base class expects. invalidateAll sets the flag, executeBindings
 * clears it, and hasPendingBindings reports whether it is set, all synchronized on the instance.
 */
package com.jalberio.wear.phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalberio.wear.phone.R;

public class ItemSleepAnalysisBindingImpl extends ItemSleepAnalysisBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is not listed
        // because the root goes there, which is why cvBg is read from bindings[0].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_analysis, 1);
        sViewsWithIds.put(R.id.sleep_quality_title, 2);
        sViewsWithIds.put(R.id.sleep_quality_value, 3);
        sViewsWithIds.put(R.id.line_division, 4);
        sViewsWithIds.put(R.id.fl_charts_pressure_proportion, 5);
        sViewsWithIds.put(R.id.tv_sleep_awake, 6);
        sViewsWithIds.put(R.id.tv_sleep_fall_asleep, 7);
        sViewsWithIds.put(R.id.tv_sleep_light, 8);
        sViewsWithIds.put(R.id.tv_sleep_deep, 9);
        sViewsWithIds.put(R.id.time_awake, 10);
        sViewsWithIds.put(R.id.percent_awake, 11);
        sViewsWithIds.put(R.id.time_fall_asleep, 12);
        sViewsWithIds.put(R.id.percent_fall_asleep, 13);
        sViewsWithIds.put(R.id.time_light_sleep, 14);
        sViewsWithIds.put(R.id.percent_light_sleep, 15);
        sViewsWithIds.put(R.id.time_deep_sleep, 16);
        sViewsWithIds.put(R.id.percent_deep_sleep, 17);
    }

    public ItemSleepAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot in sViewsWithIds (17), leaving index 0 for the
        // root; a view given slot 18 would need this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemSleepAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.percent_awake maps to 11, so percentAwake is taken from bindings[11].
        // Every index here must agree with the static map, or the wrong view is cast.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the root view's tag before setRootTag associates this binding with it.
        this.cvBg.setTag(null);

        setRootTag(root);
        // Requests an initial rebind during construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout declares no variables; this also replaces
                // the field's initial all-ones value.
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
            // Ignores both arguments and reports true for any variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing observed, so no change is ever reported.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so clearing the flag is the entire rebind, and
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
