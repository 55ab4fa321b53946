/*
 * Turns the five gig variables into the row's texts, visibility and button label with a dirty-bit
 * scheme. Each setter stores its value and goes through mark, which ORs one bit into mDirtyFlags,
 * notifies listeners and asks for a rebind. executeBindings later takes and clears the bits under
 * the lock and touches only the views whose inputs changed. Bit 0x20 means a full refresh and sits
 * in every mask of executeBindings, so invalidateAll, which the constructor calls, makes all views
 * update.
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
 * Binds an active gig: its task's title, the reward unless the gig pays nothing, the expiry date
 * unless the gig is demographic (those never expire), and the start button's label.
 */
public class ItemGigBindingImpl extends ItemGigBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set so nothing is skipped before the first pass; the constructor's
   * invalidateAll then replaces this with the full-refresh bit.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ItemGigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root, then title, reward, expiry and button in slots 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemGigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[2],
        (TextView) bindings[1], (Button) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.gigExpiryTv.setTag(null);
    this.gigRewardTv.setTag(null);
    this.gigTitleTv.setTag(null);
    this.startNowBtn.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because the full-refresh bit alone already selects every view.
      mDirtyFlags = 0x20L;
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
    // Variable ids: expiryDate 10, isDemographic 17, noPayout 23, reward 32, survey 35.
    if (10 == variableId) {
      setExpiryDate((String) variable);
    } else if (17 == variableId) {
      setIsDemographic((Boolean) variable);
    } else if (23 == variableId) {
      setNoPayout((Boolean) variable);
    } else if (32 == variableId) {
      setReward((String) variable);
    } else if (35 == variableId) {
      setSurvey((Gig) variable);
    } else {
      return false;
    }
    return true;
  }

  /**
   * The bit is set under the same lock that executeBindings uses to read and clear the flags, so a
   * change made during a pass is either seen by that pass or left for the next one.
   */
  private void mark(long flag, int fieldId) {
    synchronized(this) {
      mDirtyFlags |= flag;
    }
    notifyPropertyChanged(fieldId);
    super.requestRebind();
  }

  @Override
  public void setSurvey(@Nullable Gig Survey) {
    this.mSurvey = Survey;
    mark(0x1L, 35);
  }

  @Override
  public void setIsDemographic(@Nullable Boolean IsDemographic) {
    this.mIsDemographic = IsDemographic;
    mark(0x2L, 17);
  }

  @Override
  public void setReward(@Nullable String Reward) {
    this.mReward = Reward;
    mark(0x4L, 32);
  }

  @Override
  public void setNoPayout(@Nullable Boolean NoPayout) {
    this.mNoPayout = NoPayout;
    mark(0x8L, 23);
  }

  @Override
  public void setExpiryDate(@Nullable String ExpiryDate) {
    this.mExpiryDate = ExpiryDate;
    mark(0x10L, 10);
  }

  /**
   * No observable fields are tracked (the local field count is 0), so a field change never calls
   * for a rebind.
   */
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
    // 0x21 is the survey bit or a full refresh; a null survey clears the title.
    if ((dirtyFlags & 0x21L) != 0) {
      Gig survey = mSurvey;
      TextViewBindingAdapter.setText(this.gigTitleTv,
          survey == null ? null : survey.getSurveyTask().getTitle());
    }
    // 0x2c covers reward, noPayout and a full refresh. With noPayout true the text is cleared and
    // the view gone; with noPayout null and reward "$ 1.5" the view shows "$ 1.5".
    if ((dirtyFlags & 0x2cL) != 0) {
      // A null noPayout counts as paying.
      boolean noPayout = Boolean.TRUE.equals(mNoPayout);
      TextViewBindingAdapter.setText(this.gigRewardTv, noPayout ? null : mReward);
      this.gigRewardTv.setVisibility(noPayout ? View.GONE : View.VISIBLE);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      boolean demographic = Boolean.TRUE.equals(mIsDemographic);
      // The expiry line shows only when the gig is not demographic and a date string is present;
      // it is then filled into the gig_expires_on string.
      boolean hidden = demographic || mExpiryDate == null;
      TextViewBindingAdapter.setText(this.gigExpiryTv, hidden ? null
          : this.gigExpiryTv.getResources().getString(R.string.gig_expires_on, mExpiryDate));
      this.gigExpiryTv.setVisibility(hidden ? View.GONE : View.VISIBLE);
      // The label depends only on isDemographic, whose bit shares this block's 0x32 mask with
      // expiryDate and the full refresh.
      this.startNowBtn.setText(demographic ? R.string.gig_take_survey : R.string.mob_shared_start_now);
    }
  }
  /* flag mapping
      flag 0 (0x1L): survey
      flag 1 (0x2L): isDemographic
      flag 2 (0x4L): reward
      flag 3 (0x8L): noPayout
      flag 4 (0x10L): expiryDate
      flag 5 (0x20L): end
    flag mapping end*/
}
