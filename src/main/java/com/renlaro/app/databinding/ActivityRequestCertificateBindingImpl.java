/*
 * Applies one click listener to two views and keeps the other three as plain id lookups.
 * setClickListener stores the listener, sets dirty bit 0x1 and asks for a rebind. executeBindings
 * copies and clears the flags under the lock, then sets the current listener on both views when
 * either bit is set. The constructor maps six slots, clears the tags of the root and both bound
 * views, and forces a first pass.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renlaro.app.R;

/**
 * Binds clickListener to the image (binding_1) and the next button (binding_2); the other views
 * are found by id.
 */
public class ActivityRequestCertificateBindingImpl extends ActivityRequestCertificateBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, 1 and 2 the bound views; the ids take slots 3 to 5.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.desc_input_layout, 4);
        sViewsWithIds.put(R.id.desc_edt, 5);
    }

    public ActivityRequestCertificateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityRequestCertificateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slots are read out of order, e.g.
        // btnNext from 2 before image from 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image.setTag(null);
        this.btnNext.setTag(null);
        setRootTag(root);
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

    /** The BR id of clickListener is not known here, so no id sets it; callers use setClickListener. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // OR keeps bits already pending, e.g. 0x2 from invalidateAll plus this 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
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
            // Copy and clear happen under one lock, so a setter that runs during this pass leaves
            // its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // 0x3 covers both bits, so a new listener or a full invalidate reapplies it; a null
        // listener is passed through to both views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.image.setOnClickListener(clickListener);
            this.btnNext.setOnClickListener(clickListener);
        }
    }
    // dirty flags: 0x1L clickListener, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
