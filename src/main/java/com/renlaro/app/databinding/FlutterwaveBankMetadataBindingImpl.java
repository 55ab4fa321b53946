/*
 * Fills the base class's view fields from the flutterwave_bank_metadata layout and applies the
 * clickListener variable to the destination branch code input. The constructor maps 19 view slots
 * once, clears the binding tags, tags the root with this binding and marks everything dirty.
 * setClickListener and invalidateAll then set bits in mDirtyFlags and request a rebind.
 * executeBindings later consumes those bits under the same lock. The monitor on this guards only
 * the flag word; the listener field is read outside it.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renlaro.app.R;

/**
 * Binds the extra bank fields: clickListener goes to the branch picker (binding_1); the rest
 * are found by id.
 */
public class FlutterwaveBankMetadataBindingImpl extends FlutterwaveBankMetadataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Maps view ids to slot indices in the bindings array. Slots 0 and 1 are absent because
        // the root and the branch code input are located by their binding tags, which is why the
        // constructor clears exactly those two tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvBeneficiaryName, 2);
        sViewsWithIds.put(R.id.telBeneficiaryName, 3);
        sViewsWithIds.put(R.id.etBeneficiaryName, 4);
        sViewsWithIds.put(R.id.tvDestinationBranchCode, 5);
        sViewsWithIds.put(R.id.telDestinationBranchCode, 6);
        sViewsWithIds.put(R.id.layoutZARMetadata, 7);
        sViewsWithIds.put(R.id.telFirstName, 8);
        sViewsWithIds.put(R.id.etFirstName, 9);
        sViewsWithIds.put(R.id.telLastName, 10);
        sViewsWithIds.put(R.id.etLastName, 11);
        sViewsWithIds.put(R.id.telEmail, 12);
        sViewsWithIds.put(R.id.etEmail, 13);
        sViewsWithIds.put(R.id.telMobile, 14);
        sViewsWithIds.put(R.id.etMobile, 15);
        sViewsWithIds.put(R.id.telRecipientAddress, 16);
        sViewsWithIds.put(R.id.etRecipientAddress, 17);
        sViewsWithIds.put(R.id.groupDestinationBranchCode, 18);
    }

    public FlutterwaveBankMetadataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 slots cover indices 0 to 18: slot 0 is the root LinearLayout, slot 1 the branch
        // code input, and slots 2 to 18 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FlutterwaveBankMetadataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so slots are taken out of
        // sequence: etBeneficiaryName comes from slot 4 while etDestinationBranchCode comes from
        // slot 1. Swapping two casts of the same type would still compile but would bind the wrong
        // views.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            );
        // Removes the tag mapBindings used to locate this view, so the binding tag does not remain
        // on it after mapping.
        this.etDestinationBranchCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup from the root, e.g.
        // DataBindingUtil.getBinding, returns this instance.
        setRootTag(root);
        // Sets the invalidate-all bit and schedules the first pass. That pass applies the
        // still-null listener to the branch code input.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1 bit. This is harmless because
                // 0x2 alone passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value from the field initializer.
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
            // A value of any other type throws ClassCastException here instead of returning false.
            setClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        // Returning false tells the caller this binding has no variable with that id.
        return false;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The listener is written before the dirty bit is set, so a pass that sees 0x1 under the
        // lock reads this listener or a later one.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks registered on this binding that the clickListener property
        // changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a setClickListener arriving while bindings run
            // sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // The mask 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 =
        // 0x2, so the listener is applied. After setClickListener alone they are 0x1, which also
        // passes.
        if ((dirtyFlags & 0x3L) != 0) {
            this.etDestinationBranchCode.setOnClickListener(clickListener);
        }
    }
    // dirty flags: 0x1L clickListener, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
