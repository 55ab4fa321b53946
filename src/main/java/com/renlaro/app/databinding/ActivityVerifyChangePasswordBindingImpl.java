/*
 * Connects the set-new-password layout to its click listener and to the included toolbar's
 * binding. The constructor fills seven slots, passes them to the base in its field order,
 * registers the toolbar and calls invalidateAll. Setters and toolbar changes raise bits in
 * mDirtyFlags and request a rebind; executeBindings takes and clears those bits under the lock,
 * reapplies the listener when its bit or the full-refresh bit is set, then passes the toolbar to
 * executeBindingsOn. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the
 * toolbar, so the two act as one binding.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.renlaro.app.R;

/**
 * Binds the set-a-new-password layout: clickListener goes to the submit button (binding_1); the
 * included toolbar is local field 0.
 */
public class ActivityVerifyChangePasswordBindingImpl extends ActivityVerifyChangePasswordBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        // Slot 0 is the root, 1 the submit button, 2 the included toolbar, 3 to 6 the id-only
        // views.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(
            0,
            new String[] {"toolbar_black"},
            new int[] {2},
            new int[] {R.layout.toolbar_black});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tetNewPass, 3);
        sViewsWithIds.put(R.id.etNewPass, 4);
        sViewsWithIds.put(R.id.tetCPass, 5);
        sViewsWithIds.put(R.id.etCPass, 6);
    }

    public ActivityVerifyChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the slot count, one more than the highest slot index used by the include and id
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, the toolbar, which onFieldChange sees as field
        // 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.renlaro.app.databinding.ToolbarBlackBinding) bindings[2]
            );
        // The bound views' tags are cleared so they are not read as unprocessed binding tags.
        this.btnSubmit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding, so its bindings run inside executeBindings.
        setContainedBinding(this.tool);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its dirty bits in its own binding, so a full refresh here must also be
        // pushed to it; setting 0x4 alone would not reach it.
        tool.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when this binding is clean but the toolbar still has changes.
        return tool.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the clickListener variable
        if (4 == variableId) {
            // A value that is not a listener throws ClassCastException here rather than returning
            // false.
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        // Calls the base requestRebind, which schedules executeBindings for a later frame rather
        // than running it now.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tool.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change to the whole toolbar reference (field 0, property 0) dirties this binding.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x6 covers the listener bit 0x2 and the full-refresh bit 0x4; for example, after the
        // constructor the flags are 0x4, 0x4 & 0x6 is nonzero, so the button receives the current
        // listener (null if none set yet), while a toolbar-only change of 0x1 gives 0x1 & 0x6 = 0
        // and leaves the button alone.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnSubmit.setOnClickListener(clickListener);
        }
        // Runs outside the lock and after this binding's own view, so the toolbar's pending
        // changes are applied on every pass of this binding.
        executeBindingsOn(tool);
    }
    // dirty flags: 0x1L tool, 0x2L clickListener, 0x4L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
