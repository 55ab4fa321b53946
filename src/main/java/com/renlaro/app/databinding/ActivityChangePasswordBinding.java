/*
 * Holds the change-password screen's views as final fields, filled once by the generated subclass,
 * plus the click listener that the layout gives to the save button. The subclass's
 * setClickListener stores the listener here and schedules a rebind; getClickListener only reads
 * the stored value. The static inflate is the entry point: it inflates the layout through the
 * default binding component and returns the generated subclass with every field already set.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renlaro.app.R;

/**
 * Base type for the change-password screen (old, new and confirmed password); clickListener (the
 * activity) takes the save click.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar changePasswordProgressBar;

    @NonNull
    public final TextInputEditText confirmPassEdt;

    @NonNull
    public final TextInputLayout confirmPassInputLayout;

    @NonNull
    public final TextInputEditText newPassEdt;

    @NonNull
    public final TextInputLayout newPassInputLayout;

    @NonNull
    public final TextInputEditText oldPassEdt;

    @NonNull
    public final TextInputLayout oldPassInputLayout;

    @NonNull
    public final MaterialToolbar passwordToolbar;

    @NonNull
    public final MaterialButton saveBtn;

    @Bindable
    protected View.OnClickListener mClickListener;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected ActivityChangePasswordBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ProgressBar changePasswordProgressBar,
            TextInputEditText confirmPassEdt, TextInputLayout confirmPassInputLayout,
            TextInputEditText newPassEdt, TextInputLayout newPassInputLayout,
            TextInputEditText oldPassEdt, TextInputLayout oldPassInputLayout,
            MaterialToolbar passwordToolbar, MaterialButton saveBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changePasswordProgressBar = changePasswordProgressBar;
        this.confirmPassEdt = confirmPassEdt;
        this.confirmPassInputLayout = confirmPassInputLayout;
        this.newPassEdt = newPassEdt;
        this.newPassInputLayout = newPassInputLayout;
        this.oldPassEdt = oldPassEdt;
        this.oldPassInputLayout = oldPassInputLayout;
        this.passwordToolbar = passwordToolbar;
        this.saveBtn = saveBtn;
    }

    /**
     * Implementations must store the listener in mClickListener and request a rebind, because the
     * button only receives it when executeBindings runs, not at once.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        // Null until setClickListener has been called.
        return mClickListener;
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is not attached to
        // anything, so the caller must set it as the content view.
        return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, DataBindingUtil.getDefaultComponent());
    }
}
