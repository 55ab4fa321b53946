/*
 * Maps the bank form into an 11-slot array, links the included extra-fields binding, and puts the
 * click listener on three views. setClickListener sets bit 0x2 and requests a rebind, a change in
 * the include sets bit 0x1, and invalidateAll sets the catch-all bit 0x4 and also invalidates the
 * include. executeBindings reads and clears the bits under the lock, reapplies the listener when
 * 0x2 or 0x4 is set, and then always runs the include's pending bindings.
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
 * Binds the bank form: clickListener goes to the country and bank pickers and submit
 * (binding_1 to binding_3); the country's extra fields are the include (local field 0).
 */
public class FragmentConnectFlutterwaveBankBindingImpl extends FragmentConnectFlutterwaveBankBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.ScrollView mboundView0;

    static {
        sIncludes = new IncludedLayouts(10);
        // Entry 0 records that the root in slot 0 holds one include, whose binding goes to slot 4
        // with layout flutterwave_bank_metadata.
        sIncludes.setIncludes(
            0,
            new String[] {"flutterwave_bank_metadata"},
            new int[] {4},
            new int[] {R.layout.flutterwave_bank_metadata});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.telCountry, 5);
        sViewsWithIds.put(R.id.telBankName, 6);
        sViewsWithIds.put(R.id.bankAccountInputLayout, 7);
        sViewsWithIds.put(R.id.etBankAccount, 8);
        sViewsWithIds.put(R.id.progressbar, 9);
        sViewsWithIds.put(R.id.etCurrency, 10);
    }

    public FragmentConnectFlutterwaveBankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root, 1 to 3 are the tagged country field, bank field and submit button,
        // 4 is the include's binding, and 5 to 10 are views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentConnectFlutterwaveBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not the slot order, so slot 7
        // comes first.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.renlaro.app.databinding.FlutterwaveBankMetadataBinding) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.ProgressBar) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            );
        this.etCountry.setTag(null);
        this.etBankName.setTag(null);
        this.btnSubmit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Links the include to this binding, so a rebind the include requests is scheduled through
        // this one.
        setContainedBinding(this.bankExtraMetadata);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own dirty bits, so it is reset as well; otherwise its views would
        // not refresh on a full rebind.
        bankExtraMetadata.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, even when this binding's own bits are zero.
        return bankExtraMetadata.hasPendingBindings();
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes with the same lifecycle owner.
        bankExtraMetadata.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include. Setting 0x1 makes hasPendingBindings true; executeBindings
        // does not test that bit because it rebinds the include on every pass.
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

        // 0x6 is the listener bit or the catch-all bit. For example, setClickListener alone leaves
        // 0x2, and 0x2 & 0x6 is 2, so all three views get the listener; a bare 0x1 gives 0 and
        // skips them.
        if ((dirtyFlags & 0x6L) != 0) {
            this.etCountry.setOnClickListener(clickListener);
            this.etBankName.setOnClickListener(clickListener);
            this.btnSubmit.setOnClickListener(clickListener);
        }
        // Runs after this layout's own bindings, on every pass.
        executeBindingsOn(bankExtraMetadata);
    }
    // dirty flags: 0x1L bankExtraMetadata, 0x2L clickListener, 0x4L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
