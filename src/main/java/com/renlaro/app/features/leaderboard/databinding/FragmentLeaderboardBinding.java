/*
 * Binds the leaderboard fragment layout, whose root is a MultiStateView holding a RecyclerView, to
 * typed fields. inflate builds the tree, and bind checks for the list before wrapping both views.
 */
package com.renlaro.app.features.leaderboard.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kennyc.view.MultiStateView;
import com.renlaro.app.features.leaderboard.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentLeaderboardBinding implements ViewBinding {

  /**
   * rootView and msv refer to the same view object; msv is the root exposed as a public field.
   */
  private final MultiStateView rootView;
  public final RecyclerView leaderboardRv;
  public final MultiStateView msv;

  private FragmentLeaderboardBinding(MultiStateView rootView, RecyclerView leaderboardRv,
      MultiStateView msv) {
    this.rootView = rootView;
    this.leaderboardRv = leaderboardRv;
    this.msv = msv;
  }

  @Override
  public MultiStateView getRoot() {
    return rootView;
  }

  public static FragmentLeaderboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLeaderboardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLeaderboardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.leaderboardRv;
      RecyclerView leaderboardRv = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardRv == null) {
        break missingId;
      }

      // msv is the root itself, so no lookup is done. The cast throws ClassCastException if the
      // root is not a MultiStateView.
      MultiStateView msv = (MultiStateView) rootView;

      return new FragmentLeaderboardBinding((MultiStateView) rootView, leaderboardRv, msv);
    }
    // Only the leaderboardRv lookup can fail, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
