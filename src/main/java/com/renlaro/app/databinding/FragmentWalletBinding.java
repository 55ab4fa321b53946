package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.kennyc.view.MultiStateView;
import com.renlaro.app.R;

/**
 * Base type for the wallet tab: the toolbar, the total balance and the pull-to-refresh list of
 * transactions inside its state view.
 */
public abstract class FragmentWalletBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvTransaction;

    @NonNull
    public final TextView tvTotalBalance;

    @NonNull
    public final MultiStateView walletMsv;

    /**
     * walletSwipe is found by id in slot 4 and is not the layout root, which sits in slot 0.
     */
    @NonNull
    public final SwipeRefreshLayout walletSwipe;

    @NonNull
    public final MaterialToolbar walletToolbar;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected FragmentWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvTransaction, TextView tvTotalBalance, MultiStateView walletMsv,
            SwipeRefreshLayout walletSwipe, MaterialToolbar walletToolbar) {
        // The Impl passes 0 because this binding watches no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvTransaction = rvTransaction;
        this.tvTotalBalance = tvTotalBalance;
        this.walletMsv = walletMsv;
        this.walletSwipe = walletSwipe;
        this.walletToolbar = walletToolbar;
    }

    /**
     * Because no parent is passed, the root's layout_ attributes go unused until the fragment's
     * container adds the view.
     */
    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate; the fragment returns the root from onCreateView.
        return ViewDataBinding.<FragmentWalletBinding>inflateInternal(inflater, R.layout.fragment_wallet, null, false, DataBindingUtil.getDefaultComponent());
    }
}
