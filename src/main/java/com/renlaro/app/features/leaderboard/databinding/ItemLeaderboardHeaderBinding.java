/*
 * Binds the leaderboard header layout to fourteen typed fields. The layout is a podium of gold,
 * silver and bronze entries with a crown and a rank label. inflate builds the view tree and passes
 * its root to bind. bind looks up thirteen children by id in a fixed order and throws a
 * NullPointerException naming the first one missing. The root itself is kept in the private
 * rootView field.
 */
package com.renlaro.app.features.leaderboard.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.renlaro.app.features.leaderboard.R;

import androidx.viewbinding.ViewBinding;

public final class ItemLeaderboardHeaderBinding implements ViewBinding {

  /**
   * Only the root is private; getRoot returns it typed as ConstraintLayout, apart from the nested
   * leaderboardHeaderCl and medalPodiumCl containers.
   */
  private final ConstraintLayout rootView;
  public final AppCompatImageView crownIv;
  public final TextView headerRank;
  public final ConstraintLayout leaderboardHeaderCl;
  public final Space leaderboardHeaderSpace;
  /**
   * Each medal has a position text and an avatar. Silver and bronze also each have an arrow view,
   * gold has none, and the crown view stands apart.
   */
  public final TextView medalBronzePosTv;
  public final TextView medalGoldPosTv;
  public final ConstraintLayout medalPodiumCl;
  public final TextView medalSilverPosTv;
  public final AppCompatImageView medalistBronzeArrowUp;
  public final ShapeableImageView medalistBronzeAvatarIv;
  public final ShapeableImageView medalistGoldAvatarIv;
  public final AppCompatImageView medalistSilverArrowUp;
  public final ShapeableImageView medalistSilverAvatarIv;

  private ItemLeaderboardHeaderBinding(ConstraintLayout rootView, AppCompatImageView crownIv,
      TextView headerRank, ConstraintLayout leaderboardHeaderCl, Space leaderboardHeaderSpace,
      TextView medalBronzePosTv, TextView medalGoldPosTv, ConstraintLayout medalPodiumCl,
      TextView medalSilverPosTv, AppCompatImageView medalistBronzeArrowUp,
      ShapeableImageView medalistBronzeAvatarIv, ShapeableImageView medalistGoldAvatarIv,
      AppCompatImageView medalistSilverArrowUp, ShapeableImageView medalistSilverAvatarIv) {
    this.rootView = rootView;
    this.crownIv = crownIv;
    this.headerRank = headerRank;
    this.leaderboardHeaderCl = leaderboardHeaderCl;
    this.leaderboardHeaderSpace = leaderboardHeaderSpace;
    this.medalBronzePosTv = medalBronzePosTv;
    this.medalGoldPosTv = medalGoldPosTv;
    this.medalPodiumCl = medalPodiumCl;
    this.medalSilverPosTv = medalSilverPosTv;
    this.medalistBronzeArrowUp = medalistBronzeArrowUp;
    this.medalistBronzeAvatarIv = medalistBronzeAvatarIv;
    this.medalistGoldAvatarIv = medalistGoldAvatarIv;
    this.medalistSilverArrowUp = medalistSilverArrowUp;
    this.medalistSilverAvatarIv = medalistSilverAvatarIv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemLeaderboardHeaderBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so no layout parameters come from a
    // container.
    return inflate(inflater, null, false);
  }

  public static ItemLeaderboardHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The addView below attaches only when asked,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.item_leaderboard_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLeaderboardHeaderBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the view that was just not
    // found.
    missingId: {
      id = R.id.crownIv;
      // findChildViewById searches only below rootView, so the root itself never satisfies any of
      // these ids.
      AppCompatImageView crownIv = ViewBindings.findChildViewById(rootView, id);
      if (crownIv == null) {
        break missingId;
      }

      id = R.id.headerRank;
      TextView headerRank = ViewBindings.findChildViewById(rootView, id);
      if (headerRank == null) {
        break missingId;
      }

      id = R.id.leaderboardHeaderCl;
      ConstraintLayout leaderboardHeaderCl = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardHeaderCl == null) {
        break missingId;
      }

      id = R.id.leaderboardHeaderSpace;
      Space leaderboardHeaderSpace = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardHeaderSpace == null) {
        break missingId;
      }

      // The medal texts are looked up bronze, gold, silver, with the podium container between gold
      // and silver. This order decides which id is reported when several are missing.
      id = R.id.medalBronzePosTv;
      TextView medalBronzePosTv = ViewBindings.findChildViewById(rootView, id);
      if (medalBronzePosTv == null) {
        break missingId;
      }

      id = R.id.medalGoldPosTv;
      TextView medalGoldPosTv = ViewBindings.findChildViewById(rootView, id);
      if (medalGoldPosTv == null) {
        break missingId;
      }

      id = R.id.medalPodiumCl;
      ConstraintLayout medalPodiumCl = ViewBindings.findChildViewById(rootView, id);
      if (medalPodiumCl == null) {
        break missingId;
      }

      id = R.id.medalSilverPosTv;
      TextView medalSilverPosTv = ViewBindings.findChildViewById(rootView, id);
      if (medalSilverPosTv == null) {
        break missingId;
      }

      id = R.id.medalistBronzeArrowUp;
      AppCompatImageView medalistBronzeArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (medalistBronzeArrowUp == null) {
        break missingId;
      }

      // Avatars follow the same bronze, gold, silver order, with each arrow view looked up just
      // before its medal's avatar.
      id = R.id.medalistBronzeAvatarIv;
      ShapeableImageView medalistBronzeAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (medalistBronzeAvatarIv == null) {
        break missingId;
      }

      id = R.id.medalistGoldAvatarIv;
      ShapeableImageView medalistGoldAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (medalistGoldAvatarIv == null) {
        break missingId;
      }

      id = R.id.medalistSilverArrowUp;
      AppCompatImageView medalistSilverArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (medalistSilverArrowUp == null) {
        break missingId;
      }

      id = R.id.medalistSilverAvatarIv;
      ShapeableImageView medalistSilverAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (medalistSilverAvatarIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout. The
      // arguments follow the constructor's parameter order, which matches the field order.
      return new ItemLeaderboardHeaderBinding((ConstraintLayout) rootView, crownIv, headerRank,
          leaderboardHeaderCl, leaderboardHeaderSpace, medalBronzePosTv, medalGoldPosTv,
          medalPodiumCl, medalSilverPosTv, medalistBronzeArrowUp, medalistBronzeAvatarIv,
          medalistGoldAvatarIv, medalistSilverArrowUp, medalistSilverAvatarIv);
    }
    // The id reaches here only from a failed lookup, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
