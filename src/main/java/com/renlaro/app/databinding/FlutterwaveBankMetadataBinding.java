/*
 * Declares the typed view handles and the one clickListener variable for the
 * flutterwave_bank_metadata layout, and leaves the binding logic to the
 * FlutterwaveBankMetadataBindingImpl subclass. Callers get an instance through inflate or bind.
 * Both go through ViewDataBinding with the default binding component and this layout's resource
 * id. The subclass constructor hands every view to the protected constructor here, which stores
 * each one in a final field, so the view references never change after construction.
 * setClickListener is abstract because applying the listener and scheduling a rebind belong to the
 * subclass, while getClickListener only reads the stored field.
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
 * Base type for a bank country's extra fields, included by the bank form as bankExtraMetadata;
 * clickListener takes the branch picker.
 */
public abstract class FlutterwaveBankMetadataBinding extends ViewDataBinding {
    /**
     * Final view handles set once in the constructor. The et inputs pair by suffix with the tel
     * TextInputLayouts below, e.g. etEmail with telEmail.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etBeneficiaryName;

    /**
     * The only view that the subclass's executeBindings gives clickListener to, so replacing this
     * view in the layout changes where the listener lands.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etDestinationBranchCode;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etEmail;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etFirstName;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etLastName;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etMobile;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etRecipientAddress;

    @NonNull
    public final android.widget.LinearLayout layoutZARMetadata;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout telBeneficiaryName;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout telDestinationBranchCode;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout telEmail;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout telFirstName;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout telLastName;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout telMobile;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout telRecipientAddress;

    @NonNull
    public final android.widget.TextView tvBeneficiaryName;

    @NonNull
    public final android.widget.TextView tvDestinationBranchCode;

    /**
     * This is the last constructor argument even though it sits in slot 18 of the subclass's
     * bindings array. The argument order, not the slot order, decides which field each view lands
     * in.
     */
    @NonNull
    public final android.widget.LinearLayout groupDestinationBranchCode;

    @Bindable
    protected View.OnClickListener mClickListener;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected FlutterwaveBankMetadataBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputEditText etBeneficiaryName, com.google.android.material.textfield.TextInputEditText etDestinationBranchCode, com.google.android.material.textfield.TextInputEditText etEmail, com.google.android.material.textfield.TextInputEditText etFirstName, com.google.android.material.textfield.TextInputEditText etLastName, com.google.android.material.textfield.TextInputEditText etMobile, com.google.android.material.textfield.TextInputEditText etRecipientAddress, android.widget.LinearLayout layoutZARMetadata, com.google.android.material.textfield.TextInputLayout telBeneficiaryName, com.google.android.material.textfield.TextInputLayout telDestinationBranchCode, com.google.android.material.textfield.TextInputLayout telEmail, com.google.android.material.textfield.TextInputLayout telFirstName, com.google.android.material.textfield.TextInputLayout telLastName, com.google.android.material.textfield.TextInputLayout telMobile, com.google.android.material.textfield.TextInputLayout telRecipientAddress, android.widget.TextView tvBeneficiaryName, android.widget.TextView tvDestinationBranchCode, android.widget.LinearLayout groupDestinationBranchCode) {
        // _localFieldCount is the number of observable fields the binding watches; the subclass
        // passes 0 because nothing here is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.etBeneficiaryName = etBeneficiaryName;
        this.etDestinationBranchCode = etDestinationBranchCode;
        this.etEmail = etEmail;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etMobile = etMobile;
        this.etRecipientAddress = etRecipientAddress;
        this.layoutZARMetadata = layoutZARMetadata;
        this.telBeneficiaryName = telBeneficiaryName;
        this.telDestinationBranchCode = telDestinationBranchCode;
        this.telEmail = telEmail;
        this.telFirstName = telFirstName;
        this.telLastName = telLastName;
        this.telMobile = telMobile;
        this.telRecipientAddress = telRecipientAddress;
        this.tvBeneficiaryName = tvBeneficiaryName;
        this.tvDestinationBranchCode = tvDestinationBranchCode;
        this.groupDestinationBranchCode = groupDestinationBranchCode;
    }

    /**
     * The subclass stores the listener, sets a dirty bit and requests a rebind. The views only get
     * the listener on the next executeBindings, not inside this call.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        // Returns the last listener given to setClickListener or setVariable, or null before
        // either is called.
        return mClickListener;
    }

    @NonNull
    public static FlutterwaveBankMetadataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root. With root null, the XML
        // root's layout params are not applied because there is no parent to build them from.
        return ViewDataBinding.<FlutterwaveBankMetadataBinding>inflateInternal(inflater, R.layout.flutterwave_bank_metadata, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlutterwaveBankMetadataBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller must add getRoot() to a view hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    public static FlutterwaveBankMetadataBinding bind(@NonNull View view) {
        // The view has to be the root of an inflated flutterwave_bank_metadata.
        return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flutterwave_bank_metadata);
    }
}
