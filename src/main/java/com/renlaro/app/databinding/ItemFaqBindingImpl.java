/*
 * Wires an FAQ row. The arrow and the answer are found by id, while the root and the question view
 * come from slots 0 and 1. setData and invalidateAll set bits in a locked dirty mask and request a
 * rebind. executeBindings then takes the mask, reads the entry's question and writes it to that
 * view.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Faq;

/**
 * Binds one FAQ row: the question of data goes to its text view (binding_1).
 */
public class ItemFaqBindingImpl extends ItemFaqBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Kept here rather than in the base because only this type writes to it. It has no entry in
     * the id table, so mapBindings fills slot 1 from the view's binding tag.
     */
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root (main), slot 1 the bound question; the ids take slots 2 and 3.
        sViewsWithIds.put(R.id.drop_down, 2);
        sViewsWithIds.put(R.id.faq_answer_tv, 3);
    }

    public ItemFaqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: root 0, question 1, arrow 2, answer 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemFaqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the plain tags the lookup relied on. setRootTag then stores the binding under its
        // own key, so the two do not clash.
        this.main.setTag(null);
        this.mboundView1 = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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

    /** The BR id of data is not known here, so no id sets it; callers use setData. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setData(@Nullable Faq Data) {
        this.mData = Data;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Faq data = mData;
        // A null entry gives a null question, and setText then clears the view instead of failing.
        String question = data != null ? data.getQuestion() : null;
        // Either bit passes: 0x1 after setData and 0x2 after invalidateAll. So the first pass and
        // every later setData rewrite the text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, question);
        }
    }
    // dirty flags: 0x1L data, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
