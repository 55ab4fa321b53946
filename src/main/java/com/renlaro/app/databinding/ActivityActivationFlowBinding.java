/*
 * Holds the typed views of activity_activation_flow that a screen reads and wires directly: the
 * toolbar, the first-name field and its input layout, the submit button and the progress view. A
 * concrete Impl subclass passes them up through the protected constructor, and inflate reaches
 * that subclass through ViewDataBinding.inflateInternal with the default binding component.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renlaro.app.R;
import com.renlaro.app.uicomponents.widget.ProgressView;

/**
 * Base type for the activation screen: the first-name form, its submit button and the spinner.
 * The layout has no variables.
 */
public abstract class ActivityActivationFlowBinding extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar activationToolbar;

    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final TextInputEditText firstNameEdt;

    @NonNull
    public final TextInputLayout firstNameInputLayout;

    @NonNull
    public final ProgressView profProcessBar;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected ActivityActivationFlowBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialToolbar activationToolbar, MaterialButton btnSubmit,
            TextInputEditText firstNameEdt, TextInputLayout firstNameInputLayout,
            ProgressView profProcessBar) {
        // _localFieldCount tells ViewDataBinding how many observables this binding tracks, and the
        // Impl supplies it.
        super(_bindingComponent, _root, _localFieldCount);
        this.activationToolbar = activationToolbar;
        this.btnSubmit = btnSubmit;
        this.firstNameEdt = firstNameEdt;
        this.firstNameInputLayout = firstNameInputLayout;
        this.profProcessBar = profProcessBar;
    }

    /**
     * The null parent and the false attachToRoot leave the root unattached, so the caller must add
     * it itself, for example with setContentView.
     */
    @NonNull
    public static ActivityActivationFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityActivationFlowBinding>inflateInternal(inflater, R.layout.activity_activation_flow, null, false, DataBindingUtil.getDefaultComponent());
    }
}
