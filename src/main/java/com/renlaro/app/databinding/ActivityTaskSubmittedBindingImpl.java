/*
 * Maps the task-submitted layout into a two-slot array, with the root LinearLayout in slot 0 and
 * the submit button in slot 1, and hands the button to the base type. There are no variables and
 * no observed fields, so setVariable and onFieldChange refuse every id, and the dirty flag only
 * records whether a refresh is still pending.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renlaro.app.R;

/**
 * A binding with no variables, used only to look up views; executing it clears the dirty state.
 */
public class ActivityTaskSubmittedBindingImpl extends ActivityTaskSubmittedBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // The number is the slot index that mapBindings fills for this id, so the 2 passed as the
        // array size must stay one more than the highest slot used here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnSubmit, 1);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1, and
     * hasPendingBindings stays true until executeBindings zeroes it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityTaskSubmittedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityTaskSubmittedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
