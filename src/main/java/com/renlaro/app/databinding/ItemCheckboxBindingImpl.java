/*
 * Finds the checkbox row's views by id, passes them to the base type and stores the two variables
 * as plain fields. The static table maps each view id to a slot of the array that mapBindings
 * fills. The constructor casts those slots to the base's parameters, tags the root with this
 * binding and requests a first pass. That pass changes nothing, because executeBindings is empty.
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
 * Nothing is bound from the variables: the item writes the label and the answer itself.
 */
public class ItemCheckboxBindingImpl extends ItemCheckboxBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.checkbox_question_tv, 2);
        sViewsWithIds.put(R.id.checkbox_rv, 3);
        sViewsWithIds.put(R.id.error_tv, 4);
    }

    public ItemCheckboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 slots: the root at 0 plus the four ids in the table, so the array runs from
        // index 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemCheckboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not the slot order: label from slot
        // 2, list from slot 3, container from slot 1 and error from slot 4. Swapping the two
        // TextView slots would still compile but would point the fields at the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No dirty state is kept, so a rebind is never reported as pending.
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
