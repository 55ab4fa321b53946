package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.renlaro.app.R;

/**
 * Base type for the black toolbar that screens include as `tool`; the including screen sets the
 * heading and handles the back button itself.
 */
public abstract class ToolbarBlackBinding extends ViewDataBinding {
    /**
     * Never null after construction: the Impl passes the view it mapped for R.id.imgBack in slot
     * 1.
     */
    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final MaterialTextView tvHeading;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected ToolbarBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imgBack, MaterialTextView tvHeading) {
        // The Impl passes 0 here, because this layout has no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.tvHeading = tvHeading;
    }

    @NonNull
    public static ToolbarBlackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through the default component, so the app's mapper picks the binding for
        // R.layout.toolbar_black. If attachToRoot is true, the view is also added to root.
        return ViewDataBinding.<ToolbarBlackBinding>inflateInternal(inflater, R.layout.toolbar_black, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarBlackBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached view with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    public static ToolbarBlackBinding bind(@NonNull View view) {
        // The view has to be the root of an inflated toolbar_black.
        return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.toolbar_black);
    }
}
