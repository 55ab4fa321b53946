package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.renlaro.app.R;

/**
 * View binding of the gigs tab: the active and history pages and their tabs.
 */
public final class FragmentGigsPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final LinearLayout main;
  @NonNull public final TabLayout gigsTabs;
  @NonNull public final ViewPager2 gigsVp;

  private FragmentGigsPageBinding(@NonNull LinearLayout rootView, @NonNull TabLayout gigsTabs, @NonNull ViewPager2 gigsVp) {
    this.rootView = rootView;
    this.main = rootView;
    this.gigsTabs = gigsTabs;
    this.gigsVp = gigsVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGigsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGigsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gigs_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGigsPageBinding bind(@NonNull View rootView) {
    int id;
    // Each required view is looked up in turn; the first one missing breaks out with its id.
    missingId: {
      id = R.id.gigsTabs;
      TabLayout gigsTabs = ViewBindings.findChildViewById(rootView, id);
      if (gigsTabs == null) break missingId;
      id = R.id.gigsVp;
      ViewPager2 gigsVp = ViewBindings.findChildViewById(rootView, id);
      if (gigsVp == null) break missingId;

      // main is the root view itself, so it is not looked up.
      return new FragmentGigsPageBinding((LinearLayout) rootView, gigsTabs, gigsVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
