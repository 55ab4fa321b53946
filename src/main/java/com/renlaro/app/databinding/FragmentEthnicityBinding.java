/*
 * Holds the views of the ethnicity screen as public final fields, plus the click listener property
 * that the subclass applies to the buttons. Callers get an instance from inflate or bind, set the
 * listener through setClickListener and read it back through getClickListener. The view fields
 * never change after construction; only the listener does.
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
 * Base type for the ethnicity page: clickListener (the page) takes save and skip; the chips go into chipGroup.
 */
public abstract class FragmentEthnicityBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnSubmit;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnSkip;

    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroup;

    @NonNull
    public final android.widget.ProgressBar ethnicityLoading;

    /**
     * Typed as a ViewBinding rather than a view, so callers reach the bar through getRoot().
     */
    @NonNull
    public final androidx.viewbinding.ViewBinding progressHorizontal;

    @Bindable
    protected View.OnClickListener mClickListener;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected FragmentEthnicityBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton btnSubmit, com.google.android.material.button.MaterialButton btnSkip, com.google.android.material.chip.ChipGroup chipGroup, android.widget.ProgressBar ethnicityLoading, androidx.viewbinding.ViewBinding progressHorizontal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.btnSkip = btnSkip;
        this.chipGroup = chipGroup;
        this.ethnicityLoading = ethnicityLoading;
        this.progressHorizontal = progressHorizontal;
    }

    /**
     * FragmentEthnicityBindingImpl stores the value, sets dirty bit 0x1 and requests a rebind, so
     * the buttons change on the next pass rather than at once.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Passes root and attachToRoot on to the inflater. With attachToRoot false, root only supplies
     * layout parameters and the caller adds the view itself.
     */
    @NonNull
    public static FragmentEthnicityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentEthnicityBinding>inflateInternal(inflater, R.layout.fragment_ethnicity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEthnicityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout parameters.
        return inflate(inflater, null, false);
    }

    public static FragmentEthnicityBinding bind(@NonNull View view) {
        // The view has to be the root of an inflated fragment_ethnicity.
        return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ethnicity);
    }
}
