/*
 * Binds the mobile-money form with one variable, the click listener, tracked by bit 0x1, and a
 * catch-all bit 0x2 that invalidateAll sets. setClickListener stores the listener, sets its bit,
 * notifies property 4 and requests a rebind. executeBindings reads and clears the bits under the
 * lock and sets the listener on both views when either bit is set. No local fields are observed,
 * so onFieldChange never reports a change.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renlaro.app.R;

/**
 * Binds the mobile-money form: clickListener goes to the network picker and submit (binding_1,
 * binding_2); the rest are found by id.
 */
public class FragmentConnectFlutterwaveMobileBindingImpl extends FragmentConnectFlutterwaveMobileBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.ScrollView mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eight views without binding tags are found by id and placed in slots 3 to 10.
        sViewsWithIds.put(R.id.ccp, 3);
        sViewsWithIds.put(R.id.telPhoneNumber, 4);
        sViewsWithIds.put(R.id.etPhoneNumber, 5);
        sViewsWithIds.put(R.id.tvMobileNetwork, 6);
        sViewsWithIds.put(R.id.telMobileNetwork, 7);
        sViewsWithIds.put(R.id.etCurrency, 8);
        sViewsWithIds.put(R.id.telBeneficiaryName, 9);
        sViewsWithIds.put(R.id.etBeneficiaryName, 10);
    }

    public FragmentConnectFlutterwaveMobileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 is the root ScrollView, 1 is the network field, 2 is the submit button, and
        // 3 to 10 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentConnectFlutterwaveMobileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not the slot order; slot 10,
        // the beneficiary name, comes third.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.hbb20.CountryCodePicker) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.etMobileNetwork.setTag(null);
        this.btnSubmit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value is replaced by 0x2, and
        // the first pass applies the listener, which is null if none has been set yet.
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
            mDirtyFlags |= 0x1L;
        }
        // 4 is the same id that setVariable accepts, so observers of this property see the change.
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
            // Resetting inside the lock keeps a setter call made during this pass marked for the
            // next one.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x3 covers both bits. For example, the first pass sees 0x2 and a later setClickListener
        // leaves 0x1; both are nonzero when masked with 0x3, so the two views always get the
        // current listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.etMobileNetwork.setOnClickListener(clickListener);
            this.btnSubmit.setOnClickListener(clickListener);
        }
    }
    // dirty flags: 0x1L clickListener, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
