/*
 * Binds the leaderboard screen layout, a tab strip, a toolbar and a view pager under a
 * ConstraintLayout root, to typed fields. inflate builds the view tree and passes its root to
 * bind. bind looks up the three children in order and throws, naming the first one it cannot find.
 */
package com.renlaro.app.features.leaderboard.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.renlaro.app.features.leaderboard.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityLeaderboardBinding implements ViewBinding {

  private final ConstraintLayout rootView;
  public final TabLayout leaderboardTab;
  public final MaterialToolbar leaderboardToolbar;
  public final ViewPager2 leaderboardVp;

  private ActivityLeaderboardBinding(ConstraintLayout rootView, TabLayout leaderboardTab,
      MaterialToolbar leaderboardToolbar, ViewPager2 leaderboardVp) {
    this.rootView = rootView;
    this.leaderboardTab = leaderboardTab;
    this.leaderboardToolbar = leaderboardToolbar;
    this.leaderboardVp = leaderboardVp;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLeaderboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLeaderboardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with false lets the root take layout parameters from parent without
    // being attached. Attachment happens only through the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLeaderboardBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id. For example, a layout
    // with a tab but no toolbar ends with id equal to R.id.leaderboardToolbar.
    missingId: {
      id = R.id.leaderboardTab;
      TabLayout leaderboardTab = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardTab == null) {
        break missingId;
      }

      id = R.id.leaderboardToolbar;
      MaterialToolbar leaderboardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardToolbar == null) {
        break missingId;
      }

      id = R.id.leaderboardVp;
      ViewPager2 leaderboardVp = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardVp == null) {
        break missingId;
      }

      return new ActivityLeaderboardBinding((ConstraintLayout) rootView, leaderboardTab,
          leaderboardToolbar, leaderboardVp);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
