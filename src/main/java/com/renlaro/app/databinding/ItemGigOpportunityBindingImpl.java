/*
 * Binds the three feed-gig variables on a four-bit field: gig 0x1, noPayout 0x2, reward 0x4, and
 * 0x8 for a full refresh. Each setter stores its value, ORs its bit under the lock, notifies
 * listeners and requests a rebind. executeBindings takes and clears the bits and updates the title
 * or the reward view only when their bits say so. The button is only looked up and handed to the
 * base class.
 */
package com.renlaro.app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Gig;

/**
 * Binds a feed gig: its task's title, and the reward unless the gig pays nothing.
 */
public class ItemGigOpportunityBindingImpl extends ItemGigOpportunityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // The button has an id but no expression: slot 3, after the root and the two bound texts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gigLogNowBtn, 3);
  }

  public ItemGigOpportunityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: root 0, title 1, reward 2 and the id-mapped button 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemGigOpportunityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The views that carry expressions are reset here; the button is not among them.
    this.mboundView0.setTag(null);
    this.gigRewardTv.setTag(null);
    this.gigTitleTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The full-refresh bit alone is part of both masks in executeBindings, so every view
      // updates.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Variable ids: gig 13, noPayout 23, reward 32.
    if (13 == variableId) {
      setGig((Gig) variable);
    } else if (23 == variableId) {
      setNoPayout((Boolean) variable);
    } else if (32 == variableId) {
      setReward((String) variable);
    } else {
      // False tells the caller this layout declares no variable with that id.
      return false;
    }
    return true;
  }

  /**
   * The bit is set under the same lock executeBindings uses to read and clear the flags, so a
   * change during a pass is either picked up by that pass or left for the next one.
   */
  @Override
  public void setGig(@Nullable Gig Gig) {
    this.mGig = Gig;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setNoPayout(@Nullable Boolean NoPayout) {
    this.mNoPayout = NoPayout;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setReward(@Nullable String Reward) {
    this.mReward = Reward;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(32);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Gig gig = mGig;
    String title = null;
    // 0x9 is the gig bit or a full refresh; the title stays null when gig is null, and the next
    // step then clears the view.
    if ((dirtyFlags & 0x9L) != 0 && gig != null) {
      title = gig.getSurveyTask().getTitle();
    }
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.gigTitleTv, title);
    }
    // 0xe covers noPayout, reward and a full refresh: noPayout true clears and hides the reward,
    // while null or false shows the reward string, e.g. "1.500".
    if ((dirtyFlags & 0xeL) != 0) {
      // A null noPayout counts as paying.
      boolean noPayout = Boolean.TRUE.equals(mNoPayout);
      TextViewBindingAdapter.setText(this.gigRewardTv, noPayout ? null : mReward);
      this.gigRewardTv.setVisibility(noPayout ? View.GONE : View.VISIBLE);
    }
  }
  /* flag mapping
      flag 0 (0x1L): gig
      flag 1 (0x2L): noPayout
      flag 2 (0x4L): reward
      flag 3 (0x8L): end
    flag mapping end*/
}
