/*
 * Connects the profile layout's views to typed fields and gives one click listener to three of
 * them. The constructor maps 11 slots from the inflated tree and hands them to the base type. It
 * then clears the tags of the root and the three clickable views and calls invalidateAll. Setting
 * the listener, through setClickListener or setVariable with id 4, sets a dirty bit and asks for a
 * rebind. executeBindings then takes and clears the bits under the object's lock, and if either
 * bit is set it gives the listener to the avatar, the edit icon and the logout card.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renlaro.app.R;

/**
 * Binds the profile tab: clickListener goes to the avatar (binding_1), the edit icon (binding_2)
 * and the logout card (binding_3); the other views are found by id.
 */
public class FragmentMyProfileBindingImpl extends FragmentMyProfileBinding {

    /**
     * There are no included layouts, so mapBindings fills slots only from tagged views and the id
     * table below.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (the refresh layout), 1 to 3 the clickable views, 4 to 11 id-only.
        sIncludes = null;
        // Keys are view ids and values are the slots they land in. Each value must match the index
        // the private constructor reads; for example, btnBrivoNo at 9 is read back as bindings[9]
        // and cast to MaterialButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profileToolbar, 4);
        sViewsWithIds.put(R.id.tvFName, 5);
        sViewsWithIds.put(R.id.nameSpace, 6);
        sViewsWithIds.put(R.id.tvEmail, 7);
        sViewsWithIds.put(R.id.tvContact, 8);
        sViewsWithIds.put(R.id.btnBrivoNo, 9);
        sViewsWithIds.put(R.id.rvProfile, 10);
    }

    public FragmentMyProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, one more than index 10, the highest used, which holds rvProfile.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentMyProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must fit the view that sits in that slot of the inflated layout, or
        // construction fails with a ClassCastException. The 0 means the binding observes no
        // fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // The bound views' tags are cleared so they are not read as unprocessed binding tags.
        this.profileImage.setTag(null);
        this.editProfile.setTag(null);
        this.cardLogout.setTag(null);
        this.swipe.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty so the first pass hands the views the listener, which stays null
        // until one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is overwritten. 0x2 alone still
                // passes the 0x3 mask in executeBindings, so the listener is applied anyway.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the clickListener variable
        if (4 == variableId) {
            // A value that is not an OnClickListener throws ClassCastException here. Null passes
            // the cast and is later handed to all three views as their listener.
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // ORed so that a pending invalidate bit survives until executeBindings takes the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 4 are told of the change before the rebind is scheduled.
        notifyPropertyChanged(4);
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
            // The flags are copied and zeroed in one locked step. A setter that runs afterwards
            // therefore sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all three views get the same listener, even if a setter replaces it during
        // the pass.
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: after setClickListener alone the flags are 0x1, and 0x1 & 0x3 is 1, so the
        // listener is applied. With flags 0, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.profileImage.setOnClickListener(clickListener);
            this.editProfile.setOnClickListener(clickListener);
            this.cardLogout.setOnClickListener(clickListener);
        }
    }
    // dirty flags: 0x1L clickListener, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
