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
 * Base for the item_gig_opportunity data binding (a gig in the home feed); the implementation
 * subclass binds the gig's title and the reward.
 */
public abstract class ItemGigOpportunityBinding extends ViewDataBinding {
  @NonNull
  public final Button gigLogNowBtn;

  @NonNull
  public final TextView gigRewardTv;

  @NonNull
  public final TextView gigTitleTv;

  /**
   * The title is read from this gig's survey task. Null clears the title.
   */
  protected Gig mGig;

  /** The reward as the adapter formats it (e.g. "1.500"). */
  protected String mReward;

  /** A no-payout gig shows no reward. */
  protected Boolean mNoPayout;

  /**
   * Parameter order is button, reward, title; the implementation passes slots 3, 2 and 1 to match.
   */
  public ItemGigOpportunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button gigLogNowBtn, TextView gigRewardTv, TextView gigTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gigLogNowBtn = gigLogNowBtn;
    this.gigRewardTv = gigRewardTv;
    this.gigTitleTv = gigTitleTv;
  }

  /**
   * In the implementation, setting a value marks its dirty bit and schedules a rebind. It also
   * notifies the property.
   */
  public abstract void setGig(@Nullable Gig gig);

  @Nullable
  public Gig getGig() {
    return mGig;
  }

  public abstract void setReward(@Nullable String reward);

  @Nullable
  public String getReward() {
    return mReward;
  }

  public abstract void setNoPayout(@Nullable Boolean noPayout);

  @Nullable
  public Boolean getNoPayout() {
    return mNoPayout;
  }

  @NonNull
  public static ItemGigOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is never set; these overloads pass null for it.
    DataBindingUtil.getDefaultComponent();
    // Both short inflate overloads reach the deprecated four-argument form with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemGigOpportunityBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // No parent and not attached, so the root's layout_ attributes are not applied until a caller
    // adds the view.
    return inflate(inflater, null, false, null);
  }

  @NonNull
  public static ItemGigOpportunityBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds with a null component.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static ItemGigOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through unchanged to inflateInternal, with the item_gig_opportunity
    // layout.
    return ViewDataBinding.<ItemGigOpportunityBinding>inflateInternal(inflater, R.layout.item_gig_opportunity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGigOpportunityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_gig_opportunity.
    return (ItemGigOpportunityBinding)bind(component, view, R.layout.item_gig_opportunity);
  }
}
