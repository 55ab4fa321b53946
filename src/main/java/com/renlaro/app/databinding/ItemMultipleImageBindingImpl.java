/*
 * Looks up the three thumbnail views by id and hands them to the base class; with no variables,
 * every rebind is empty and setVariable accepts no id.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.renlaro.app.R;

/**
 * No variables: the adapter loads the picture and sets the spinner and button itself.
 */
public class ItemMultipleImageBindingImpl extends ItemMultipleImageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.rounded_image, 1);
        sViewsWithIds.put(R.id.compress_progress_bar, 2);
        sViewsWithIds.put(R.id.remove_btn, 3);
    }

    public ItemMultipleImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus picture, spinner and button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemMultipleImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order is spinner, button, picture, which are slots 2, 3 and 1.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind, which runs an empty executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id, as this layout has no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
    }
}
