/*
 * Fills the checklist page's progress header with the title of the gig's survey task. The static
 * table gives slots to the six views found by id, and mapBindings fills eight slots that the
 * constructor passes up to the base fields. setItem and invalidateAll record changes in
 * mDirtyFlags under the lock and request a rebind. executeBindings takes and clears the flags,
 * derives the title, and writes it when a flag was set.
 */
package com.renlaro.app.features.checklist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renlaro.app.core.data.model.response.Gig;
import com.renlaro.app.features.checklist.R;

/**
 * Binds the checklist page: the gig's title goes to the header (binding_1).
 */
public class FragmentGigChecklistBindingImpl extends FragmentGigChecklistBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, slot 1 the bound header; the ids take slots 2 to 7.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.checklistSteps, 3);
        sViewsWithIds.put(R.id.checklistCompleteProfile, 4);
        sViewsWithIds.put(R.id.checklistPayment, 5);
        sViewsWithIds.put(R.id.checklistProfilePicture, 6);
        sViewsWithIds.put(R.id.checklistMapperGuide, 7);
    }

    public FragmentGigChecklistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the header and the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentGigChecklistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slots. For example,
        // checklistMapperGuide gets slot 7 and toolbar gets slot 2. A swap here would give a field
        // the wrong view or fail the cast.
        super(bindingComponent, root, 0
            , (com.renlaro.app.features.checklist.Checklist) bindings[4]
            , (com.renlaro.app.features.checklist.Checklist) bindings[7]
            , (com.renlaro.app.features.checklist.Checklist) bindings[5]
            , (com.renlaro.app.features.checklist.Checklist) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.renlaro.app.features.checklist.ChecklistSteps) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that marked the root and the header as bound views.
        this.mboundView0.setTag(null);
        this.checklistProgressHeader.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending item bit, since 0x2 already rewrites the header.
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

    /** The BR id of item is not known here, so no id sets it; callers use setItem. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setItem(@Nullable Gig Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORs in the bit, so several setItem calls before a pass give one write with the last
            // gig.
            mDirtyFlags |= 0x1L;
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
            // Snapshot and clear under the same lock as setItem, so a change made during the pass
            // is picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Gig item = mItem;
        // There are two null checks. With no gig, or with a gig that has no survey task, the title
        // is null and the header is emptied; otherwise the task's title is used as is.
        String title = item != null && item.getSurveyTask() != null ? item.getSurveyTask().getTitle() : null;
        if ((dirtyFlags & 0x3L) != 0) {
            // 0x3 matches both the item bit and the full-rebind bit, so the first pass after the
            // constructor always writes the header.
            TextViewBindingAdapter.setText(this.checklistProgressHeader, title);
        }
    }
    // dirty flags: 0x1L item, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
