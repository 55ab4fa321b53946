package com.renlaro.app.uicomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.DialogAlertBinding;

import com.renlaro.app.R;

/**
 * The uicomponents module's binding of dialog_layout_action_cancel (its mapper's slots): the three
 * buttons are bound (alert = extraText, negative, positive), the texts and the group found by id.
 * Its base is the name DialogHelper imports.
 */
public class DialogLayoutActionCancelBindingImpl extends DialogAlertBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    static {
        sIncludes = null;
        // Slots 1-3 are the tagged buttons; the two texts and the group are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtMessage, 4);
        sViewsWithIds.put(R.id.txtTitle, 5);
        sViewsWithIds.put(R.id.btnGroup, 6);
    }

    public DialogLayoutActionCancelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogLayoutActionCancelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnAlert.setTag(null);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // The code never sets these variables by BR id, only through the setters below.
        return false;
    }

    @Override
    public void setExtraText(@Nullable String ExtraText) {
        this.mExtraText = ExtraText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setPositiveText(@Nullable String PositiveText) {
        this.mPositiveText = PositiveText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setNegativeText(@Nullable String NegativeText) {
        this.mNegativeText = NegativeText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A text left null keeps the button's layout text (OK, OK, Cancel).
        if ((dirtyFlags & 0x9L) != 0 && mExtraText != null) {
            TextViewBindingAdapter.setText(this.btnAlert, mExtraText);
        }
        if ((dirtyFlags & 0xaL) != 0 && mPositiveText != null) {
            TextViewBindingAdapter.setText(this.positiveButton, mPositiveText);
        }
        if ((dirtyFlags & 0xcL) != 0 && mNegativeText != null) {
            TextViewBindingAdapter.setText(this.negativeButton, mNegativeText);
        }
    }
    // dirty flags: 0x1L extraText, 0x2L positiveText, 0x4L negativeText, 0x8L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
