/*
 * Owns the included header binding as its only child and forwards the dirty-flag cycle to it. The
 * static include table tells mapBindings that slot 1 holds a layout_header binding inside the
 * root, and setContainedBinding registers that binding as local field 0. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also reach the header, and executeBindings runs
 * the header's pending bindings.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.renlaro.app.R;

/**
 * Binds the connect-payment layout: only the included header (local field 0).
 */
public class ActivityConnectPaymentBindingImpl extends ActivityConnectPaymentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        // Sized to the two slots: index 0 in setIncludes is the root that contains the include,
        // and its single entry places the header binding in slot 1.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(
            0,
            new String[] {"layout_header"},
            new int[] {1},
            new int[] {R.layout.layout_header});
        sViewsWithIds = new SparseIntArray();
    }

    public ActivityConnectPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityConnectPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the header binding.
        super(bindingComponent, root, 1
            , (com.renlaro.app.databinding.LayoutHeaderBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.tool);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        tool.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with none of its own flags set, this binding can still have pending work inside the
        // header.
        return tool.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so anything it observes follows the screen's lifecycle.
        tool.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the header and fieldId 0 means all of its properties. Returning true asks for
        // a rebind, so a change anywhere in the header sets bit 0x1.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The snapshot is never checked: every pass runs the header's bindings, whatever flags
        // were set.
        executeBindingsOn(tool);
    }
    // dirty flags: 0x1L tool, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
