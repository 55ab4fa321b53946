/*
 * Wraps a layout whose root view is a single Chip, so binding needs no child lookups and never
 * reports a missing view; the only failure is a ClassCastException when the root is not a Chip.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.renlaro.app.R;

/** View binding of choice_chip: the root is the chip itself (one option of a chips page). */
public final class ChoiceChipBinding implements ViewBinding {
    @NonNull
    private final Chip rootView;

    private ChoiceChipBinding(@NonNull Chip rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static ChoiceChipBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the chip comes back unattached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChoiceChipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds by hand; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.choice_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChoiceChipBinding bind(@NonNull View rootView) {
        return new ChoiceChipBinding((Chip) rootView);
    }
}
