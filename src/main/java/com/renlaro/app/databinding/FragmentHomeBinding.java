/*
 * Holds the home screen's eleven views as public final fields. These are the refresh layout at the
 * root, the user header (avatar, welcome text, level, progress and note), the ask box with its
 * tile list, the leaderboard view and the opportunities list inside a MultiStateView. There are no
 * bindable variables, so the fields are filled once and the screen's code reads and drives them
 * directly.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kennyc.view.MultiStateView;
import com.renlaro.app.R;

/**
 * Base type for the home tab; the root is the pull-to-refresh layout.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final EditText askElaEdt;

  @NonNull
  public final RecyclerView elaTilesRv;

  /**
   * Typed only as View, so any method specific to its class needs a cast first.
   */
  @NonNull
  public final View homeLeaderboard;

  /**
   * The same object as the binding's root view.
   */
  @NonNull
  public final SwipeRefreshLayout homeSwipeRefreshLayout;

  @NonNull
  public final ImageView homeUserAvatar;

  @NonNull
  public final TextView homeUserLevel;

  @NonNull
  public final TextView homeUserLevelNote;

  @NonNull
  public final ProgressBar homeUserLevelProgress;

  @NonNull
  public final TextView homeWelcomeUser;

  @NonNull
  public final MultiStateView opportunitiesMsv;

  @NonNull
  public final RecyclerView opportunitiesRv;

  /**
   * The parameters are in alphabetical order of the field names, so the Impl passes slots in that
   * order rather than in slot order.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText askElaEdt,
      RecyclerView elaTilesRv,
      View homeLeaderboard,
      SwipeRefreshLayout homeSwipeRefreshLayout,
      ImageView homeUserAvatar,
      TextView homeUserLevel,
      TextView homeUserLevelNote,
      ProgressBar homeUserLevelProgress,
      TextView homeWelcomeUser,
      MultiStateView opportunitiesMsv,
      RecyclerView opportunitiesRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.askElaEdt = askElaEdt;
    this.elaTilesRv = elaTilesRv;
    this.homeLeaderboard = homeLeaderboard;
    this.homeSwipeRefreshLayout = homeSwipeRefreshLayout;
    this.homeUserAvatar = homeUserAvatar;
    this.homeUserLevel = homeUserLevel;
    this.homeUserLevelNote = homeUserLevelNote;
    this.homeUserLevelProgress = homeUserLevelProgress;
    this.homeWelcomeUser = homeWelcomeUser;
    this.opportunitiesMsv = opportunitiesMsv;
    this.opportunitiesRv = opportunitiesRv;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot go to the inflater unchanged. With attachToRoot false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // The view has to be the root of an inflated fragment_home.
    return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
  }
}
