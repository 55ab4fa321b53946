/*
 * Declares the view handles and the single clickListener variable for the
 * fragment_add_education_detail layout. The views are two buttons, five TextView fields, a
 * graduation year input, a free-text field, height and weight inputs with radio groups, and a
 * loading bar. The generated subclass implements setClickListener and sets the listener on the two
 * buttons and the five TextView fields; the binding gives no listener to the other inputs.
 * Instances come from inflate or bind, which go through ViewDataBinding with the default binding
 * component and this layout's resource id. The subclass passes every view into the protected
 * constructor in field order.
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
 * Base type for the education and lifestyle page: clickListener (the page) takes save, skip and the five drop-down fields.
 */
public abstract class FragmentAddEducationDetailBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnSubmit;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnSkip;

    /**
     * Typed as plain TextView, like the next four. These five fields and the two buttons are the
     * seven views that receive clickListener.
     */
    @NonNull
    public final android.widget.TextView etEducation;

    @NonNull
    public final android.widget.TextView etPolitics;

    @NonNull
    public final android.widget.TextView etDrinking;

    @NonNull
    public final android.widget.TextView etSmoking;

    @NonNull
    public final android.widget.TextView etExcise;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout graduationYearInputLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText graduationYearInputText;

    @NonNull
    public final android.widget.EditText etField;

    /**
     * radioCm and radioFt relate to etHeightCm and to the etHeightFeet and etHeightInch pair only
     * by name. The binding sets no link between the radio groups and the inputs, so any switching
     * between them happens outside it. The same holds for radioWeight and etWeight.
     */
    @NonNull
    public final android.widget.RadioGroup radioHeight;

    @NonNull
    public final android.widget.RadioButton radioCm;

    @NonNull
    public final android.widget.RadioButton radioFt;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tetHeightCm;

    @NonNull
    public final android.widget.EditText etHeightCm;

    @NonNull
    public final android.widget.LinearLayout layoutHeightFeet;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tetHeightFeet;

    @NonNull
    public final android.widget.EditText etHeightFeet;

    @NonNull
    public final android.widget.EditText etHeightInch;

    @NonNull
    public final android.widget.RadioGroup radioWeight;

    @NonNull
    public final android.widget.RadioButton radioKg;

    @NonNull
    public final android.widget.RadioButton radioLbs;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tetWeight;

    @NonNull
    public final android.widget.EditText etWeight;

    /**
     * The subclass casts slot 25 to app.widget.LoadingBar, so construction fails if the view with
     * id loadingBar is of another class.
     */
    @NonNull
    public final app.widget.LoadingBar loadingBar;

    /**
     * One listener is shared by all seven click targets, so distinct actions need a check on the
     * clicked view, e.g. its id. It is null until set.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected FragmentAddEducationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton btnSubmit, com.google.android.material.button.MaterialButton btnSkip, android.widget.TextView etEducation, android.widget.TextView etPolitics, android.widget.TextView etDrinking, android.widget.TextView etSmoking, android.widget.TextView etExcise, com.google.android.material.textfield.TextInputLayout graduationYearInputLayout, com.google.android.material.textfield.TextInputEditText graduationYearInputText, android.widget.EditText etField, android.widget.RadioGroup radioHeight, android.widget.RadioButton radioCm, android.widget.RadioButton radioFt, com.google.android.material.textfield.TextInputLayout tetHeightCm, android.widget.EditText etHeightCm, android.widget.LinearLayout layoutHeightFeet, com.google.android.material.textfield.TextInputLayout tetHeightFeet, android.widget.EditText etHeightFeet, android.widget.EditText etHeightInch, android.widget.RadioGroup radioWeight, android.widget.RadioButton radioKg, android.widget.RadioButton radioLbs, com.google.android.material.textfield.TextInputLayout tetWeight, android.widget.EditText etWeight, app.widget.LoadingBar loadingBar) {
        // The subclass passes 0 for _localFieldCount because no fields are observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.btnSkip = btnSkip;
        this.etEducation = etEducation;
        this.etPolitics = etPolitics;
        this.etDrinking = etDrinking;
        this.etSmoking = etSmoking;
        this.etExcise = etExcise;
        this.graduationYearInputLayout = graduationYearInputLayout;
        this.graduationYearInputText = graduationYearInputText;
        this.etField = etField;
        this.radioHeight = radioHeight;
        this.radioCm = radioCm;
        this.radioFt = radioFt;
        this.tetHeightCm = tetHeightCm;
        this.etHeightCm = etHeightCm;
        this.layoutHeightFeet = layoutHeightFeet;
        this.tetHeightFeet = tetHeightFeet;
        this.etHeightFeet = etHeightFeet;
        this.etHeightInch = etHeightInch;
        this.radioWeight = radioWeight;
        this.radioKg = radioKg;
        this.radioLbs = radioLbs;
        this.tetWeight = tetWeight;
        this.etWeight = etWeight;
        this.loadingBar = loadingBar;
    }

    /**
     * The subclass defers applying the listener to executeBindings, so the views change on the
     * next binding pass, not inside this call.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        // Returns whatever was last set, which may be null.
        return mClickListener;
    }

    @NonNull
    public static FragmentAddEducationDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root. A null root means the XML
        // root's layout params are not applied.
        return ViewDataBinding.<FragmentAddEducationDetailBinding>inflateInternal(inflater, R.layout.fragment_add_education_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddEducationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller adds getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static FragmentAddEducationDetailBinding bind(@NonNull View view) {
        // The view has to be the root of an inflated fragment_add_education_detail.
        return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_education_detail);
    }
}
