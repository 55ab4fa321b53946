/*
 * Holds the header row's single withdraw button as a final field, filled by a subclass through the
 * protected constructor. inflate builds the row from item_wallet_balance using the default binding
 * component.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.renlaro.app.R;

/**
 * Base type for the wallet list's header row: the withdraw button.
 */
public abstract class ItemWalletBalanceBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton withdrawBtn;

    protected ItemWalletBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton withdrawBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.withdrawBtn = withdrawBtn;
    }

    @NonNull
    public static ItemWalletBalanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated row is added to root; otherwise root only lends
        // layout parameters.
        return ViewDataBinding.<ItemWalletBalanceBinding>inflateInternal(inflater, R.layout.item_wallet_balance, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
