/*
 * Holds the views of the hobbies screen as public final fields, plus the click listener property
 * that the subclass applies to the next and skip buttons. Callers get an instance from inflate or
 * bind, hand the listener to setClickListener and read it back through getClickListener. Only the
 * listener can change after construction.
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
 * Base type for the hobbies page: clickListener (the page) takes next and skip; the chips go into chipGroup.
 */
public abstract class FragmentHobbiesBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnNext;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnSkip;

    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroup;

    /**
     * Exposed so the screen's code can show or hide loading itself; nothing in this binding drives
     * it.
     */
    @NonNull
    public final android.widget.ProgressBar hobbiesLoading;

    @Bindable
    protected View.OnClickListener mClickListener;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected FragmentHobbiesBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton btnNext, com.google.android.material.button.MaterialButton btnSkip, com.google.android.material.chip.ChipGroup chipGroup, android.widget.ProgressBar hobbiesLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.chipGroup = chipGroup;
        this.hobbiesLoading = hobbiesLoading;
    }

    /**
     * FragmentHobbiesBindingImpl stores the value, sets dirty bit 0x1 and requests a rebind, so
     * the buttons change on the next pass.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static FragmentHobbiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot go to the inflater unchanged. With attachToRoot false, the caller
        // adds the view.
        return ViewDataBinding.<FragmentHobbiesBinding>inflateInternal(inflater, R.layout.fragment_hobbies, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHobbiesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout parameters.
        return inflate(inflater, null, false);
    }

    public static FragmentHobbiesBinding bind(@NonNull View view) {
        // The view has to be the root of an inflated fragment_hobbies.
        return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_hobbies);
    }
}
