/*
 * Declares the views of the Flutterwave bank form and its one bindable listener, and leaves
 * setClickListener to the implementing class, which decides when the listener reaches the views.
 * The static inflate and bind methods go through the data binding library with the default
 * component, so the object they return is the implementing class for this layout. Every view field
 * is final and is set once in the constructor from the slots the implementation maps.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.R;

/**
 * Base type for the Flutterwave bank form; clickListener (the fragment) takes the country and
 * bank pickers and submit.
 */
public abstract class FragmentConnectFlutterwaveBankBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout bankAccountInputLayout;

    /**
     * A nested binding for the included extra-fields layout, not a view; its own views are reached
     * through that binding.
     */
    @NonNull
    public final com.renlaro.app.databinding.FlutterwaveBankMetadataBinding bankExtraMetadata;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnSubmit;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etBankAccount;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etBankName;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etCountry;

    @NonNull
    public final android.widget.ProgressBar progressbar;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout telBankName;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout telCountry;

    /**
     * Placed last, out of the alphabetical order of the others. The constructor parameters follow
     * this same order, and the implementation passes slot 10 in this position, so a new field must
     * keep all three in step.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etCurrency;

    /**
     * Read back by getClickListener; written only by the subclass setter, which also marks it
     * dirty.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected FragmentConnectFlutterwaveBankBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputLayout bankAccountInputLayout, com.renlaro.app.databinding.FlutterwaveBankMetadataBinding bankExtraMetadata, com.google.android.material.button.MaterialButton btnSubmit, com.google.android.material.textfield.TextInputEditText etBankAccount, com.google.android.material.textfield.TextInputEditText etBankName, com.google.android.material.textfield.TextInputEditText etCountry, android.widget.ProgressBar progressbar, com.google.android.material.textfield.TextInputLayout telBankName, com.google.android.material.textfield.TextInputLayout telCountry, com.google.android.material.textfield.TextInputEditText etCurrency) {
        // The implementation passes 1 here, reserving one local field for the included binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.bankAccountInputLayout = bankAccountInputLayout;
        this.bankExtraMetadata = bankExtraMetadata;
        this.btnSubmit = btnSubmit;
        this.etBankAccount = etBankAccount;
        this.etBankName = etBankName;
        this.etCountry = etCountry;
        this.progressbar = progressbar;
        this.telBankName = telBankName;
        this.telCountry = telCountry;
        this.etCurrency = etCurrency;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static FragmentConnectFlutterwaveBankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated root is added to root; a non-null root also
        // supplies the layout params of the inflated root.
        return ViewDataBinding.<FragmentConnectFlutterwaveBankBinding>inflateInternal(inflater, R.layout.fragment_connect_flutterwave_bank, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConnectFlutterwaveBankBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static FragmentConnectFlutterwaveBankBinding bind(@NonNull View view) {
        // The view has to be the root of an inflated fragment_connect_flutterwave_bank.
        return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_connect_flutterwave_bank);
    }
}
