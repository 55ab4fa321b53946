/*
 * Holds the FAQ screen's toolbar, question list and multi-state view as final fields filled by the
 * generated subclass. Three static entry points exist: two inflate the layout, with or without a
 * parent, and bind wraps a view that is already inflated. All three go through the default binding
 * component.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.kennyc.view.MultiStateView;
import com.renlaro.app.R;

/**
 * Base type for the FAQ screen: its toolbar, the list of questions and its state view.
 */
public abstract class ActivityFaqBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView faqMsv;

  @NonNull
  public final RecyclerView faqRv;

  @NonNull
  public final MaterialToolbar faqToolbar;

  public ActivityFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiStateView faqMsv,
      RecyclerView faqRv,
      MaterialToolbar faqToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faqMsv = faqMsv;
    this.faqRv = faqRv;
    this.faqToolbar = faqToolbar;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the root only supplies layout parameters and the inflated root
    // is returned unattached.
    return ViewDataBinding.<ActivityFaqBinding>inflateInternal(inflater, R.layout.activity_faq, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityFaqBinding>inflateInternal(inflater, R.layout.activity_faq, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFaqBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_faq; the layout id tells the binding
    // lookup which class to build.
    return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_faq);
  }
}
