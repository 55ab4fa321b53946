/*
 * Fills the home screen's eleven view slots and runs a dirty-flag cycle that has nothing to bind.
 * The constructor fills the slots, passes them to the base class in its parameter order and
 * invalidates. executeBindings only clears the flags, so hasPendingBindings turns false after the
 * first pass and stays false unless invalidateAll runs again.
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
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 are found by id. Slot 0 is the root refresh layout.
        sViewsWithIds.put(R.id.homeUserAvatar, 1);
        sViewsWithIds.put(R.id.homeWelcomeUser, 2);
        sViewsWithIds.put(R.id.homeUserLevel, 3);
        sViewsWithIds.put(R.id.homeUserLevelProgress, 4);
        sViewsWithIds.put(R.id.homeUserLevelNote, 5);
        sViewsWithIds.put(R.id.askElaEdt, 6);
        sViewsWithIds.put(R.id.elaTilesRv, 7);
        sViewsWithIds.put(R.id.homeLeaderboard, 8);
        sViewsWithIds.put(R.id.opportunitiesMsv, 9);
        sViewsWithIds.put(R.id.opportunitiesRv, 10);
    }

    /**
     * Starts as all ones, but invalidateAll in the constructor sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in the base class's alphabetical parameter order. For example,
        // homeUserLevel takes slot 3 and homeWelcomeUser slot 2, so reordering arguments would put
        // the wrong view in a field or fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.kennyc.view.MultiStateView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        // Clears the root's plain tag. setRootTag then records this binding on the same view.
        this.homeSwipeRefreshLayout.setTag(null);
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
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only clears the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
