/*
 * Inflates the directed-outlets layout and holds typed references to its root and three child
 * views. Both inflate overloads end in bind, which looks up each required view by id in a fixed
 * order. It stops at the first view that is absent and throws with that id's resource name; only
 * when all three are found is the binding built.
 */
package com.renlaro.app.features.outlets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renlaro.app.features.outlets.R;

/**
 * View binding for the directed-outlets screen: the toolbar, the map/list pager and the switch
 * button.
 */
public final class ActivityDirectedOutletBinding implements ViewBinding {

  private final ConstraintLayout rootView;
  public final FloatingActionButton changeViewBtn;
  public final MaterialToolbar directedOutletToolbar;
  public final ViewPager2 directedOutletVp;

  private ActivityDirectedOutletBinding(ConstraintLayout rootView,
      FloatingActionButton changeViewBtn, MaterialToolbar directedOutletToolbar,
      ViewPager2 directedOutletVp) {
    this.rootView = rootView;
    this.changeViewBtn = changeViewBtn;
    this.directedOutletToolbar = directedOutletToolbar;
    this.directedOutletVp = directedOutletVp;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityDirectedOutletBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDirectedOutletBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater apply the parent's layout params.
    // Attaching is done by hand below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_directed_outlet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDirectedOutletBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.changeViewBtn;
      // findChildViewById searches the views below rootView, not rootView itself. A null result
      // breaks out with id still naming this view.
      FloatingActionButton changeViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeViewBtn == null) {
        break missingId;
      }

      id = R.id.directedOutletToolbar;
      MaterialToolbar directedOutletToolbar = ViewBindings.findChildViewById(rootView, id);
      if (directedOutletToolbar == null) {
        break missingId;
      }

      id = R.id.directedOutletVp;
      ViewPager2 directedOutletVp = ViewBindings.findChildViewById(rootView, id);
      if (directedOutletVp == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityDirectedOutletBinding((ConstraintLayout) rootView, changeViewBtn,
          directedOutletToolbar, directedOutletVp);
    }
    // Reached only via break. For example, a missing toolbar leaves id at
    // R.id.directedOutletToolbar, so the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
