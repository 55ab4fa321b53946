/*
 * Binds the forgot-password screen's views and its single clickListener variable to a layout whose
 * root contains an included black toolbar binding. The static tables tell mapBindings where each
 * view goes in a fifteen-slot array, and the constructor hands those slots to the superclass.
 * Setters and the toolbar's change callback set bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits, reapplies the click
 * listener to getCodeBtn when needed, and then runs the toolbar binding's own pending bindings.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.renlaro.app.R;

public class ActivityForgotPasswordBindingImpl extends ActivityForgotPasswordBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Fifteen slots match the count passed to mapBindings. The include descriptor says the
        // root in slot 0 contains the toolbar_black layout, whose binding goes to slot 2.
        sIncludes = new IncludedLayouts(15);
        sIncludes.setIncludes(
            0, 
            new String[] {"toolbar_black"},
            new int[] {2},
            new int[] {R.layout.toolbar_black});
        // Views found by ID go to slots 3 to 14. Slot 1, the get-code button, has no entry here,
        // so mapBindings finds it by its binding tag instead. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.tvInfo, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.emailRadioButton, 6);
        sViewsWithIds.put(R.id.mobileRadioButton, 7);
        sViewsWithIds.put(R.id.emailLayout, 8);
        sViewsWithIds.put(R.id.mobileLayout, 9);
        sViewsWithIds.put(R.id.ccp, 10);
        sViewsWithIds.put(R.id.tetNumber, 11);
        sViewsWithIds.put(R.id.etNumber, 12);
        sViewsWithIds.put(R.id.tetEmail, 13);
        sViewsWithIds.put(R.id.etEmail, 14);
    }

    public ActivityForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated hierarchy once and passes the resulting array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to track one observed local field, the toolbar binding, which
        // onFieldChange knows as field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.hbb20.CountryCodePicker) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.renlaro.app.databinding.ToolbarBlackBinding) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        // Clears the binding tags set in the layout now that the views are held in fields.
        this.getCodeBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding so that it rebinds together with this one.
        setContainedBinding(this.tool);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the listener, even if none
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with the full-refresh bit.
                // 0x4 still passes the 0x6 test in executeBindings, so the listener is reapplied.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated as well, so a full refresh reaches the included layout.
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
        // Also reports pending work in the toolbar, because its bindings run as part of this
        // binding's pass.
        if (tool.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than the click listener's leaves the value unused and returns
        // false.
        boolean variableSet = true;
        // 4 is the id of the clickListener variable
        if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // A null listener is stored too. Once bound, setOnClickListener(null) leaves the button
        // without a click listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 4 before scheduling the rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so that the included toolbar observes the same lifecycle.
        tool.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding counted in the constructor; any other local
                // field id reports no change.
                return onChangeTool((com.renlaro.app.databinding.ToolbarBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTool(com.renlaro.app.databinding.ToolbarBlackBinding Tool, int fieldId) {
        // Only field id 0 sets the toolbar bit. Other field ids return false and record nothing.
        if (fieldId == 0) {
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
        // Takes a snapshot and clears the flags in one locked step, so changes made while bindings
        // run set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Mask 0x6 covers the listener bit and the full-refresh bit. A toolbar-only change gives
        // 0x1 & 0x6 = 0 and skips the listener. setClickListener gives 0x2 & 0x6 = 2 and reapplies
        // it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.getCodeBtn.setOnClickListener(clickListener);
        }
        // The toolbar's own bindings run on every pass, whatever bits were set here.
        executeBindingsOn(tool);
    }
    // dirty flags: 0x1L tool, 0x2L clickListener, 0x4L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
