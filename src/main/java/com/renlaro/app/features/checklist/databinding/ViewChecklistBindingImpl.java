/*
 * Drives one checklist row's visibility from two nullable Boolean variables. The constructor maps
 * five views from the inflated layout into slots, hands four of them to the base type and requests
 * a first full rebind. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings later snapshots and clears the bits and touches only the views whose bits are
 * set. A null variable counts as false, so a fresh row shows neither the description nor the
 * button.
 */
package com.renlaro.app.features.checklist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renlaro.app.features.checklist.R;

/**
 * Binds one checklist row: expanded shows the description (binding_1), and the button
 * (binding_2) while the row is not completed.
 */
public class ViewChecklistBindingImpl extends ViewChecklistBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, slots 1 and 2 the bound views; the ids take slots 3 and 4.
        sViewsWithIds.put(R.id.checklistCheckbox, 3);
        sViewsWithIds.put(R.id.checklistName, 4);
    }

    public ViewChecklistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewChecklistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the slot tags now that mapBindings has read them; setRootTag then marks the root
        // so this binding can be found again from that view.
        this.mboundView0.setTag(null);
        this.checklistAction.setTag(null);
        this.checklistDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough, because executeBindings tests it in both masks, so
                // every view is rewritten on the next pass.
                mDirtyFlags = 0x4L;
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

    /** The BR ids are not known here, so no id sets a variable; callers use the setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Schedules a rebind instead of touching views now, so several setter calls made before
        // the next pass share one executeBindings run.
        super.requestRebind();
    }

    @Override
    public void setCompleted(@Nullable Boolean Completed) {
        this.mCompleted = Completed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
            // The bits are read and cleared under the lock, so a setter that runs after this point
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean expanded = Boolean.TRUE.equals(mExpanded);
        boolean completed = Boolean.TRUE.equals(mCompleted);
        // Mask 0x5 means expanded or invalidate-all. A setCompleted call alone sets 0x2, and 0x2 &
        // 0x5 is 0, so the description is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            this.checklistDescription.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
        // The button depends on both values, so any of the three bits rewrites it. For example,
        // expanded true with completed true gives GONE, while expanded true with completed null
        // gives VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.checklistAction.setVisibility(expanded && !completed ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flags: 0x1L expanded, 0x2L completed, 0x4L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
