/*
 * Holds the gigs screen's tab strip, page pager and root LinearLayout as public final fields, each
 * set once in the constructor. There are no bindable variables, so an instance is only a way to
 * reach these views. Callers get it from one of the inflate methods or from bind, and then use the
 * fields directly.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renlaro.app.R;

/**
 * Base type for the gigs tab: the active and history pages and their tabs.
 */
public abstract class FragmentGigsPageBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout gigsTabs;

  @NonNull
  public final ViewPager2 gigsVp;

  /**
   * The layout's root view, so main is the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout main;

  public FragmentGigsPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout gigsTabs,
      ViewPager2 gigsVp,
      LinearLayout main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gigsTabs = gigsTabs;
    this.gigsVp = gigsVp;
    this.main = main;
  }

  @NonNull
  public static FragmentGigsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot on to the inflater. With attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentGigsPageBinding>inflateInternal(inflater, R.layout.fragment_gigs_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGigsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentGigsPageBinding>inflateInternal(inflater, R.layout.fragment_gigs_page, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGigsPageBinding bind(@NonNull View view) {
    // The view has to be the root of an inflated fragment_gigs_page.
    return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_gigs_page);
  }
}
