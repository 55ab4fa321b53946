/*
 * Shows one ready-made prompt: the text goes to a Material text view inside the root FrameLayout,
 * which the base class exposes as promptContainer. setPrompt and invalidateAll record changes as
 * bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits under
 * the lock, then writes the prompt when a bit was set.
 */
package com.renlaro.app.features.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds one prompt row: prompt goes to the text view (binding_1); the root is the container.
 */
public class ItemPromptBindingImpl extends ItemPromptBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemPromptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root container and 1 the tagged text view. No view is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPromptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed up as promptContainer, so that field and the root are the same view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.mboundView1 = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.promptContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending prompt bit, since 0x2 already covers the text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and after each setPrompt until the next
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The chatbot module's BR id of prompt is not known here, so no id sets it; callers use
     * setPrompt.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setPrompt(@Nullable java.lang.String Prompt) {
        this.mPrompt = Prompt;
        synchronized(this) {
            // Repeated calls before a pass merge into one write of the last prompt. A null prompt
            // empties the text.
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
            // Snapshot and clear in one locked step, so a setPrompt racing with this pass sets its
            // bit again rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String prompt = mPrompt;

        // 0x3 matches both the prompt bit and the full-rebind bit. The first pass after the
        // constructor (flags 0x2) therefore always writes the text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, prompt);
        }
    }
    // dirty flags: 0x1L prompt, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
