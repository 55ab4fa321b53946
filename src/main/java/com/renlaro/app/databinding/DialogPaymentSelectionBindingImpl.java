/*
 * Fills three slots, root 0, title text 1 and list 2, and copies the stored title into the title
 * TextView during executeBindings. setTitle raises bit 0x1 and requests a rebind; invalidateAll
 * raises 0x2; executeBindings takes and clears both under the lock and writes the text when either
 * is set. The list is only handed to the base, and no binding expression touches it.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renlaro.app.R;

/**
 * Binds the withdrawal choice dialog: title goes to the title text (binding_1); the list is found
 * by id (slot 2). The title is only set through setTitle (its BR id is not known from the code).
 */
public class DialogPaymentSelectionBindingImpl extends DialogPaymentSelectionBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lvWithdrawOptions, 2);
    }

    public DialogPaymentSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogPaymentSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        this.txtTitle.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id, so the title has to be set by calling setTitle directly.
        return false;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 joins the title bit 0x1 and the full-refresh bit 0x2; after construction the flags
        // are 0x2, 0x2 & 0x3 is nonzero, so the first pass writes mTitle, null if setTitle has not
        // run yet, into txtTitle.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.txtTitle, mTitle);
        }
    }
    // dirty flags: 0x1L title, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
