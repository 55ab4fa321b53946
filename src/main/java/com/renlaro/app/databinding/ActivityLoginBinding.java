/*
 * Declares the sign-in screen's binding type: final fields for each view the layout exposes, the
 * binding of the nested toolbar, and two bindable variables, a shared click listener and a header
 * title. The concrete subclass fills the fields through the protected constructor and implements
 * both setters. The getters here only return the last stored value. inflate builds the layout
 * detached from any parent, using the default binding component.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.hbb20.CountryCodePicker;
import com.renlaro.app.R;

/**
 * Base type for the sign-in screen; clickListener (the activity) takes the login, sign-up and
 * forgot-password clicks, headerTitle is the screen's title.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once in the constructor, so the references stay fixed for
     * the life of the binding.
     */
    @NonNull
    public final MaterialButton btnLogin;

    @NonNull
    public final CountryCodePicker ccp;

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final TextInputEditText loginPasswordInputText;

    @NonNull
    public final TextInputEditText loginPhoneInputText;

    @NonNull
    public final AppCompatRadioButton rbEmail;

    @NonNull
    public final AppCompatRadioButton rbMobile;

    @NonNull
    public final RadioGroup tabLayout;

    @NonNull
    public final TextInputLayout tetEmail;

    @NonNull
    public final TextInputLayout tetNumber;

    @NonNull
    public final TextInputLayout tetPass;

    /**
     * This is the binding of the included toolbar layout, not a plain view. The subclass forwards
     * invalidation, pending-binding checks and the lifecycle owner to it.
     */
    @NonNull
    public final ToolbarBlackBinding tool;

    @NonNull
    public final MaterialTextView tvForgot;

    @NonNull
    public final MaterialTextView tvSignUp;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Stays null until setHeaderTitle runs. The subclass writes it into the title text view, which
     * has no field here.
     */
    @Bindable
    protected String mHeaderTitle;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnLogin, CountryCodePicker ccp, TextInputEditText etEmail,
            TextInputEditText loginPasswordInputText, TextInputEditText loginPhoneInputText,
            AppCompatRadioButton rbEmail, AppCompatRadioButton rbMobile, RadioGroup tabLayout,
            TextInputLayout tetEmail, TextInputLayout tetNumber, TextInputLayout tetPass,
            ToolbarBlackBinding tool, MaterialTextView tvForgot, MaterialTextView tvSignUp) {
        // _localFieldCount is the number of observed fields. The subclass passes 1, which covers
        // the toolbar binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.ccp = ccp;
        this.etEmail = etEmail;
        this.loginPasswordInputText = loginPasswordInputText;
        this.loginPhoneInputText = loginPhoneInputText;
        this.rbEmail = rbEmail;
        this.rbMobile = rbMobile;
        this.tabLayout = tabLayout;
        this.tetEmail = tetEmail;
        this.tetNumber = tetNumber;
        this.tetPass = tetPass;
        this.tool = tool;
        this.tvForgot = tvForgot;
        this.tvSignUp = tvSignUp;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Returns the stored listener, or null before setClickListener is called. It does not read
     * anything back from the views.
     */
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setHeaderTitle(@Nullable String headerTitle);

    @Nullable
    public String getHeaderTitle() {
        return mHeaderTitle;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller has to place getRoot() where
     * it needs it.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, DataBindingUtil.getDefaultComponent());
    }
}
