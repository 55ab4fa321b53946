/*
 * Declares the views of the mobile-money form and its one bindable listener. The implementing
 * class supplies setClickListener and decides which views get the listener. The static inflate and
 * bind methods go through the data binding library with the default component, which returns that
 * implementation for this layout. Each field is final and is assigned once in the constructor, in
 * the order in which the implementation passes its slots.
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
 * Base type for the Flutterwave mobile-money form; clickListener (the fragment) takes the
 * network picker and submit. The typed fields are read and set as text, so they are TextViews.
 */
public abstract class FragmentConnectFlutterwaveMobileBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnSubmit;

    /**
     * A country code picker view; no variable of this binding is bound to it.
     */
    @NonNull
    public final com.hbb20.CountryCodePicker ccp;

    @NonNull
    public final android.widget.TextView etBeneficiaryName;

    @NonNull
    public final android.widget.TextView etCurrency;

    /**
     * The network picker field; the implementation wires this one to the listener, not
     * tvMobileNetwork.
     */
    @NonNull
    public final android.widget.TextView etMobileNetwork;

    @NonNull
    public final android.widget.TextView etPhoneNumber;

    /**
     * The three tel fields are input layouts, held as separate references from the text views of
     * the same names.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout telBeneficiaryName;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout telMobileNetwork;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout telPhoneNumber;

    @NonNull
    public final android.widget.TextView tvMobileNetwork;

    /**
     * Stays null until setClickListener is called; getClickListener returns whatever value was set
     * last.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected FragmentConnectFlutterwaveMobileBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton btnSubmit, com.hbb20.CountryCodePicker ccp, android.widget.TextView etBeneficiaryName, android.widget.TextView etCurrency, android.widget.TextView etMobileNetwork, android.widget.TextView etPhoneNumber, com.google.android.material.textfield.TextInputLayout telBeneficiaryName, com.google.android.material.textfield.TextInputLayout telMobileNetwork, com.google.android.material.textfield.TextInputLayout telPhoneNumber, android.widget.TextView tvMobileNetwork) {
        // The implementation passes 0 here, because nothing in this layout is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.ccp = ccp;
        this.etBeneficiaryName = etBeneficiaryName;
        this.etCurrency = etCurrency;
        this.etMobileNetwork = etMobileNetwork;
        this.etPhoneNumber = etPhoneNumber;
        this.telBeneficiaryName = telBeneficiaryName;
        this.telMobileNetwork = telMobileNetwork;
        this.telPhoneNumber = telPhoneNumber;
        this.tvMobileNetwork = tvMobileNetwork;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static FragmentConnectFlutterwaveMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the root is added to root; a non-null root also supplies the
        // layout params of the inflated root.
        return ViewDataBinding.<FragmentConnectFlutterwaveMobileBinding>inflateInternal(inflater, R.layout.fragment_connect_flutterwave_mobile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConnectFlutterwaveMobileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    public static FragmentConnectFlutterwaveMobileBinding bind(@NonNull View view) {
        // The view has to be the root of an inflated fragment_connect_flutterwave_mobile.
        return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_connect_flutterwave_mobile);
    }
}
