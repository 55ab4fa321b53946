/*
 * Inflates the list page's layout and holds its FrameLayout root, the state view and the outlet
 * list. bind resolves the state view first and then the list. It throws a NullPointerException
 * naming the first id not found below the root.
 */
package com.renlaro.app.features.outlets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kennyc.view.MultiStateView;
import com.renlaro.app.features.outlets.R;

/**
 * View binding for the list page: the state view and the outlet list inside it.
 */
public final class FragmentDirectedOutletsListBinding implements ViewBinding {

  private final FrameLayout rootView;
  public final MultiStateView directedOutletListMsv;
  public final RecyclerView directedOutletRv;

  private FragmentDirectedOutletsListBinding(FrameLayout rootView,
      MultiStateView directedOutletListMsv, RecyclerView directedOutletRv) {
    this.rootView = rootView;
    this.directedOutletListMsv = directedOutletListMsv;
    this.directedOutletRv = directedOutletRv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentDirectedOutletsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDirectedOutletsListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives this layout's own root; when the inflater attaches,
    // it returns the parent instead.
    View root = inflater.inflate(R.layout.fragment_directed_outlets_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDirectedOutletsListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.directedOutletListMsv;
      // findChildViewById calls findViewById on each child, which descends into nested groups, so
      // the list can be found even when it sits inside the state view.
      MultiStateView directedOutletListMsv = ViewBindings.findChildViewById(rootView, id);
      if (directedOutletListMsv == null) {
        break missingId;
      }

      id = R.id.directedOutletRv;
      RecyclerView directedOutletRv = ViewBindings.findChildViewById(rootView, id);
      if (directedOutletRv == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentDirectedOutletsListBinding((FrameLayout) rootView, directedOutletListMsv,
          directedOutletRv);
    }
    // Reached only through break, so id always names a view that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
