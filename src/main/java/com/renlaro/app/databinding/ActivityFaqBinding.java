package com.renlaro.app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.kennyc.view.MultiStateView;
import com.renlaro.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * Plain view binding of the FAQ screen: its toolbar, the list of questions and its state view.
 */
public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  public final MaterialToolbar faqToolbar;

  @NonNull
  public final RecyclerView faqRv;

  @NonNull
  public final MultiStateView faqMsv;

  @NonNull
  private final ConstraintLayout rootView;

  private ActivityFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar faqToolbar, @NonNull RecyclerView faqRv, @NonNull MultiStateView faqMsv) {
    this.rootView = rootView;
    this.faqToolbar = faqToolbar;
    this.faqRv = faqRv;
    this.faqMsv = faqMsv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.faq_toolbar;
      MaterialToolbar faqToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (faqToolbar == null) {
        break missingId;
      }

      id = R.id.faq_rv;
      RecyclerView faqRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (faqRv == null) {
        break missingId;
      }

      id = R.id.faqMsv;
      MultiStateView faqMsv = (MultiStateView) ViewBindings.findChildViewById(rootView, id);
      if (faqMsv == null) {
        break missingId;
      }

      return new ActivityFaqBinding((ConstraintLayout) rootView, faqToolbar, faqRv, faqMsv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
