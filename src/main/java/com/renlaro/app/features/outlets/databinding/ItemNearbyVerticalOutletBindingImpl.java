/*
 * Concrete binding for the nearby-outlet card. mapBindings fills a 7-slot array from the root, and
 * the private constructor hands those slots to the base. The constructor then clears the bound
 * views' tags and calls invalidateAll to schedule a first full bind. Each setter stores its value,
 * ORs a bit into mDirtyFlags under the object's lock and requests a rebind. executeBindings takes
 * and clears the flags in one step and rewrites only the views whose bits are set: 0x1 for outlet,
 * 0x2 for canStartSurvey, 0x4 for a full refresh.
 */
package com.renlaro.app.features.outlets.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.renlaro.app.features.outlets.R;

import model.IdentifiedItem;

/**
 * Binds an IdentifiedItem into a card: locationName, address and distanceLabel, and the action's
 * label from canStartSurvey.
 */
public class ItemNearbyVerticalOutletBindingImpl extends ItemNearbyVerticalOutletBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Views with ids but no expressions go in slots 5 and 6; 0 is the root, 1 to 4 the bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.outletIv, 5);
    sViewsWithIds.put(R.id.outletContentLl, 6);
  }

  public ItemNearbyVerticalOutletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the slot count: the root, four bound views and two views known only by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemNearbyVerticalOutletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots: name 1, address 2, distance 3, action 4.
    super(bindingComponent, root, 0, (MaterialButton) bindings[4], (TextView) bindings[2],
        (LinearLayout) bindings[6], (TextView) bindings[3], (ImageView) bindings[5], (TextView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The bound views' tags are cleared once they are mapped.
    this.mboundView0.setTag(null);
    this.actionBtn.setTag(null);
    this.outletAddressTv.setTag(null);
    this.outletDistanceTv.setTag(null);
    this.outletNameTv.setTag(null);
    setRootTag(root);
    // Sets 0x4, which passes both masks in executeBindings (0x5 and 0x6), so the first pass fills
    // every view even while both variables are still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, which drops any pending bits; 0x4 alone already covers both
      // masks.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit waits for executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Variable ids: 1 outlet, 2 canStartSurvey.
    if (1 == variableId) {
      setOutlet((IdentifiedItem) variable);
    } else if (2 == variableId) {
      setCanStartSurvey((Boolean) variable);
    } else {
      // An unknown id returns false, so the caller can tell the variable does not belong to this
      // binding.
      return false;
    }
    return true;
  }

  @Override
  public void setOutlet(@Nullable IdentifiedItem Outlet) {
    this.mOutlet = Outlet;
    synchronized(this) {
      // The OR happens under the lock, so a setter racing executeBindings's read-and-clear keeps
      // its bit for the next pass.
      mDirtyFlags |= 0x1L;
    }
    // 1 is the outlet variable's id, the same one setVariable matches.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setCanStartSurvey(@Nullable Boolean CanStartSurvey) {
    this.mCanStartSurvey = CanStartSurvey;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are read and cleared under one lock; a setter that runs after this point is handled
      // in the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    IdentifiedItem outlet = mOutlet;
    String outletLocationName = null;
    String outletAddress = null;
    String outletDistanceLabel = null;
    // 0x5 means the outlet changed or a full refresh is due. For example, a lone setCanStartSurvey
    // leaves 0x2; 0x2 & 0x5 is 0, so the texts are skipped, and 0x2 & 0x6 is 2, so the button is
    // relabelled.
    if ((dirtyFlags & 0x5L) != 0) {
      // With a null outlet the three strings stay null, so all three texts are cleared rather than
      // keeping the previous outlet's values.
      if (outlet != null) {
        outletLocationName = outlet.getLocationName();
        outletAddress = outlet.getAddress();
        outletDistanceLabel = outlet.getDistanceLabel();
      }
      TextViewBindingAdapter.setText(this.outletNameTv, outletLocationName);
      TextViewBindingAdapter.setText(this.outletAddressTv, outletAddress);
      TextViewBindingAdapter.setText(this.outletDistanceTv, outletDistanceLabel);
    }
    // 0x6 means canStartSurvey changed or a full refresh is due.
    if ((dirtyFlags & 0x6L) != 0) {
      // A null flag reads as false (Directions).
      boolean canStart = Boolean.TRUE.equals(mCanStartSurvey);
      this.actionBtn.setText(canStart ? R.string.start_survey : R.string.get_directions);
    }
  }
  /* flag mapping
      flag 0 (0x1L): outlet
      flag 1 (0x2L): canStartSurvey
      flag 2 (0x4L): end
    flag mapping end*/
}
