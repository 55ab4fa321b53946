/*
 * Wraps the checklist screen's layout, whose root is a FragmentContainerView, and gives typed
 * access to that root. Both inflate forms end in bind, which checks the root for null and casts
 * it.
 */
package com.renlaro.app.features.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.renlaro.app.features.checklist.R;

/**
 * View binding for the checklist screen: its root holds the checklist page (GigChecklistFragment).
 */
public final class ActivityGigChecklistBinding implements ViewBinding {

  private final FragmentContainerView rootView;

  private ActivityGigChecklistBinding(FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static ActivityGigChecklistBinding inflate(LayoutInflater inflater) {
    // With no parent, nothing is attached and the caller places the root itself.
    return inflate(inflater, null, false);
  }

  public static ActivityGigChecklistBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so that attaching happens through addView below only when asked.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gig_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGigChecklistBinding bind(View rootView) {
    // A null root fails here, naming rootView in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view type fails here with ClassCastException.
    return new ActivityGigChecklistBinding((FragmentContainerView) rootView);
  }
}
