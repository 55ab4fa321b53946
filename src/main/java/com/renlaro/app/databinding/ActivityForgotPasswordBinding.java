/*
 * Holds the forgot-password screen's views, including the included black toolbar binding, and the
 * click listener that the generated subclass applies. Most fields arrive through the constructor
 * from the subclass's slots. After those are stored, loader and imgAlert are found by searching
 * the inflated root by id. getClickListener returns the stored listener, setClickListener is left
 * to the subclass, and inflate creates the layout without a parent through the default binding
 * component.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.hbb20.CountryCodePicker;
import com.renlaro.app.R;

/**
 * Base type for the forgot-password screen; clickListener (the activity) takes the get-code click.
 * The loader and the email field's alert icon are newer than the Impl's slots, so they are looked
 * up by id.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final CountryCodePicker ccp;

    @NonNull
    public final ConstraintLayout emailLayout;

    @NonNull
    public final AppCompatRadioButton emailRadioButton;

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final TextInputEditText etNumber;

    @NonNull
    public final MaterialButton getCodeBtn;

    @NonNull
    public final LinearLayoutCompat mainNumber;

    @NonNull
    public final AppCompatRadioButton mobileRadioButton;

    @NonNull
    public final RadioGroup tabLayout;

    @NonNull
    public final TextInputLayout tetEmail;

    @NonNull
    public final TextInputLayout tetNumber;

    /**
     * The included toolbar's own binding; its views are reached through it rather than as fields
     * here.
     */
    @NonNull
    public final ToolbarBlackBinding tool;

    @NonNull
    public final MaterialTextView tvInfo;

    /**
     * Not a constructor parameter: set by an id lookup in the constructor rather than from a slot,
     * and imgAlert below is set the same way.
     */
    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final ImageView imgAlert;

    @Bindable
    protected View.OnClickListener mClickListener;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialCardView cardView, CountryCodePicker ccp,
            ConstraintLayout emailLayout, AppCompatRadioButton emailRadioButton,
            TextInputEditText etEmail, TextInputEditText etNumber, MaterialButton getCodeBtn,
            LinearLayoutCompat mainNumber, AppCompatRadioButton mobileRadioButton,
            RadioGroup tabLayout, TextInputLayout tetEmail, TextInputLayout tetNumber,
            ToolbarBlackBinding tool, MaterialTextView tvInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.ccp = ccp;
        this.emailLayout = emailLayout;
        this.emailRadioButton = emailRadioButton;
        this.etEmail = etEmail;
        this.etNumber = etNumber;
        this.getCodeBtn = getCodeBtn;
        this.mainNumber = mainNumber;
        this.mobileRadioButton = mobileRadioButton;
        this.tabLayout = tabLayout;
        this.tetEmail = tetEmail;
        this.tetNumber = tetNumber;
        this.tool = tool;
        this.tvInfo = tvInfo;
        // Runs after super(), when the root's view tree is already inflated, so the lookup
        // searches the whole layout, including nested and included views.
        this.loader = _root.findViewById(R.id.loader);
        this.imgAlert = _root.findViewById(R.id.imgAlert);
    }

    /**
     * The implementation must keep mClickListener up to date and request a rebind for the view to
     * receive the listener.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root, so the caller has to set it as the content view.
        return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, null, false, DataBindingUtil.getDefaultComponent());
    }
}
