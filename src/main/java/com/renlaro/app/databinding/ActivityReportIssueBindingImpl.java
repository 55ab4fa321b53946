/*
 * Maps the report-issue views into slots at construction and tracks pending work with a single
 * dirty bit, as the layout binds no variables and observes no fields. The constructor walks the
 * view tree into a five-slot array, gives slots 1 to 4 to the base fields, tags the root and
 * schedules a first pass. hasPendingBindings reports true until executeBindings clears the flag.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renlaro.app.R;

/**
 * A binding with no variables, used only to look up views; executing it clears the dirty state.
 */
public class ActivityReportIssueBindingImpl extends ActivityReportIssueBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 is the root, so the four ids take slots 1 to 4 and the array size passed below is
        // 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.report_issue_toolbar, 1);
        sViewsWithIds.put(R.id.title_edt, 2);
        sViewsWithIds.put(R.id.desc_edt, 3);
        sViewsWithIds.put(R.id.btn_send, 4);
    }

    /**
     * All bits set means the binding is pending from the start; invalidateAll in the constructor
     * then narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityReportIssueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityReportIssueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base constructor's parameter order, so btnSend from slot 4 comes first.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
