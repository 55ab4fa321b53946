/*
 * Inflates the my-outlets layout and keeps typed references to its root and seven child views.
 * bind looks up the seven views by id in alphabetical order of their field names and stops at the
 * first one that is absent. A layout missing several views therefore reports only the earliest in
 * that order. A complete layout yields a binding whose fields are all non-null, reached through
 * getRoot and the public final fields.
 */
package com.renlaro.app.features.outlets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renlaro.app.features.outlets.R;

/**
 * View binding for the my-outlets screen: the user's header, the outlet list in a swipe-refresh and the claim-a-shop button.
 */
public final class ActivityManageOutletsBinding implements ViewBinding {

  private final ConstraintLayout rootView;
  public final MaterialButton claimAShopBtn;
  public final TextView contactTv;
  public final TextView fullNameTv;
  public final RecyclerView outletsRv;
  public final ImageView profileIv;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityManageOutletsBinding(ConstraintLayout rootView, MaterialButton claimAShopBtn, TextView contactTv, TextView fullNameTv, RecyclerView outletsRv, ImageView profileIv, SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.claimAShopBtn = claimAShopBtn;
    this.contactTv = contactTv;
    this.fullNameTv = fullNameTv;
    this.outletsRv = outletsRv;
    this.profileIv = profileIv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityManageOutletsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityManageOutletsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand only if asked.
    View root = inflater.inflate(R.layout.activity_manage_outlets, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. inflate(inflater) passes null with attachToParent false, so this
      // line is skipped on that path.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityManageOutletsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.claimAShopBtn;
      // Each lookup sets id first, so the error path below can name the view that failed.
      MaterialButton claimAShopBtn = ViewBindings.findChildViewById(rootView, id);
      if (claimAShopBtn == null) {
        break missingId;
      }

      id = R.id.contactTv;
      TextView contactTv = ViewBindings.findChildViewById(rootView, id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.fullNameTv;
      TextView fullNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTv == null) {
        break missingId;
      }

      id = R.id.outletsRv;
      RecyclerView outletsRv = ViewBindings.findChildViewById(rootView, id);
      if (outletsRv == null) {
        break missingId;
      }

      id = R.id.profileIv;
      ImageView profileIv = ViewBindings.findChildViewById(rootView, id);
      if (profileIv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A layout with another root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new ActivityManageOutletsBinding((ConstraintLayout) rootView, claimAShopBtn, contactTv, fullNameTv, outletsRv, profileIv, swipeRefreshLayout, toolbar);
    }
    // id holds the last lookup attempted. For example, if profileIv is absent, the message ends
    // with its resource name and swipeRefreshLayout and toolbar are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
