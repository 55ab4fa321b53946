/*
 * Builds one radio option's binding and redraws it from its Option. setData marks bit 0x1 and
 * invalidateAll marks 0x2, and each requests a rebind. executeBindings takes and clears the bits
 * under the lock and, when either bit was set and an Option is present, writes the button text and
 * the free-text field's visibility. With a null Option the views keep whatever they last showed.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Option;

/**
 * Binds an option's text (its translation, else its value) and shows the free-text field only for
 * the "Other" option.
 */
public class ItemRadioOptionBindingImpl extends ItemRadioOptionBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; radio_option is slot 1 and other_option is slot 2, matching the
        // casts below.
        sViewsWithIds.put(R.id.radio_option, 1);
        sViewsWithIds.put(R.id.other_option, 2);
    }

    public ItemRadioOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemRadioOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            );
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
            return mDirtyFlags != 0;
        }
    }

    /** The BR id of data is not known here, so no id sets it; callers use setData. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setData(@Nullable Option data) {
        this.mData = data;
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
        Option data = mData;
        // The 0x3 test passes after either setData or invalidateAll, and a null Option skips the
        // writes entirely.
        if ((dirtyFlags & 0x3L) != 0 && data != null) {
            // A missing translation falls back to the raw value: a null translation with value Yes
            // shows Yes. If both are null, the text is cleared.
            String text = data.getTranslatedValue() != null ? data.getTranslatedValue() : data.getValue();
            this.radioOption.setText(text);
            // Both a metadata object and its isOther flag are needed. Every other option hides the
            // field with GONE, so it takes no space.
            boolean isOther = data.getMetadata() != null && data.getMetadata().isOther();
            this.otherOption.setVisibility(isOther ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flags: 0x1L data, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
