/*
 * Builds the name row's binding. mapBindings collects the root and the seven views with ids into
 * an eight-slot array, and the private constructor casts each slot into the matching base field
 * before tagging the root and requesting a first pass. The Question and position are stored
 * without requesting a rebind, and executeBindings writes nothing, so the fields are filled only
 * by outside code.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Question;

/**
 * Nothing is bound from the variables: the item writes the labels and restores the names itself.
 */
public class ItemNameBindingImpl extends ItemNameBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.name_question_tv, 1);
        // Slot numbers follow the layout from top to bottom, and each must match the index the
        // private constructor reads: first_name_edt is slot 4 and becomes firstNameEdt.
        sViewsWithIds.put(R.id.first_name_label, 2);
        sViewsWithIds.put(R.id.first_name_input, 3);
        sViewsWithIds.put(R.id.first_name_edt, 4);
        sViewsWithIds.put(R.id.last_name_label, 5);
        sViewsWithIds.put(R.id.last_name_input, 6);
        sViewsWithIds.put(R.id.last_name_edt, 7);
    }

    public ItemNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor, not the slot order, so slot 4 comes first as
        // firstNameEdt and slot 1 comes last as nameQuestionTv.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        setRootTag(root);
        // setRootTag lets DataBindingUtil.getBinding find this binding from the root view, and the
        // rebind request that follows has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /** The BR ids are not known here, so no id sets a variable; callers use the setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setData(@Nullable Question data) {
        this.mData = data;
    }

    @Override
    public void setQuestionPos(@Nullable Integer questionPos) {
        this.mQuestionPos = questionPos;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    }
}
