/*
 * Declares the personal-info screen's binding type. It holds two back views that take the bindable
 * click listener, five check images and a ViewPager2, all in final fields set once by the
 * protected constructor. The concrete subclass supplies the views and implements setClickListener,
 * while the getter only returns the last stored value. The inflate and bind methods create an
 * instance either by inflating the layout or by attaching to an already inflated root.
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
 * Base type for the personal-info wizard: the back views take clickListener (the activity), five step icons and the pager.
 */
public abstract class ActivityMyPersonalInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgBack;

    /**
     * This is a text view, not an image, yet it takes the same listener as imgBack.
     */
    @NonNull
    public final android.widget.TextView backPressedView;

    /**
     * check1 to check5 are found by id only, and no value from this binding is written to them.
     */
    @NonNull
    public final android.widget.ImageView check1;

    @NonNull
    public final android.widget.ImageView check2;

    @NonNull
    public final android.widget.ImageView check3;

    @NonNull
    public final android.widget.ImageView check4;

    @NonNull
    public final android.widget.ImageView check5;

    /**
     * The pager is exposed for direct setup; the binding sets no adapter or page on it.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewpager;

    /**
     * Written only by the subclass setter; it is null until that setter runs.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected ActivityMyPersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgBack, android.widget.TextView backPressedView, android.widget.ImageView check1, android.widget.ImageView check2, android.widget.ImageView check3, android.widget.ImageView check4, android.widget.ImageView check5, androidx.viewpager2.widget.ViewPager2 viewpager) {
        // _localFieldCount is 0 from the subclass, because nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.backPressedView = backPressedView;
        this.check1 = check1;
        this.check2 = check2;
        this.check3 = check3;
        this.check4 = check4;
        this.check5 = check5;
        this.viewpager = viewpager;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Returns null until setClickListener has been called.
     */
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ActivityMyPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the root is added to the given parent; with false, the parent
        // only supplies layout parameters.
        return ViewDataBinding.<ActivityMyPersonalInfoBinding>inflateInternal(inflater, R.layout.activity_my_personal_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached, so the caller has to place getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static ActivityMyPersonalInfoBinding bind(@NonNull View view) {
        // The view has to be the root of an inflated activity_my_personal_info.
        return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_personal_info);
    }
}
