/*
 * Connects the sign-in layout's views to the binding's two variables and to the nested toolbar
 * binding. Construction maps the inflated hierarchy into a 16-slot array, hands the slots to the
 * base constructor, registers the toolbar as a child and marks everything dirty. Each setter
 * stores its value, sets one bit in mDirtyFlags under the instance lock, notifies observers and
 * schedules a rebind. executeBindings later reads and clears those bits, pushes only the affected
 * values into the views, then runs the toolbar's own bindings. Invalidation, pending-binding
 * checks and the lifecycle owner all reach the toolbar as well.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.renlaro.app.R;

/**
 * Binds the sign-in layout: clickListener goes to the login, sign-up and forgot-password views
 * (binding_1 to binding_3), headerTitle to the title (binding_4); the included toolbar is local
 * field 0.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The title text view is reached only through this private field, since the base type has no
     * field for it.
     */
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;

    static {
        // Slot 0 is the root, 1 to 4 the tagged views, 5 the included toolbar, 6 to 15 the id-only
        // views.
        sIncludes = new IncludedLayouts(16);
        // Declares that the root (index 0) holds one include of toolbar_black, and that its
        // binding goes into slot 5.
        sIncludes.setIncludes(
            0,
            new String[] {"toolbar_black"},
            new int[] {5},
            new int[] {R.layout.toolbar_black});
        // Maps view ids to slots for views that have an id but no binding tag. mapBindings puts
        // each such view into the slot given here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ccp, 6);
        sViewsWithIds.put(R.id.etEmail, 7);
        sViewsWithIds.put(R.id.loginPasswordInputText, 8);
        sViewsWithIds.put(R.id.loginPhoneInputText, 9);
        sViewsWithIds.put(R.id.rbEmail, 10);
        sViewsWithIds.put(R.id.rbMobile, 11);
        sViewsWithIds.put(R.id.tabLayout, 12);
        sViewsWithIds.put(R.id.tetEmail, 13);
        sViewsWithIds.put(R.id.tetNumber, 14);
        sViewsWithIds.put(R.id.tetPass, 15);
    }

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before any field is assigned. The private constructor then
        // only casts and stores the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 1 because the toolbar is the one observed field (id 0 in
        // onFieldChange). Slot order differs from parameter order: tvForgot comes from slot 3 and
        // tvSignUp from slot 2.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.hbb20.CountryCodePicker) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.renlaro.app.databinding.ToolbarBlackBinding) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // The bound views' tags are cleared so they are not read as unprocessed binding tags.
        this.btnLogin.setTag(null);
        this.tvSignUp.setTag(null);
        this.tvForgot.setTag(null);
        // The root and the title view are kept in private fields, since the base type exposes
        // neither.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        // Registers the toolbar as a child binding, so its bindings run inside executeBindings.
        setContainedBinding(this.tool);
        // Tags the root with this binding, so a later lookup of the binding for that view returns
        // this instance.
        setRootTag(root);
        // Runs last, after every view field is set, so the first executeBindings can reach all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags instead of ORing them. 0x8 on its own already selects both the
                // title branch and the listener branch in executeBindings.
                mDirtyFlags = 0x8L;
        }
        // The toolbar is invalidated too, so it also rebinds in full when executeBindingsOn(tool)
        // runs.
        tool.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as every write to mDirtyFlags. When no local bit is set, the answer
        // comes from the toolbar.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return tool.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two variables, so a caller that sets variables
        // by id can spot an unknown one. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 14 is the id of the headerTitle variable, 4 of clickListener
        if (14 == variableId) {
            setHeaderTitle((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderTitle(@Nullable java.lang.String HeaderTitle) {
        // The value is stored before the dirty bit is set, so any pass that sees the bit also
        // reads the new title.
        this.mHeaderTitle = HeaderTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding under property id 14.
        notifyPropertyChanged(14);
        // requestRebind schedules the pass instead of running it now, so several setter calls in a
        // row are handled by one executeBindings.
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Follows the same pattern as setHeaderTitle, with bit 0x4 and property id 4. A null
        // listener is stored too, and it later removes the click listeners from all three views.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so any lifecycle-aware bindings inside it follow this
        // screen.
        tool.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change to the whole toolbar reference (field 0, property 0) dirties this binding.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the framework that this change needs a rebind.
            return true;
        }
        // Any other field or property change is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // the pass sets a fresh bit and gets a pass of its own, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local after the flags were cleared, so both branches work
        // from the same values.
        java.lang.String headerTitle = mHeaderTitle;
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0xa is 0x2 | 0x8, so the title is written when it changed or on full invalidation. For
        // example, after only setClickListener the flags are 0x4, 0x4 & 0xa = 0, and the title
        // view is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, headerTitle);
        }
        // 0xc is 0x4 | 0x8. One listener instance goes to all three views and receives the clicked
        // view as its argument. After only setHeaderTitle the flags are 0x2, 0x2 & 0xc = 0, and
        // the listeners stay as they were.
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnLogin.setOnClickListener(clickListener);
            this.tvSignUp.setOnClickListener(clickListener);
            this.tvForgot.setOnClickListener(clickListener);
        }
        // Runs the toolbar's pending bindings after this binding's own, whether or not any local
        // bit was set.
        executeBindingsOn(tool);
    }
    // dirty flags: 0x1L tool, 0x2L headerTitle, 0x4L clickListener, 0x8L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
