/*
 * Wraps the web screen's layout, a FrameLayout root holding one WebView, and finds that WebView by
 * id when binding. Both inflate paths end in bind, which throws NullPointerException naming the
 * resource when the WebView is missing.
 */
package com.renlaro.app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renlaro.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * Plain view binding of the web page screen: one full-screen WebView.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final WebView web;

  @NonNull
  private final FrameLayout rootView;

  private ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull WebView web) {
    this.rootView = rootView;
    this.web = web;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand below, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id = R.id.web;
    WebView web = (WebView) ViewBindings.findChildViewById(rootView, id);
    if (web == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the given root is not a FrameLayout.
    return new ActivityWebBinding((FrameLayout) rootView, web);
  }
}
