package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.kennyc.view.MultiStateView;

import com.renlaro.app.R;

/**
 * View binding of the active gigs page; the root is the pull-to-refresh layout.
 */
public final class FragmentActiveGigsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull public final SwipeRefreshLayout homeTaskSwipeRefreshLayout;
  @NonNull public final MultiStateView homeTasksMsv;
  @NonNull public final RecyclerView homeTasksRv;

  private FragmentActiveGigsBinding(@NonNull SwipeRefreshLayout rootView, @NonNull MultiStateView homeTasksMsv, @NonNull RecyclerView homeTasksRv) {
    this.rootView = rootView;
    this.homeTaskSwipeRefreshLayout = rootView;
    this.homeTasksMsv = homeTasksMsv;
    this.homeTasksRv = homeTasksRv;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveGigsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveGigsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_active_gigs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveGigsBinding bind(@NonNull View rootView) {
    int id;
    // Each required view is looked up in turn; the first one missing breaks out with its id.
    missingId: {
      id = R.id.homeTasksMsv;
      MultiStateView homeTasksMsv = ViewBindings.findChildViewById(rootView, id);
      if (homeTasksMsv == null) break missingId;
      id = R.id.homeTasksRv;
      RecyclerView homeTasksRv = ViewBindings.findChildViewById(rootView, id);
      if (homeTasksRv == null) break missingId;

      // homeTaskSwipeRefreshLayout is the root view itself, so it is not looked up.
      return new FragmentActiveGigsBinding((SwipeRefreshLayout) rootView, homeTasksMsv, homeTasksRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
