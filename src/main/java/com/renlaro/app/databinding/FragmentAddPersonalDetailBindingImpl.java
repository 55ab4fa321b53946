/*
 * Fills the 19 view slots of fragment_add_personal_detail into the base class and otherwise tracks
 * only a single invalidate-all bit, because the layout binds no expressions. Construction fills
 * the slots, clears the root's binding tag, tags the root with this binding and requests a pass.
 * executeBindings clears the flag and applies nothing, so hasPendingBindings reports true only
 * between an invalidateAll and the next pass.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renlaro.app.R;

/**
 * Binds the personal-details page: no variables, only the views found by id.
 */
public class FragmentAddPersonalDetailBindingImpl extends FragmentAddPersonalDetailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Every view except the root, slots 1 to 18, is found by id. Only slot 0, the root
        // LinearLayout, comes from its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested, 1);
        sViewsWithIds.put(R.id.profileImage, 2);
        sViewsWithIds.put(R.id.editFirst, 3);
        sViewsWithIds.put(R.id.profileLastNameInput, 4);
        sViewsWithIds.put(R.id.etDate, 5);
        sViewsWithIds.put(R.id.radioF, 6);
        sViewsWithIds.put(R.id.radioM, 7);
        sViewsWithIds.put(R.id.radioYes, 8);
        sViewsWithIds.put(R.id.radioNo, 9);
        sViewsWithIds.put(R.id.etReligion, 10);
        sViewsWithIds.put(R.id.etMarital, 11);
        sViewsWithIds.put(R.id.etOccupational, 12);
        sViewsWithIds.put(R.id.etWork, 13);
        sViewsWithIds.put(R.id.editJobDetail, 14);
        sViewsWithIds.put(R.id.etMonthly, 15);
        sViewsWithIds.put(R.id.etDisplayCurrency, 16);
        sViewsWithIds.put(R.id.btnSubmit, 17);
        sViewsWithIds.put(R.id.btnSkip, 18);
    }

    public FragmentAddPersonalDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus 18 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentAddPersonalDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order equals the base constructor's parameter order, from nested in slot 1 to
        // btnSkip in slot 18.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            );
        // The root LinearLayout is held privately; callers reach it through getRoot().
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x1 and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is rejected, including id 4, which the sibling
        // bindings accept as clickListener.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole pass. hasPendingBindings then returns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flags: 0x1L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
