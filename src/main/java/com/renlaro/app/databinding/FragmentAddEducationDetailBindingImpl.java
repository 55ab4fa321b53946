/*
 * Fills the 26 view slots of fragment_add_education_detail into the base class and applies the
 * clickListener variable to the two buttons and the five TextView fields. The constructor maps the
 * slots, clears the binding tags on the tagged views and the root, tags the root with this binding
 * and sets the invalidate-all bit. setClickListener and invalidateAll set bits in mDirtyFlags
 * under the monitor on this and request a rebind. executeBindings snapshots and clears those bits,
 * then sets the same listener on all seven views when either bit was set.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renlaro.app.R;

/**
 * Binds the education page: clickListener goes to the buttons and the drop-down fields (binding_1 to binding_7).
 */
public class FragmentAddEducationDetailBindingImpl extends FragmentAddEducationDetailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Ids cover slots 8 to 25. Slot 0 and slots 1 to 7 (the buttons and the five TextView
        // fields) are found by binding tags, matching the seven setTag(null) calls plus the
        // root's.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.graduationYearInputLayout, 8);
        sViewsWithIds.put(R.id.graduationYearInputText, 9);
        sViewsWithIds.put(R.id.etField, 10);
        sViewsWithIds.put(R.id.radioHeight, 11);
        sViewsWithIds.put(R.id.radioCm, 12);
        sViewsWithIds.put(R.id.radioFt, 13);
        sViewsWithIds.put(R.id.tetHeightCm, 14);
        sViewsWithIds.put(R.id.etHeightCm, 15);
        sViewsWithIds.put(R.id.layoutHeightFeet, 16);
        sViewsWithIds.put(R.id.tetHeightFeet, 17);
        sViewsWithIds.put(R.id.etHeightFeet, 18);
        sViewsWithIds.put(R.id.etHeightInch, 19);
        sViewsWithIds.put(R.id.radioWeight, 20);
        sViewsWithIds.put(R.id.radioKg, 21);
        sViewsWithIds.put(R.id.radioLbs, 22);
        sViewsWithIds.put(R.id.tetWeight, 23);
        sViewsWithIds.put(R.id.etWeight, 24);
        sViewsWithIds.put(R.id.loadingBar, 25);
    }

    public FragmentAddEducationDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: 0 is the root, 1 to 7 are the tagged click targets, and 8 to 25 are found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentAddEducationDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matches the base constructor's parameter order one to one, e.g. btnSubmit
        // from slot 1 and loadingBar from slot 25. A view added to the layout shifts these
        // indices.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[19]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (android.widget.EditText) bindings[24]
            , (app.widget.LoadingBar) bindings[25]
            );
        // Binding tags are removed once mapping has used them to find these views.
        this.btnSubmit.setTag(null);
        this.btnSkip.setTag(null);
        this.etEducation.setTag(null);
        this.etPolitics.setTag(null);
        this.etDrinking.setTag(null);
        this.etSmoking.setTag(null);
        this.etExcise.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root, so a later lookup from the root view returns it.
        setRootTag(root);
        // The first pass runs with clickListener still null, so the seven views get
        // setOnClickListener(null) until a listener is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit. 0x2 still passes the 0x3 mask, so the listener
                // is reapplied anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for the all-ones initial value as well as for any set bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 4 is the id of the clickListener variable
        if (4 == variableId) {
            // The cast throws ClassCastException for a value that is not a View.OnClickListener.
            setClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Written before the dirty bit, so a pass that sees 0x1 under the lock reads this listener
        // or a later one.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks on this binding that the clickListener property changed.
        notifyPropertyChanged(4);
        // Repeated calls before the pass runs set the same bit, so the pass applies the latest
        // listener.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A change that arrives during the pass sets a
            // fresh bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // After construction the flags are 0x2, and 0x2 & 0x3 = 0x2 is nonzero, so all seven views
        // receive the listener. With no bit set, the views keep whatever listener they had.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnSubmit.setOnClickListener(clickListener);
            this.btnSkip.setOnClickListener(clickListener);
            this.etEducation.setOnClickListener(clickListener);
            this.etPolitics.setOnClickListener(clickListener);
            this.etDrinking.setOnClickListener(clickListener);
            this.etSmoking.setOnClickListener(clickListener);
            this.etExcise.setOnClickListener(clickListener);
        }
    }
    // dirty flags: 0x1L clickListener, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
