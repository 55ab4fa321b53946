/*
 * Declares typed handles for the fragment_add_personal_detail layout: a NestedScrollView, an
 * ImageView, EditText inputs, radioF, radioM, radioYes and radioNo, several TextView fields such
 * as etDate, and submit and skip buttons. It defines no binding variables. Unlike the education
 * binding it has no listener accessors, so any listener must be set on the views directly. Callers
 * obtain an instance through inflate or bind, which go through ViewDataBinding with the default
 * binding component. The generated subclass passes each view to the protected constructor, which
 * stores it in a final field.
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
 * Base type for the wizard's first page (personal details); the page sets its own listeners.
 */
public abstract class FragmentAddPersonalDetailBinding extends ViewDataBinding {
    @NonNull
    public final androidx.core.widget.NestedScrollView nested;

    @NonNull
    public final android.widget.ImageView profileImage;

    @NonNull
    public final android.widget.EditText editFirst;

    @NonNull
    public final android.widget.EditText profileLastNameInput;

    /**
     * Typed as TextView, like etReligion, etMarital, etOccupational, etMonthly and
     * etDisplayCurrency, so code using these fields sees only TextView methods. editFirst,
     * profileLastNameInput, etWork and editJobDetail are the EditText fields.
     */
    @NonNull
    public final android.widget.TextView etDate;

    @NonNull
    public final android.widget.RadioButton radioF;

    @NonNull
    public final android.widget.RadioButton radioM;

    @NonNull
    public final android.widget.RadioButton radioYes;

    @NonNull
    public final android.widget.RadioButton radioNo;

    @NonNull
    public final android.widget.TextView etReligion;

    @NonNull
    public final android.widget.TextView etMarital;

    @NonNull
    public final android.widget.TextView etOccupational;

    @NonNull
    public final android.widget.EditText etWork;

    @NonNull
    public final android.widget.EditText editJobDetail;

    @NonNull
    public final android.widget.TextView etMonthly;

    @NonNull
    public final android.widget.TextView etDisplayCurrency;

    /**
     * The binding gives no listener to this button or to btnSkip, unlike
     * FragmentAddEducationDetailBinding, where clickListener is applied to both.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton btnSubmit;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnSkip;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected FragmentAddPersonalDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.core.widget.NestedScrollView nested, android.widget.ImageView profileImage, android.widget.EditText editFirst, android.widget.EditText profileLastNameInput, android.widget.TextView etDate, android.widget.RadioButton radioF, android.widget.RadioButton radioM, android.widget.RadioButton radioYes, android.widget.RadioButton radioNo, android.widget.TextView etReligion, android.widget.TextView etMarital, android.widget.TextView etOccupational, android.widget.EditText etWork, android.widget.EditText editJobDetail, android.widget.TextView etMonthly, android.widget.TextView etDisplayCurrency, com.google.android.material.button.MaterialButton btnSubmit, com.google.android.material.button.MaterialButton btnSkip) {
        // The subclass passes 0 for _localFieldCount because no fields are observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.nested = nested;
        this.profileImage = profileImage;
        this.editFirst = editFirst;
        this.profileLastNameInput = profileLastNameInput;
        this.etDate = etDate;
        this.radioF = radioF;
        this.radioM = radioM;
        this.radioYes = radioYes;
        this.radioNo = radioNo;
        this.etReligion = etReligion;
        this.etMarital = etMarital;
        this.etOccupational = etOccupational;
        this.etWork = etWork;
        this.editJobDetail = editJobDetail;
        this.etMonthly = etMonthly;
        this.etDisplayCurrency = etDisplayCurrency;
        this.btnSubmit = btnSubmit;
        this.btnSkip = btnSkip;
    }

    @NonNull
    public static FragmentAddPersonalDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates by layout id. With attachToRoot true the view is added to root; a null root
        // leaves the XML root's layout params unapplied.
        return ViewDataBinding.<FragmentAddPersonalDetailBinding>inflateInternal(inflater, R.layout.fragment_add_personal_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddPersonalDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // The caller attaches getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static FragmentAddPersonalDetailBinding bind(@NonNull View view) {
        // The view has to be the root of an inflated fragment_add_personal_detail.
        return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_personal_detail);
    }
}
