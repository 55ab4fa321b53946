/*
 * Holds the three views of the fragment_active_gigs layout and creates bindings for it through
 * ViewDataBinding's inflate and bind helpers with the default binding component. It declares no
 * variables, so callers use it only to reach the refresh layout, the state view and the list.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kennyc.view.MultiStateView;
import com.renlaro.app.R;

/**
 * Base type for the active gigs page; the root is the pull-to-refresh layout.
 */
public abstract class FragmentActiveGigsBinding extends ViewDataBinding {
  /**
   * This is also the layout's root: the subclass fills it from slot 0, so getRoot() and this field
   * refer to the same view.
   */
  @NonNull
  public final SwipeRefreshLayout homeTaskSwipeRefreshLayout;

  @NonNull
  public final MultiStateView homeTasksMsv;

  @NonNull
  public final RecyclerView homeTasksRv;

  public FragmentActiveGigsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout homeTaskSwipeRefreshLayout,
      MultiStateView homeTasksMsv,
      RecyclerView homeTasksRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeTaskSwipeRefreshLayout = homeTaskSwipeRefreshLayout;
    this.homeTasksMsv = homeTasksMsv;
    this.homeTasksRv = homeTasksRv;
  }

  @NonNull
  public static FragmentActiveGigsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentActiveGigsBinding>inflateInternal(inflater, R.layout.fragment_active_gigs, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentActiveGigsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false, so the caller
    // attaches the root itself.
    return ViewDataBinding.<FragmentActiveGigsBinding>inflateInternal(inflater, R.layout.fragment_active_gigs, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentActiveGigsBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_active_gigs layout for this to yield this
    // binding type.
    return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_active_gigs);
  }
}
