/*
 * Declares the landing page binding with its image view and a bindable data item, and offers
 * static entry points that inflate item_landing_page or bind a view already inflated from it. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated ones, which do the work.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.landing.LandingPageItem;

import com.renlaro.app.R;

/**
 * Base type for one landing carousel page; data gives the title, the adapter loads the image.
 */
public abstract class ItemLandingPageBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView landingPageIv;

    /**
     * The item whose title the implementation shows; it is set through setData, which triggers the
     * rebind.
     */
    @Bindable
    protected LandingPageItem mData;

    protected ItemLandingPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView landingPageIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.landingPageIv = landingPageIv;
    }

    public abstract void setData(@Nullable LandingPageItem data);

    @Nullable
    public LandingPageItem getData() {
        return mData;
    }

    @NonNull
    public static ItemLandingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Reads the default component at call time, so whatever is set then is what the binding
        // gets.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another component.
     */
    @NonNull
    @Deprecated
    public static ItemLandingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLandingPageBinding>inflateInternal(inflater, R.layout.item_landing_page, root, attachToRoot, component);
    }

    /**
     * view has to be the root of an item_landing_page layout for the binding to be found.
     */
    public static ItemLandingPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLandingPageBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind is generic, so the result needs no cast here.
        return bind(component, view, R.layout.item_landing_page);
    }
}
