/*
 * Looks up the drop-down row's views and keeps one live binding: the info icon's visibility
 * follows showInfo. A long of dirty bits, guarded by the binding's own lock, records pending work.
 * setShowInfo and invalidateAll set bits and request a rebind. executeBindings takes and clears
 * the bits before applying the visibility. Setting data or questionPos alone never schedules a
 * rebind.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Question;

/**
 * Binds showInfo (the outlet type's info icon); the item writes the label and the answer itself.
 */
public class ItemDropdownBindingImpl extends ItemDropdownBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.question_tv, 1);
        sViewsWithIds.put(R.id.question_dropdown_info_iv, 2);
        sViewsWithIds.put(R.id.tet, 3);
        sViewsWithIds.put(R.id.content_edt, 4);
        sViewsWithIds.put(R.id.view, 5);
    }

    public ItemDropdownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemDropdownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.view.View) bindings[5]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the bit rather than OR-ing it in. 0x2 alone still passes the 0x3 test in
                // executeBindings, so the icon is refreshed from showInfo.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a visibility update has not run yet. The all-ones start value
            // keeps this true until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /** The BR ids are not known here, so no id sets a variable; callers use the setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setData(@Nullable Question data) {
        this.mData = data;
    }

    @Override
    public void setQuestionPos(@Nullable Integer questionPos) {
        this.mQuestionPos = questionPos;
    }

    @Override
    public void setShowInfo(@Nullable Boolean showInfo) {
        this.mShowInfo = showInfo;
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
            // Copies and zeroes the bits in one locked step. A setShowInfo call that arrives
            // afterwards sets a fresh bit and rebinds again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setShowInfo(true) gives VISIBLE; null or false gives GONE.
            this.questionDropdownInfoIv.setVisibility(Boolean.TRUE.equals(mShowInfo) ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flags: 0x1L showInfo, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
