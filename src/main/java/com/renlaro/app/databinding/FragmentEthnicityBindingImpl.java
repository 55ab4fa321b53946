/*
 * Applies the ethnicity screen's click listener to its submit and skip buttons and tracks pending
 * work in a single dirty-flag word. The constructor fills six slots, hands them to the base class
 * in its parameter order and calls invalidateAll. setClickListener sets bit 0x1 and requests a
 * rebind. executeBindings takes and clears the bits under the lock and rewrites both buttons'
 * listeners when either bit is set.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renlaro.app.R;

/**
 * Binds the ethnicity page: clickListener goes to btnSubmit and btnSkip (binding_1, binding_2); progressHorizontal is the bar under the buttons.
 */
public class FragmentEthnicityBindingImpl extends FragmentEthnicityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slots 3 to 5 are looked up by id. Slot 0 is the root LinearLayout and the buttons sit in
        // slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chipGroup, 3);
        sViewsWithIds.put(R.id.ethnicityLoading, 4);
        sViewsWithIds.put(R.id.progressHorizontal, 5);
    }

    public FragmentEthnicityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, which matches the highest id slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEthnicityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ViewBinding declares only getRoot(), so the lambda for the last argument makes
        // progressHorizontal.getRoot() return the view in slot 5. That view is read from the
        // captured array on each call.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.chip.ChipGroup) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.viewbinding.ViewBinding) () -> (View) bindings[5]
            );
        // Clears the lookup tags so both buttons end up with no tag.
        this.btnSubmit.setTag(null);
        this.btnSkip.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set. It replaces the all-ones start value of mDirtyFlags with
        // 0x2, so the first pass applies the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 4 is the id of the clickListener variable
        if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        // Any id other than 4 returns false, telling the caller this binding has no such variable.
        return false;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // Reset under the same lock that setClickListener uses, so a bit set during the writes
            // below schedules another pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so both buttons get
        // the listener. With no call since the last pass the flags are 0 and nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnSubmit.setOnClickListener(clickListener);
            this.btnSkip.setOnClickListener(clickListener);
        }
    }
    // dirty flags: 0x1L clickListener, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
