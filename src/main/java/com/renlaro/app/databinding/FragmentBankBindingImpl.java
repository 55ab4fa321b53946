/*
 * Drives two properties of the skip button: its click listener and its visibility. Each setter
 * stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later reads
 * and clears the bits under the object lock, then changes only the view properties whose bits are
 * set. invalidateAll, called at the end of construction, sets the catch-all bit, so the first pass
 * applies both values.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renlaro.app.R;

/**
 * Binds the payout step host: clickListener and isSkipAllowed go to the skip button (binding_1).
 */
public class FragmentBankBindingImpl extends FragmentBankBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array; the frame in slot 2 has no binding
        // tag, so it is found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.connectPaymentFragment, 2);
    }

    public FragmentBankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 is the skip button and 2 is the frame found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero because nothing observable is bound, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.btnSkip.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the catch-all bit remains, and both masks in
                // executeBindings include that bit.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 4 is the id of the clickListener variable
        if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setIsSkipAllowed(boolean IsSkipAllowed) {
        this.mIsSkipAllowed = IsSkipAllowed;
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
            // The snapshot and the reset happen in one locked step, so a setter called during this
            // pass marks its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x5 is the listener bit or the catch-all bit. For example, after setIsSkipAllowed(true)
        // alone the flags are 0x2: 0x2 & 0x5 is 0, so the listener is not reapplied, while 0x2 &
        // 0x6 is 2, so the visibility updates.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnSkip.setOnClickListener(clickListener);
        }
        boolean isSkipAllowed = mIsSkipAllowed;

        if ((dirtyFlags & 0x6L) != 0) {
            // Skip shows only where the step may be skipped (the personal-info wizard).
            this.btnSkip.setVisibility(isSkipAllowed ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flags: 0x1L clickListener, 0x2L isSkipAllowed, 0x4L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
