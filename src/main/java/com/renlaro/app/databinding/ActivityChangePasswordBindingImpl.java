/*
 * Connects the change-password layout to its one variable, the click listener, through a
 * dirty-flag cycle. setClickListener or setVariable stores the listener and sets bit 0x1, and
 * invalidateAll sets bit 0x2; each then asks for a rebind. executeBindings later snapshots and
 * clears the flags and, if either bit is set, hands the current listener to the save button.
 * mapBindings fills all ten slots, the save button through its binding tag and the other views
 * through the static id table.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renlaro.app.R;

/**
 * Binds the change-password layout: clickListener goes to the save button (binding_1); the other
 * views are found by id.
 */
public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        // Slot 0 is the root, 1 the save button, 2 to 9 the id-only views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.passwordToolbar, 2);
        sViewsWithIds.put(R.id.oldPassInputLayout, 3);
        sViewsWithIds.put(R.id.oldPassEdt, 4);
        sViewsWithIds.put(R.id.newPassInputLayout, 5);
        sViewsWithIds.put(R.id.newPassEdt, 6);
        sViewsWithIds.put(R.id.confirmPassInputLayout, 7);
        sViewsWithIds.put(R.id.confirmPassEdt, 8);
        sViewsWithIds.put(R.id.changePasswordProgressBar, 9);
    }

    public ActivityChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the slot count: the root, the save button and eight id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable field is watched; each cast must match
        // the slot number in the static table, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        // The bound views' tags are cleared so they are not read as unprocessed binding tags.
        this.saveBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the save button gets whatever listener has been set before
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 4 is the id of the clickListener variable
        if (4 == variableId) {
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
            // The flag is set under the same lock that executeBindings uses for its snapshot, so
            // the change lands either in that pass or in the next one.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's clickListener property that it changed, before the
        // rebind has run.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a listener set while this method runs
            // marks the flags again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x3 covers both bits: after only setClickListener the flags are 0x1, and after
        // invalidateAll they are 0x2. Either gives a nonzero result, so the current listener is
        // applied, even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.saveBtn.setOnClickListener(clickListener);
        }
    }
    // dirty flags: 0x1L clickListener, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
