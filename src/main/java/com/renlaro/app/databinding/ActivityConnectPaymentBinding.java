package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.R;

/**
 * Base type for the connect-payment screen: the included header; the steps go into the
 * payoutFragmentView container, found by id.
 */
public abstract class ActivityConnectPaymentBinding extends ViewDataBinding {
    /**
     * This is the included header's own binding. The Impl registers it as a contained binding so
     * it rebinds and gets its lifecycle owner along with this one.
     */
    @NonNull
    public final com.renlaro.app.databinding.LayoutHeaderBinding tool;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected ActivityConnectPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renlaro.app.databinding.LayoutHeaderBinding tool) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tool = tool;
    }

    @NonNull
    public static ActivityConnectPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root; a null root leaves it
        // detached.
        return ViewDataBinding.<ActivityConnectPaymentBinding>inflateInternal(inflater, R.layout.activity_connect_payment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConnectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate; the caller owns attaching the returned root.
        return inflate(inflater, null, false);
    }

    public static ActivityConnectPaymentBinding bind(@NonNull View view) {
        // The view has to be the root of an inflated activity_connect_payment.
        return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_connect_payment);
    }
}
