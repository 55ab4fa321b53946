/*
 * Puts one click listener on the three payout rows of the payout chooser and records which
 * bindings still have to be applied. The constructor fills ten view slots, passes them to the base
 * class and then marks everything dirty. setClickListener, or setVariable with id 4, stores the
 * listener, sets a dirty bit and asks for a rebind. requestRebind schedules executeBindings, which
 * copies and clears the bits under the lock and then writes the listener to the rows. The dirty
 * flags are only read or written inside synchronized(this).
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renlaro.app.R;

/**
 * Binds the payout chooser: clickListener goes to the three rows (binding_1 to binding_3); each
 * row's mark and text are found by id.
 */
public class FragmentConnectPaymentAccountBindingImpl extends FragmentConnectPaymentAccountBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 9 of the array that mapBindings fills. Slot 0 (the root
        // LinearLayout) and the three rows in slots 1 to 3 are not listed by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bankVerifiedIv, 4);
        sViewsWithIds.put(R.id.txtConnectBankAcc, 5);
        sViewsWithIds.put(R.id.mobileVerifiedIv, 6);
        sViewsWithIds.put(R.id.txtConnectMobileMoney, 7);
        sViewsWithIds.put(R.id.paypalVerifiedIv, 8);
        sViewsWithIds.put(R.id.connectPaypalTv, 9);
    }

    public FragmentConnectPaymentAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 10 has to cover the highest index used, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentConnectPaymentAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the base constructor's parameters, not slot order. For
        // example, the second argument is slot 9 and the fourth is slot 3, so swapping two
        // arguments gives a field the wrong view or fails the cast.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            );
        // Clears the lookup tags on the three rows so they carry no leftover tag once they are
        // bound.
        this.selectBank.setTag(null);
        this.selectMobileMoney.setTag(null);
        this.paypalBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view returns it.
        setRootTag(root);
        // Has to come last, after every field is set. It replaces the all-ones start value of
        // mDirtyFlags with 0x2 and schedules the first executeBindings, which puts the current
        // listener on the rows.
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
            // ORs bit 0x1 in rather than assigning it, so a pending invalidate-all bit 0x2 is
            // kept.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a listener set while the rows are being updated
            // raises a new bit and a new pass, so it is not lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // The mask 0x3 covers both bits. Flags of 0x1 after setClickListener, or 0x2 after
        // invalidateAll, both give a non-zero result and reapply the listener to all three rows,
        // while 0 skips the writes.
        if ((dirtyFlags & 0x3L) != 0) {
            this.selectBank.setOnClickListener(clickListener);
            this.selectMobileMoney.setOnClickListener(clickListener);
            this.paypalBtn.setOnClickListener(clickListener);
        }
    }
    // dirty flags: 0x1L clickListener, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
