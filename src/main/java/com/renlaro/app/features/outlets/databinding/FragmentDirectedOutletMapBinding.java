/*
 * Inflates the map page's layout and holds its ConstraintLayout root, the outlet carousel and the
 * location button. Every inflate goes through bind, which resolves directedOutletRv and then
 * locationBtn. It throws, naming the first id it cannot find.
 */
package com.renlaro.app.features.outlets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renlaro.app.features.outlets.R;

/**
 * View binding for the map page: the outlet carousel and the recentre button (the map itself is
 * the child fragment at map_fragment).
 */
public final class FragmentDirectedOutletMapBinding implements ViewBinding {

  private final ConstraintLayout rootView;
  public final RecyclerView directedOutletRv;
  public final FloatingActionButton locationBtn;

  private FragmentDirectedOutletMapBinding(ConstraintLayout rootView, RecyclerView directedOutletRv,
      FloatingActionButton locationBtn) {
    this.rootView = rootView;
    this.directedOutletRv = directedOutletRv;
    this.locationBtn = locationBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentDirectedOutletMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDirectedOutletMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The attach step is separate and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_directed_outlet_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDirectedOutletMapBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.directedOutletRv;
      // Only the views looked up here are checked; nothing else in the layout is bound or
      // required.
      RecyclerView directedOutletRv = ViewBindings.findChildViewById(rootView, id);
      if (directedOutletRv == null) {
        break missingId;
      }

      id = R.id.locationBtn;
      FloatingActionButton locationBtn = ViewBindings.findChildViewById(rootView, id);
      if (locationBtn == null) {
        break missingId;
      }

      // Both views were found; the cast to ConstraintLayout must match the layout's root type.
      return new FragmentDirectedOutletMapBinding((ConstraintLayout) rootView, directedOutletRv,
          locationBtn);
    }
    // For example, if directedOutletRv is absent, locationBtn is not searched and the message
    // names directedOutletRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
