/*
 * Wires the activity_gig_questions views into ActivityGigQuestionsBinding and fills in the submit
 * button's label. The constructor maps seven slots, passes them to the superclass, and invalidates
 * so that the first executeBindings sets the text from the submit string resource. Apart from the
 * initial value and invalidateAll, nothing in the class sets a dirty bit.
 */
package com.renlaro.app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renlaro.app.R;

public class ActivityGigQuestionsBindingImpl extends ActivityGigQuestionsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        // There are no included layouts, so mapBindings relies only on the ID table and binding
        // tags.
        sIncludes = null;
        // IDs map to slots 2 to 6. Slot 1, the submit button, has no entry and is found by its
        // binding tag. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gig_toolbar, 2);
        sViewsWithIds.put(R.id.gig_progress, 3);
        sViewsWithIds.put(R.id.gig_vp, 4);
        sViewsWithIds.put(R.id.btn_back, 5);
        sViewsWithIds.put(R.id.bottom_space, 6);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;


    public ActivityGigQuestionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityGigQuestionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because the layout observes nothing.
        super(bindingComponent, root, 0
            , (androidx.legacy.widget.Space) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.btnSubmit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class tests; it means refresh everything, which here is
                // just the button text.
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
        boolean variableSet = true;
            return variableSet;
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
        // True on the first pass, because the flags start with every bit set, and after each
        // invalidateAll. Otherwise the text is left as it is.
        if ((dirtyFlags & 0x1L) != 0) {

            // Looks up the string through the button's own resources, so it follows the
            // configuration those resources carry.
            TextViewBindingAdapter.setText(this.btnSubmit, this.btnSubmit.getResources().getString(R.string.submit));
        }
    }
}
