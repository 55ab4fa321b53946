/*
 * Holds the views of the gigs history page, found by id under a pull-to-refresh root. Both inflate
 * overloads end in bind, which checks each required child and throws with the resource name of the
 * first one that is missing.
 */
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
 * View binding of the gigs history page; the root is the pull-to-refresh layout.
 */
public final class FragmentCompletedGigsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * This is the same object as rootView.
   */
  @NonNull public final SwipeRefreshLayout tasksSwipeRefreshLayout;
  @NonNull public final MultiStateView historyMsv;
  @NonNull public final RecyclerView historyRv;

  /**
   * Takes the root already cast; the cast in bind throws ClassCastException if the layout's root
   * is not a SwipeRefreshLayout.
   */
  private FragmentCompletedGigsBinding(@NonNull SwipeRefreshLayout rootView, @NonNull MultiStateView historyMsv, @NonNull RecyclerView historyRv) {
    this.rootView = rootView;
    this.tasksSwipeRefreshLayout = rootView;
    this.historyMsv = historyMsv;
    this.historyRv = historyRv;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompletedGigsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompletedGigsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind receives the layout's own
    // root rather than the parent; passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_completed_gigs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletedGigsBinding bind(@NonNull View rootView) {
    int id;
    // Each required view is looked up in turn; the first one missing breaks out with its id.
    missingId: {
      id = R.id.historyMsv;
      MultiStateView historyMsv = ViewBindings.findChildViewById(rootView, id);
      if (historyMsv == null) break missingId;
      id = R.id.historyRv;
      RecyclerView historyRv = ViewBindings.findChildViewById(rootView, id);
      if (historyRv == null) break missingId;

      // tasksSwipeRefreshLayout is the root view itself, so it is not looked up.
      return new FragmentCompletedGigsBinding((SwipeRefreshLayout) rootView, historyMsv, historyRv);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
