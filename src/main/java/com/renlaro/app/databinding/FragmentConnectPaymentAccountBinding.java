/*
 * Declares the views of the payout chooser and its single bindable listener, and leaves
 * setClickListener to the implementing class. No bindable variable drives the icons or labels, so
 * any change to them goes through these field references. The static inflate and bind methods go
 * through the data binding library with the default component for this layout.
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
 * Base type for the payout chooser (step 1); clickListener (the fragment) takes the taps on the
 * bank, mobile-money and PayPal rows.
 */
public abstract class FragmentConnectPaymentAccountBinding extends ViewDataBinding {
    /**
     * Each of the three options has a row layout, a label and an image view, named after the
     * option.
     */
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView bankVerifiedIv;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView connectPaypalTv;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView mobileVerifiedIv;

    @NonNull
    public final android.widget.LinearLayout paypalBtn;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView paypalVerifiedIv;

    @NonNull
    public final android.widget.LinearLayout selectBank;

    @NonNull
    public final android.widget.LinearLayout selectMobileMoney;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView txtConnectBankAcc;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView txtConnectMobileMoney;

    /**
     * Holds the last listener given to the subclass setter; it is null until then.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected FragmentConnectPaymentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.imageview.ShapeableImageView bankVerifiedIv, com.google.android.material.textview.MaterialTextView connectPaypalTv, com.google.android.material.imageview.ShapeableImageView mobileVerifiedIv, android.widget.LinearLayout paypalBtn, com.google.android.material.imageview.ShapeableImageView paypalVerifiedIv, android.widget.LinearLayout selectBank, android.widget.LinearLayout selectMobileMoney, com.google.android.material.textview.MaterialTextView txtConnectBankAcc, com.google.android.material.textview.MaterialTextView txtConnectMobileMoney) {
        // Parameters arrive in the field order above, so adding a view means changing this
        // signature and the implementing class's call together.
        super(_bindingComponent, _root, _localFieldCount);
        this.bankVerifiedIv = bankVerifiedIv;
        this.connectPaypalTv = connectPaypalTv;
        this.mobileVerifiedIv = mobileVerifiedIv;
        this.paypalBtn = paypalBtn;
        this.paypalVerifiedIv = paypalVerifiedIv;
        this.selectBank = selectBank;
        this.selectMobileMoney = selectMobileMoney;
        this.txtConnectBankAcc = txtConnectBankAcc;
        this.txtConnectMobileMoney = txtConnectMobileMoney;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static FragmentConnectPaymentAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the root is added to root; a non-null root also supplies the
        // layout params of the inflated root.
        return ViewDataBinding.<FragmentConnectPaymentAccountBinding>inflateInternal(inflater, R.layout.fragment_connect_payment_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentConnectPaymentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Passes this layout's id along with the view, so the result is checked against this layout
     * and returned as this type.
     */
    public static FragmentConnectPaymentAccountBinding bind(@NonNull View view) {
        // The view has to be the root of an inflated fragment_connect_payment_account.
        return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_connect_payment_account);
    }
}
