/*
 * Declares the typed view fields and the mapper variable of the item_leaderboard row binding, and
 * leaves setMapper to a subclass. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the item_leaderboard layout id. In this package the
 * mapper answers that id with an ItemLeaderboardBindingImpl.
 */
package com.renlaro.app.features.leaderboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.renlaro.app.core.data.model.response.LeaderboardMapper;
import com.renlaro.app.features.leaderboard.R;

public abstract class ItemLeaderboardBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final LinearLayout medalist;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView percentile;

  @NonNull
  public final TextView rank;

  /**
   * Holds the mapper stored by the subclass's setMapper; getMapper returns it, and it stays null
   * until one is stored.
   */
  protected LeaderboardMapper mMapper;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The five views are stored as given, so a
   * subclass must supply them from its own view lookup.
   */
  public ItemLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatar, LinearLayout medalist, TextView name, TextView percentile,
      TextView rank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.medalist = medalist;
    this.name = name;
    this.percentile = percentile;
    this.rank = rank;
  }

  /**
   * ItemLeaderboardBindingImpl stores the mapper, marks it dirty and schedules a rebind; null is
   * accepted.
   */
  public abstract void setMapper(@Nullable LeaderboardMapper mapper);

  @Nullable
  public LeaderboardMapper getMapper() {
    return mMapper;
  }

  @NonNull
  public static ItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is never set; these overloads pass null for it.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Goes to the two-argument overload, which inflates with no parent and no attachment.
   */
  @NonNull
  public static ItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemLeaderboardBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static ItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLeaderboardBinding>inflateInternal(inflater, R.layout.item_leaderboard, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLeaderboardBinding>inflateInternal(inflater, R.layout.item_leaderboard, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemLeaderboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes a view inflated from item_leaderboard. With this package's mapper, a view
    // with the wrong tag fails earlier with IllegalArgumentException.
    return (ItemLeaderboardBinding)bind(component, view, R.layout.item_leaderboard);
  }
}
