/*
 * Gives the sign-up screen final references to the views of its form, plus three bindable values.
 * Those views include the email, password, confirm-password, phone and referral fields with their
 * input layouts. Each setter is abstract, so the concrete subclass decides how a new value reaches
 * the views, while each getter only returns the stored field. The one factory inflates
 * activity_sign_up detached, through ViewDataBinding with the default binding component.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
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
 * Base type for the email sign-up screen; clickListener (the activity) takes the get-code and
 * sign-in clicks, headerTitle heads the form, referralCodeVisible shows or hides the referral field.
 */
public abstract class ActivitySignUpBinding extends ViewDataBinding {
    /**
     * Field order here matches the constructor's parameters, which is how each view lands in its
     * field.
     */
    @NonNull
    public final MaterialCardView cardView;

    /**
     * A picker view from the hbb20 library, so the layout element with this id must be that type.
     */
    @NonNull
    public final CountryCodePicker ccp;

    @NonNull
    public final CheckBox checkboxAgree;

    @NonNull
    public final LinearLayout checkboxLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextInputEditText etCPass;

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final MaterialButton getCodeBtn;

    @NonNull
    public final LinearLayoutCompat layoutSignIn;

    @NonNull
    public final LinearLayoutCompat mobileLayout;

    @NonNull
    public final TextInputEditText referralCodeEdt;

    @NonNull
    public final TextInputLayout referralCodeInputLayout;

    @NonNull
    public final TextView referralCodeLabel;

    @NonNull
    public final TextInputEditText signupPasswordInputText;

    @NonNull
    public final TextInputEditText signupPhoneInputText;

    @NonNull
    public final TextInputLayout tetCPass;

    @NonNull
    public final TextInputLayout tetEmail;

    @NonNull
    public final TextInputLayout tetNumber;

    @NonNull
    public final TextInputLayout tetPass;

    @NonNull
    public final TextView textViewTermsConditions;

    /**
     * The binding of an included layout rather than a View; its views are reached through this
     * object.
     */
    @NonNull
    public final ToolbarBlackBinding tool;

    @NonNull
    public final AppCompatTextView tvAlreadyMember;

    @NonNull
    public final MaterialTextView tvHeading;

    @NonNull
    public final AppCompatTextView tvSignIn;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * May be null, as the setter accepts null.
     */
    @Bindable
    protected String mHeaderTitle;

    /**
     * A boxed Boolean, so null is possible besides true and false, and any code reading it must
     * check for null before unboxing.
     */
    @Bindable
    protected Boolean mReferralCodeVisible;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView cardView, CountryCodePicker ccp, CheckBox checkboxAgree,
            LinearLayout checkboxLayout, ConstraintLayout contentLayout, TextInputEditText etCPass,
            TextInputEditText etEmail, MaterialButton getCodeBtn, LinearLayoutCompat layoutSignIn,
            LinearLayoutCompat mobileLayout, TextInputEditText referralCodeEdt,
            TextInputLayout referralCodeInputLayout, TextView referralCodeLabel,
            TextInputEditText signupPasswordInputText, TextInputEditText signupPhoneInputText,
            TextInputLayout tetCPass, TextInputLayout tetEmail, TextInputLayout tetNumber,
            TextInputLayout tetPass, TextView textViewTermsConditions, ToolbarBlackBinding tool,
            AppCompatTextView tvAlreadyMember, MaterialTextView tvHeading,
            AppCompatTextView tvSignIn) {
        // _localFieldCount is the number of observable fields the subclass listens to.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.ccp = ccp;
        this.checkboxAgree = checkboxAgree;
        this.checkboxLayout = checkboxLayout;
        this.contentLayout = contentLayout;
        this.etCPass = etCPass;
        this.etEmail = etEmail;
        this.getCodeBtn = getCodeBtn;
        this.layoutSignIn = layoutSignIn;
        this.mobileLayout = mobileLayout;
        this.referralCodeEdt = referralCodeEdt;
        this.referralCodeInputLayout = referralCodeInputLayout;
        this.referralCodeLabel = referralCodeLabel;
        this.signupPasswordInputText = signupPasswordInputText;
        this.signupPhoneInputText = signupPhoneInputText;
        this.tetCPass = tetCPass;
        this.tetEmail = tetEmail;
        this.tetNumber = tetNumber;
        this.tetPass = tetPass;
        this.textViewTermsConditions = textViewTermsConditions;
        this.tool = tool;
        this.tvAlreadyMember = tvAlreadyMember;
        this.tvHeading = tvHeading;
        this.tvSignIn = tvSignIn;
    }

    /**
     * getClickListener reads mClickListener, so an implementation has to store the value there for
     * the getter to see it.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Same contract: the title belongs in mHeaderTitle for getHeaderTitle to return it.
     */
    public abstract void setHeaderTitle(@Nullable String headerTitle);

    @Nullable
    public String getHeaderTitle() {
        return mHeaderTitle;
    }

    /**
     * Null is accepted as well as true and false, so the implementation needs its own rule for
     * null.
     */
    public abstract void setReferralCodeVisible(@Nullable Boolean referralCodeVisible);

    @Nullable
    public Boolean getReferralCodeVisible() {
        return mReferralCodeVisible;
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root is detached; this type offers no bind
        // factory and no parent-taking inflate.
        return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, null, false, DataBindingUtil.getDefaultComponent());
    }
}
