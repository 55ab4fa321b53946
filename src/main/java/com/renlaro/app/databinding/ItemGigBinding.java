package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Gig;

/**
 * Base for the item_gig data binding (a gig in the gigs tab's active list); the implementation
 * subclass binds the title, the reward, the expiry date and the start button's label.
 */
public abstract class ItemGigBinding extends ViewDataBinding {
  @NonNull
  public final TextView gigExpiryTv;

  @NonNull
  public final TextView gigRewardTv;

  @NonNull
  public final TextView gigTitleTv;

  @NonNull
  public final Button startNowBtn;

  /**
   * The title is read from this gig's survey task. Null clears the title.
   */
  protected Gig mSurvey;

  /** A demographic gig never expires and starts its own survey. */
  protected Boolean mIsDemographic;

  /** The reward as the adapter formats it (e.g. "$ 1.5"). */
  protected String mReward;

  /** A no-payout gig shows no reward. */
  protected Boolean mNoPayout;

  /** The expiry date as the adapter formats it, or null when unknown. */
  protected String mExpiryDate;

  /**
   * Parameter order is expiry, reward, title, button; the implementation passes slots 3, 2, 1 and
   * 4 to match.
   */
  public ItemGigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gigExpiryTv, TextView gigRewardTv, TextView gigTitleTv, Button startNowBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gigExpiryTv = gigExpiryTv;
    this.gigRewardTv = gigRewardTv;
    this.gigTitleTv = gigTitleTv;
    this.startNowBtn = startNowBtn;
  }

  /**
   * In the implementation each setter sets its own dirty bit and schedules a rebind. Several
   * setters in a row give a single pass.
   */
  public abstract void setSurvey(@Nullable Gig survey);

  public abstract void setIsDemographic(@Nullable Boolean isDemographic);

  public abstract void setReward(@Nullable String reward);

  public abstract void setNoPayout(@Nullable Boolean noPayout);

  public abstract void setExpiryDate(@Nullable String expiryDate);

  @NonNull
  public static ItemGigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is never set; these overloads pass null for it.
    DataBindingUtil.getDefaultComponent();
    // Inflates item_gig with a null component.
    return ViewDataBinding.<ItemGigBinding>inflateInternal(inflater, R.layout.item_gig, root, attachToRoot, null);
  }

  @NonNull
  public static ItemGigBinding bind(@NonNull View view) {
    // The cast holds only if the view was inflated from item_gig.
    return (ItemGigBinding)bind(null, view, R.layout.item_gig);
  }
}
