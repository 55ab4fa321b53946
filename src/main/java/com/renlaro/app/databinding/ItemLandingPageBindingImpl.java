/*
 * Binds one variable, data, with two dirty bits: 0x1 when setData runs and 0x2 for a full refresh.
 * setData stores the item, sets its bit under the lock, notifies listeners and asks for a rebind.
 * executeBindings takes and clears the bits and rewrites the title when either bit is set.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renlaro.app.R;

/**
 * Binds one landing page: data's title goes to the text view (binding_1); the image view is found
 * by id (slot 2).
 */
public class ItemLandingPageBindingImpl extends ItemLandingPageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.landingPageIv, 2);
    }

    public ItemLandingPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the title text and the id-mapped image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLandingPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are reset only on the root and the title view; the image view is reached by its id.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer at the bottom of the class runs before this constructor
                // body, so this assignment replaces the all-ones start value with the full-refresh
                // bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit awaits executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id of the data variable
        if (7 == variableId) {
            setData((app.landing.LandingPageItem) variable);
        }
        else {
            // False tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable app.landing.LandingPageItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 7 hear of every setData call, even when the same item is set
        // again.
        notifyPropertyChanged(7);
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
        app.landing.LandingPageItem data = mData;
        java.lang.String dataTitle = null;

        // 0x3 means data changed or a full refresh; a null data clears the title text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                dataTitle = data.getTitle();
            }
            TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
        }
    }
    // dirty flags: 0x1L data, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
