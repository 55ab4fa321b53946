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
 * Base type for the screen header (back arrow, title, hidden exit) that screens include as
 * `tool`; BaseActivity.setupHeader finds its btnBack, tvHeader and ivExit by id.
 */
public abstract class LayoutHeaderBinding extends ViewDataBinding {
    /**
     * A plain View. Per the Impl it is the back arrow's touch area and is filled from slot 1.
     */
    @NonNull
    public final android.view.View backView;

    /**
     * Filled from slot 2. The Impl casts it to AppCompatImageView, so the layout must keep that
     * type at R.id.ivBack.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected LayoutHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View backView, androidx.appcompat.widget.AppCompatImageView ivBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backView = backView;
        this.ivBack = ivBack;
    }

    @NonNull
    public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates layout_header with the default component. With attachToRoot false, root only
        // supplies layout params.
        return ViewDataBinding.<LayoutHeaderBinding>inflateInternal(inflater, R.layout.layout_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the view gets no parent layout params. The caller must add it to a view
        // group itself.
        return inflate(inflater, null, false);
    }

    /**
     * Uses the default component, so any component set with DataBindingUtil.setDefaultComponent
     * applies here too.
     */
    public static LayoutHeaderBinding bind(@NonNull View view) {
        // The view has to be the root of an inflated layout_header.
        return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_header);
    }
}
