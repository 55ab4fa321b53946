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
 * Base type for the payout step host; clickListener (the fragment) takes the skip click and
 * isSkipAllowed decides whether skip shows.
 */
public abstract class FragmentBankBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnSkip;

    /**
     * Only found by id; nothing is bound to it.
     */
    @NonNull
    public final android.widget.FrameLayout connectPaymentFragment;

    /**
     * Null leaves the skip button with no click handler after the next rebind.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Defaults to false, so skip stays gone until this is set to true.
     */
    @Bindable
    protected boolean mIsSkipAllowed;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected FragmentBankBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton btnSkip, android.widget.FrameLayout connectPaymentFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSkip = btnSkip;
        this.connectPaymentFragment = connectPaymentFragment;
    }

    /**
     * The Impl stores it, marks it dirty, notifies property 4 and requests a rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Unlike the listener setter, the Impl sends no property notification for this one.
     */
    public abstract void setIsSkipAllowed(boolean isSkipAllowed);

    public boolean getIsSkipAllowed() {
        return mIsSkipAllowed;
    }

    @NonNull
    public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentBankBinding>inflateInternal(inflater, R.layout.fragment_bank, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBankBinding bind(@NonNull View view) {
        // The view has to be the root of an inflated fragment_bank.
        return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_bank);
    }
}
