/*
 * Finds the document row's four views by id, passes them to the base type and keeps the position
 * as a plain field. No view is ever updated from it, since executeBindings is empty and nothing is
 * marked dirty.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.renlaro.app.R;

/**
 * Nothing is bound from the variables: the item writes the label and the file's name itself.
 */
public class ItemFileUploadBindingImpl extends ItemFileUploadBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.question_tv, 1);
        sViewsWithIds.put(R.id.upload_file_btn, 2);
        sViewsWithIds.put(R.id.file_name, 3);
        sViewsWithIds.put(R.id.error_tv, 4);
    }

    public ItemFileUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 slots: root 0, label 1, button 2, file name 3, error 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemFileUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go 4, 3, 1, 2 to match the base order. All three TextView casts share a type,
        // so a swapped index would compile and show text in the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        setRootTag(root);
        // Requests the first pass right after the fields are set. With no bindings, it leaves the
        // views exactly as inflated.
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
