/*
 * Builds the price row's binding and tracks dirty bits for currencyCode. setCurrencyCode marks bit
 * 0x1 and requests a rebind, and invalidateAll marks 0x2. executeBindings takes and clears the
 * bits under the lock and, if either bit was set, writes a non-empty currency into currencyTv. The
 * position is stored without marking anything, so setting it never causes a pass.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.renlaro.app.R;

/**
 * Binds currencyCode (the gig's currency in the picker); the item writes the label and the answer.
 */
public class ItemQuestionPriceBindingImpl extends ItemQuestionPriceBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.question_price_tv, 1);
        sViewsWithIds.put(R.id.price_text_input, 2);
        sViewsWithIds.put(R.id.price_edt, 3);
        sViewsWithIds.put(R.id.currency_text_input, 4);
        sViewsWithIds.put(R.id.currency_tv, 5);
    }

    public ItemQuestionPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemQuestionPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's alphabetical order. Slots 4, 5, 3, 2 and 1
        // fill the currency layout, currency field, price edit text, price layout and question
        // text.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.AutoCompleteTextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it replaces the all-ones start value. Dropping
                // a pending 0x1 changes nothing, since 0x2 passes the same test.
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

    /** The BR ids are not known here, so no id sets a variable; callers use the setters. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setQuestionPos(@Nullable Integer questionPos) {
        this.mQuestionPos = questionPos;
    }

    @Override
    public void setCurrencyCode(@Nullable String currencyCode) {
        this.mCurrencyCode = currencyCode;
        synchronized(this) {
            // Set under the lock so it cannot fall between executeBindings' copy and clear.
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
            // A setter that runs after this clear marks fresh bits and requests its own pass. For
            // example, setCurrencyCode("EUR") before the first pass makes the bits 0x2 | 0x1 =
            // 0x3; this line copies 0x3, leaves 0, and EUR is written.
            mDirtyFlags = 0;
        }
        // A gig's currency fills the picker without opening its list; none leaves the picker as is.
        if ((dirtyFlags & 0x3L) != 0 && mCurrencyCode != null && !mCurrencyCode.isEmpty()) {
            this.currencyTv.setText(mCurrencyCode, false);
        }
    }
    // dirty flags: 0x1L currencyCode, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
