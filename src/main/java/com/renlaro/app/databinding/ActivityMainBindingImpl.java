/*
 * Connects the landing layout's six clickable views to its one bindable click listener. The
 * constructor maps the hierarchy into ten slots, passes them to the base constructor, clears the
 * tags of the bound views, tags the root and marks everything dirty. setClickListener stores the
 * listener, sets bit 0x1 and schedules a rebind. executeBindings reads and clears the flags and,
 * if either bit is set, gives the listener to all six views. There are no includes and no observed
 * fields, so onFieldChange never asks for a rebind.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renlaro.app.R;

/**
 * Binds the landing layout: clickListener goes to the six clickable views (binding_1..6); the
 * pager, its dots and the hidden Facebook button are found by id.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        // The layout has no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Slots 1 to 6 are the tagged clickable views; the id-only views follow in 7 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainVp, 7);
        sViewsWithIds.put(R.id.mainIndicator, 8);
        sViewsWithIds.put(R.id.faceBookBtn, 9);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 to 6 are the tagged clickable views, and 7 to 9 are the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Parameters follow the base
        // fields, not the slots; for example, btnLogin comes from slot 4 and languageIcon from
        // slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.facebook.login.widget.LoginButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        // The bound views' tags are cleared so they are not read as unprocessed binding tags.
        this.btnLogin.setTag(null);
        this.btnSignUp.setTag(null);
        this.changeLanguage.setTag(null);
        this.facebook.setTag(null);
        this.google.setTag(null);
        this.languageIcon.setTag(null);
        // The root is held privately, since the base type exposes no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so a lookup of the binding for that view returns this
        // instance.
        setRootTag(root);
        // Called last, so every view field exists before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because executeBindings treats it the same as a listener
                // change.
                mDirtyFlags = 0x2L;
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
        // With no child bindings, only the local flags decide the answer.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 4. A value for id 4 that is not a listener fails the
        // cast.
        boolean variableSet = true;
        // 4 is the id of the clickListener variable
        if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Stored before the bit is set, so the pass that sees the bit reads the new listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 4 to observers, then schedules a rebind rather than running it now.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding watches no observable fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the setter uses, so a setter that
        // races the pass leaves its bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Either bit (listener set, or invalidate all) hands the listener to all six views.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener is passed on as it is and removes the click listeners from all six
            // views.
            this.btnLogin.setOnClickListener(clickListener);
            this.btnSignUp.setOnClickListener(clickListener);
            this.changeLanguage.setOnClickListener(clickListener);
            this.facebook.setOnClickListener(clickListener);
            this.google.setOnClickListener(clickListener);
            this.languageIcon.setOnClickListener(clickListener);
        }
    }
    // dirty flags: 0x1L clickListener, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
