/*
 * Shows one chat exchange in two text views: the user's prompt and a reply line chosen from the
 * message's state. setMessage and invalidateAll record what changed in mDirtyFlags and request a
 * rebind. executeBindings reads and clears the flags under the lock, works out both strings from
 * the current message, and writes them when a flag bit is set.
 */
package com.renlaro.app.features.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds one exchange: prompt to binding_1; the answer, the error or a typing mark to binding_2.
 */
public class ItemMessageBindingImpl extends ItemMessageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two tagged text views. No view is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs in the 0x2 bit, which already rewrites both texts, so a
                // pending message bit adds nothing.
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

    /**
     * The chatbot module's BR id of message is not known here, so no id sets it; callers use
     * setMessage.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setMessage(@Nullable com.renlaro.app.core.data.model.chat.ChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Several setMessage calls before one pass merge into one write with the last message.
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
            // Clearing under the same lock that setMessage uses means a change made during the
            // pass sets the bit again for the next pass.
            mDirtyFlags = 0;
        }
        // Read once into a local, so the prompt and the reply both come from the same message
        // during this pass.
        com.renlaro.app.core.data.model.chat.ChatMessage message = mMessage;
        java.lang.String prompt = message != null ? message.getPrompt() : null;
        // Stays null when there is no message, so both views are emptied.
        java.lang.String response = null;
        if (message != null) {
            // An answer first; otherwise the error, or the typing mark while the server works.
            response = message.getResponse() != null ? message.getResponse()
                    : message.getError() != null ? getRoot().getContext().getString(com.renlaro.app.features.chatbot.R.string.error_generic_try_again)
                    : getRoot().getContext().getString(com.renlaro.app.features.chatbot.R.string.ela_typing);
        }

        // For example, a message with no response and a non-null error puts the generic try-again
        // text under its prompt, and one with neither a response nor an error shows the typing
        // text. Any set bit writes both views.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, prompt);
            TextViewBindingAdapter.setText(this.mboundView2, response);
        }
    }
    // dirty flags: 0x1L message, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
