/*
 * Concrete binding for the outlet row. mapBindings fills a 5-slot array, and the constructor
 * passes the views to the base and clears the tags of the root and the two texts. Only the name
 * and address texts are bound; claimBtn and statusIv are reachable through the base fields, but no
 * binding code writes to them. mDirtyFlags uses 0x1 for the outlet and 0x2 for a full refresh.
 * executeBindings copies and clears the flags under the lock, then writes both texts when either
 * bit is set.
 */
package com.renlaro.app.features.outlets.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.renlaro.app.core.data.model.response.Outlet;
import com.renlaro.app.features.outlets.R;

/**
 * Binds an Outlet into a row: outletName and address into their texts.
 */
public class ItemOutletBindingImpl extends ItemOutletBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Every bit starts set until the constructor's invalidateAll replaces the value with 0x2.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slots 0 to 2 are the root and the bound texts; the button and the icon are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.claimBtn, 3);
    sViewsWithIds.put(R.id.statusIv, 4);
  }

  public ItemOutletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root, name (1), address (2), button (3) and icon (4).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemOutletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes the views in the order button, address, name, icon, which is why
    // the slot indexes run out of sequence.
    super(bindingComponent, root, 0, (MaterialButton) bindings[3], (TextView) bindings[2],
        (TextView) bindings[1], (ImageView) bindings[4]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.outletAddressTv.setTag(null);
    this.outletNameTv.setTag(null);
    setRootTag(root);
    // The first pass writes both texts even before any outlet is set.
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

  /**
   * A value that is not an Outlet throws ClassCastException from the cast before anything is
   * stored; in every other case the method returns true.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The outlet variable is the only one, so any id sets it.
    setOutlet((Outlet) variable);
    return true;
  }

  @Override
  public void setOutlet(@Nullable Outlet Outlet) {
    this.mOutlet = Outlet;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // No property-change notification is sent here, only the rebind request.
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the same lock means a setOutlet that arrives afterwards is handled in the
      // next pass.
      mDirtyFlags = 0;
    }
    String outletName = null;
    String outletAddress = null;
    Outlet outlet = mOutlet;
    // 0x3 covers both the outlet bit and the full refresh. A setOutlet after the first bind leaves
    // 0x1, and 0x1 & 0x3 is nonzero, so both texts are rewritten.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null outlet both strings stay null and both texts are cleared.
      if (outlet != null) {
        outletName = outlet.getOutletName();
        outletAddress = outlet.getAddress();
      }
      TextViewBindingAdapter.setText(this.outletNameTv, outletName);
      TextViewBindingAdapter.setText(this.outletAddressTv, outletAddress);
    }
  }
  /* flag mapping
      flag 0 (0x1L): Outlet
      flag 1 (0x2L): end
    flag mapping end*/
}
