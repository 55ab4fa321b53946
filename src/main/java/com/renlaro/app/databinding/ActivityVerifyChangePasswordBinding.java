/*
 * Declares the public views of the set-new-password screen and its bindable click listener,
 * leaving setClickListener to the Impl subclass, which stores the listener and schedules it onto
 * the submit button. inflate builds the layout through the data binding runtime with the default
 * component, so callers receive the concrete subclass typed as this base.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renlaro.app.R;

/**
 * Base type for the set-a-new-password screen after a reset; clickListener (the activity) takes
 * the submit click.
 */
public abstract class ActivityVerifyChangePasswordBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final TextInputEditText etCPass;

    @NonNull
    public final TextInputEditText etNewPass;

    @NonNull
    public final TextInputLayout tetCPass;

    @NonNull
    public final TextInputLayout tetNewPass;

    /**
     * The included toolbar arrives as its own binding object, not as a view, so its views are
     * reached through that binding.
     */
    @NonNull
    public final ToolbarBlackBinding tool;

    /**
     * Only written by setClickListener; the getter below returns whatever was last stored, which
     * is null until the first call.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected ActivityVerifyChangePasswordBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialButton btnSubmit, TextInputEditText etCPass,
            TextInputEditText etNewPass, TextInputLayout tetCPass, TextInputLayout tetNewPass,
            ToolbarBlackBinding tool) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etCPass = etCPass;
        this.etNewPass = etNewPass;
        this.tetCPass = tetCPass;
        this.tetNewPass = tetNewPass;
        this.tool = tool;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ActivityVerifyChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attaches nothing, so the returned root stays detached until the
        // caller adds it.
        return ViewDataBinding.<ActivityVerifyChangePasswordBinding>inflateInternal(inflater, R.layout.activity_verify_change_password, null, false, DataBindingUtil.getDefaultComponent());
    }
}
