package com.renlaro.app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kennyc.view.MultiStateView;
import com.renlaro.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the home tab; the root is the pull-to-refresh layout.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull public final EditText askElaEdt;
  @NonNull public final RecyclerView elaTilesRv;
  @NonNull public final View homeLeaderboard;
  @NonNull public final SwipeRefreshLayout homeSwipeRefreshLayout;
  @NonNull public final ImageView homeUserAvatar;
  @NonNull public final TextView homeUserLevel;
  @NonNull public final TextView homeUserLevelNote;
  @NonNull public final ProgressBar homeUserLevelProgress;
  @NonNull public final TextView homeWelcomeUser;
  @NonNull public final MultiStateView opportunitiesMsv;
  @NonNull public final RecyclerView opportunitiesRv;

  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull EditText askElaEdt,
      @NonNull RecyclerView elaTilesRv, @NonNull View homeLeaderboard,
      @NonNull ImageView homeUserAvatar, @NonNull TextView homeUserLevel,
      @NonNull TextView homeUserLevelNote, @NonNull ProgressBar homeUserLevelProgress,
      @NonNull TextView homeWelcomeUser, @NonNull MultiStateView opportunitiesMsv,
      @NonNull RecyclerView opportunitiesRv) {
    this.rootView = rootView;
    this.askElaEdt = askElaEdt;
    this.elaTilesRv = elaTilesRv;
    this.homeLeaderboard = homeLeaderboard;
    this.homeSwipeRefreshLayout = rootView;
    this.homeUserAvatar = homeUserAvatar;
    this.homeUserLevel = homeUserLevel;
    this.homeUserLevelNote = homeUserLevelNote;
    this.homeUserLevelProgress = homeUserLevelProgress;
    this.homeWelcomeUser = homeWelcomeUser;
    this.opportunitiesMsv = opportunitiesMsv;
    this.opportunitiesRv = opportunitiesRv;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each required view is looked up in turn; the first one missing breaks out with its id.
    missingId: {
      id = R.id.askElaEdt;
      EditText askElaEdt = ViewBindings.findChildViewById(rootView, id);
      if (askElaEdt == null) break missingId;
      id = R.id.elaTilesRv;
      RecyclerView elaTilesRv = ViewBindings.findChildViewById(rootView, id);
      if (elaTilesRv == null) break missingId;
      id = R.id.homeLeaderboard;
      View homeLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (homeLeaderboard == null) break missingId;
      id = R.id.homeUserAvatar;
      ImageView homeUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (homeUserAvatar == null) break missingId;
      id = R.id.homeUserLevel;
      TextView homeUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (homeUserLevel == null) break missingId;
      id = R.id.homeUserLevelNote;
      TextView homeUserLevelNote = ViewBindings.findChildViewById(rootView, id);
      if (homeUserLevelNote == null) break missingId;
      id = R.id.homeUserLevelProgress;
      ProgressBar homeUserLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeUserLevelProgress == null) break missingId;
      id = R.id.homeWelcomeUser;
      TextView homeWelcomeUser = ViewBindings.findChildViewById(rootView, id);
      if (homeWelcomeUser == null) break missingId;
      id = R.id.opportunitiesMsv;
      MultiStateView opportunitiesMsv = ViewBindings.findChildViewById(rootView, id);
      if (opportunitiesMsv == null) break missingId;
      id = R.id.opportunitiesRv;
      RecyclerView opportunitiesRv = ViewBindings.findChildViewById(rootView, id);
      if (opportunitiesRv == null) break missingId;

      // homeSwipeRefreshLayout is the root view itself, so it is not looked up.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, askElaEdt, elaTilesRv,
          homeLeaderboard, homeUserAvatar, homeUserLevel, homeUserLevelNote,
          homeUserLevelProgress, homeWelcomeUser, opportunitiesMsv, opportunitiesRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
