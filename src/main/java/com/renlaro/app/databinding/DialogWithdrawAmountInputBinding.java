/*
 * Holds the amount dialog's input layout, its edit text and the negative and positive buttons as
 * public fields for callers to read and wire up. There is no bindable variable, so the type only
 * exposes views; inflate creates the layout through the data binding runtime with the default
 * component, no parent and no attach.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renlaro.app.R;

/**
 * Base type for the withdrawal amount dialog: the amount field and its two buttons.
 */
public abstract class DialogWithdrawAmountInputBinding extends ViewDataBinding {
    @NonNull
    public final TextInputLayout amountInputLayout;

    @NonNull
    public final TextInputEditText amountInputText;

    @NonNull
    public final MaterialButton negativeBtn;

    @NonNull
    public final MaterialButton positiveBtn;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected DialogWithdrawAmountInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInputLayout amountInputLayout, TextInputEditText amountInputText,
            MaterialButton negativeBtn, MaterialButton positiveBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountInputLayout = amountInputLayout;
        this.amountInputText = amountInputText;
        this.negativeBtn = negativeBtn;
        this.positiveBtn = positiveBtn;
    }

    @NonNull
    public static DialogWithdrawAmountInputBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned object is the Impl subclass typed as this base, with its root still
        // detached.
        return ViewDataBinding.<DialogWithdrawAmountInputBinding>inflateInternal(inflater, R.layout.dialog_withdraw_amount_input, null, false, DataBindingUtil.getDefaultComponent());
    }
}
