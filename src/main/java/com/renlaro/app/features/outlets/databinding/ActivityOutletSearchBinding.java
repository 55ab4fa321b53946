/*
 * Inflates the outlet search layout, whose root is a LinearLayout, and keeps typed references to
 * the state view, the result list and the toolbar. Both inflate overloads lead to bind, which
 * checks the three ids in turn. It throws on the first missing id, naming it in the message.
 */
package com.renlaro.app.features.outlets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.kennyc.view.MultiStateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renlaro.app.features.outlets.R;

/**
 * View binding for the outlet search screen: a toolbar and the results list inside a state view.
 */
public final class ActivityOutletSearchBinding implements ViewBinding {

  private final LinearLayout rootView;
  public final MultiStateView outletsMsv;
  public final RecyclerView outletsRv;
  public final MaterialToolbar toolbar;

  private ActivityOutletSearchBinding(LinearLayout rootView, MultiStateView outletsMsv, RecyclerView outletsRv, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.outletsMsv = outletsMsv;
    this.outletsRv = outletsRv;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityOutletSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOutletSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand only if asked.
    View root = inflater.inflate(R.layout.activity_outlet_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOutletSearchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.outletsMsv;
      // A view of the wrong class under this id makes the assignment throw ClassCastException
      // instead of breaking out.
      MultiStateView outletsMsv = ViewBindings.findChildViewById(rootView, id);
      if (outletsMsv == null) {
        break missingId;
      }

      id = R.id.outletsRv;
      RecyclerView outletsRv = ViewBindings.findChildViewById(rootView, id);
      if (outletsRv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three views were found; the root is cast to LinearLayout to match getRoot's return
      // type.
      return new ActivityOutletSearchBinding((LinearLayout) rootView, outletsMsv, outletsRv, toolbar);
    }
    // For example, with the toolbar missing, id is R.id.toolbar and getResourceName returns its
    // full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
