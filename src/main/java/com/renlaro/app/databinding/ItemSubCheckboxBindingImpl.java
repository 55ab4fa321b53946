package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Option;

/**
 * Binds the option's text to the box; the adapter sets the rest.
 */
public class ItemSubCheckboxBindingImpl extends ItemSubCheckboxBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The count 3 below is root plus two views and must stay one above the highest slot here.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.other_option, 2);
    }

    public ItemSubCheckboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSubCheckboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        setRootTag(root);
        // Marks the binding dirty, so the box text is set on the first pass even if setData is
        // never called.
        invalidateAll();
    }

    // Set when the option changes, cleared once the box shows it.
    private boolean mDirty;

    @Override
    public void invalidateAll() {
        // Forces the next pass to rewrite the box text from the current option, whatever it was.
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or setData until executeBindings runs.
        return mDirty;
    }

    /** The BR ids are not known here, so no id sets a variable; callers use the setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setData(@Nullable Option data) {
        this.mData = data;
        // The flag is set before requestRebind, so the pass it schedules sees that work is due.
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count is 0, so no observable is watched. Only setData marks this binding
        // dirty.
        return false;
    }

    /** The box shows the option's (translated) text. */
    @Override
    public void executeBindings() {
        // Cleared before the view is written, so a setData call after this point schedules a fresh
        // pass.
        mDirty = false;
        // With no option the text is set to null, which clears any text left when the view was
        // reused.
        checkbox.setText(mData != null ? mData.getTranslatedValue() : null);
    }
}
