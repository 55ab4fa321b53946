/*
 * Connects the personal-info layout's two back views to the bindable click listener. Construction
 * maps the hierarchy into nine slots, with the five checks and the pager found by id in slots 3 to
 * 8. It then clears tags, tags the root and marks everything dirty. setClickListener sets bit 0x1
 * and schedules a rebind. executeBindings clears the flags under the lock and, when that bit or
 * the full-invalidation bit (0x2) is set, gives the listener to both views.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renlaro.app.R;

/**
 * Binds the personal-info wizard: clickListener goes to imgBack and backPressedView (binding_1, binding_2).
 */
public class ActivityMyPersonalInfoBindingImpl extends ActivityMyPersonalInfoBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        // The layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check1, 3);
        sViewsWithIds.put(R.id.check2, 4);
        sViewsWithIds.put(R.id.check3, 5);
        sViewsWithIds.put(R.id.check4, 6);
        sViewsWithIds.put(R.id.check5, 7);
        sViewsWithIds.put(R.id.viewpager, 8);
    }

    public ActivityMyPersonalInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMyPersonalInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0; slot 1 is imgBack and slot 2 is backPressedView, the two tagged
        // views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        // Clearing the binding tags keeps these views from being treated as unprocessed later.
        this.imgBack.setTag(null);
        this.backPressedView.setTag(null);
        // The root is kept privately, since the base type has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so a lookup of the binding for that view returns this
        // instance.
        setRootTag(root);
        // Runs after every field is set, so the first pass finds all the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone makes executeBindings set both listeners.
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
        // There are no child bindings, so only the local flags count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 4 is the id of the clickListener variable
        if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Stored before the bit is set, so the rebind reads the new listener. Property 4 is then
        // announced and a pass is scheduled.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so nothing outside the setter triggers a pass.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock the setter uses, so a change made during
        // the pass gets a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x3 covers 0x1 and 0x2. After setClickListener the flags are 0x1, and 0x1 & 0x3 = 1, so
        // both views get the new listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // One listener serves both back views and receives the clicked view as its argument.
            this.imgBack.setOnClickListener(clickListener);
            this.backPressedView.setOnClickListener(clickListener);
        }
    }
    // dirty flags: 0x1L clickListener, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
