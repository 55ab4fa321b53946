/*
 * Declares the OTP screen's binding type. It has final fields for the verify and resend views, the
 * code input, a countdown text and its group, and the included toolbar's binding, plus bindable
 * click-listener and header-title variables. The concrete subclass fills the fields and implements
 * both setters, while the getters return the stored values. inflate builds the layout detached,
 * with the default binding component.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.renlaro.app.R;

/**
 * Base type for the OTP screen; clickListener (the activity) takes the verify and resend clicks,
 * headerTitle says where the code was sent.
 */
public abstract class ActivityOtpverificationBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnVerify;

    /**
     * A ConstraintLayout Group, so visibility set on it applies to all the views it references at
     * once.
     */
    @NonNull
    public final Group countDownGroup;

    @NonNull
    public final MaterialTextView otpResendBtn;

    @NonNull
    public final AppCompatEditText otpView;

    /**
     * The nested binding of the included toolbar. The subclass keeps it in step on invalidation
     * and on the lifecycle owner.
     */
    @NonNull
    public final ToolbarBlackBinding tool;

    @NonNull
    public final MaterialTextView tvTimeRemaining;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Null until set; the subclass writes it into the title text view.
     */
    @Bindable
    protected String mHeaderTitle;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected ActivityOtpverificationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialButton btnVerify, Group countDownGroup,
            MaterialTextView otpResendBtn, AppCompatEditText otpView, ToolbarBlackBinding tool,
            MaterialTextView tvTimeRemaining) {
        // _localFieldCount is 1 from the subclass, which counts the toolbar.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVerify = btnVerify;
        this.countDownGroup = countDownGroup;
        this.otpResendBtn = otpResendBtn;
        this.otpView = otpView;
        this.tool = tool;
        this.tvTimeRemaining = tvTimeRemaining;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setHeaderTitle(@Nullable String headerTitle);

    @Nullable
    public String getHeaderTitle() {
        // Returns the stored title, not the text currently shown in the view.
        return mHeaderTitle;
    }

    @NonNull
    public static ActivityOtpverificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: no parent and attachToRoot false.
        return ViewDataBinding.<ActivityOtpverificationBinding>inflateInternal(inflater, R.layout.activity_otpverification, null, false, DataBindingUtil.getDefaultComponent());
    }
}
