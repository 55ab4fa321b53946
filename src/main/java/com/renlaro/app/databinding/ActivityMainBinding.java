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
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.renlaro.app.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Base type for the landing screen; clickListener (the activity) takes the clicks of the language
 * switch and the four buttons.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnLogin;

    @NonNull
    public final MaterialButton btnSignUp;

    @NonNull
    public final MaterialTextView changeLanguage;

    /**
     * This button is not one of the six views that get clickListener.
     */
    @NonNull
    public final LoginButton faceBookBtn;

    @NonNull
    public final MaterialButton facebook;

    @NonNull
    public final MaterialButton google;

    @NonNull
    public final AppCompatImageView languageIcon;

    @NonNull
    public final DotsIndicator mainIndicator;

    @NonNull
    public final ViewPager2 mainVp;

    @Bindable
    protected View.OnClickListener mClickListener;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnLogin, MaterialButton btnSignUp, MaterialTextView changeLanguage,
            LoginButton faceBookBtn, MaterialButton facebook, MaterialButton google,
            AppCompatImageView languageIcon, DotsIndicator mainIndicator, ViewPager2 mainVp) {
        // The super constructor must run before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnSignUp = btnSignUp;
        this.changeLanguage = changeLanguage;
        this.faceBookBtn = faceBookBtn;
        this.facebook = facebook;
        this.google = google;
        this.languageIcon = languageIcon;
        this.mainIndicator = mainIndicator;
        this.mainVp = mainVp;
    }

    /**
     * The Impl stores the listener and marks it dirty. The six clickable views get it on the next
     * pass.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        // Returns null until a listener has been set.
        return mClickListener;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the overload that takes a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another component.
     */
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // This is a detached inflate with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Detached inflate; MainActivity's binding delegate passes the root to setContentView.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // Uses the default component, and the view must be the root of an inflated activity_main.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The view has to be the root of an inflated activity_main.
        return bind(component, view, R.layout.activity_main);
    }
}
