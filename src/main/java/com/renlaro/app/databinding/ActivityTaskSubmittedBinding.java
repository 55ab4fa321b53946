package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renlaro.app.R;

/**
 * View binding for the task-submitted screen: the thank-you note and the button home.
 */
public final class ActivityTaskSubmittedBinding implements ViewBinding {

  private final LinearLayout rootView;
  public final MaterialButton btnSubmit;

  private ActivityTaskSubmittedBinding(LinearLayout rootView, MaterialButton btnSubmit) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTaskSubmittedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTaskSubmittedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_task_submitted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTaskSubmittedBinding bind(View rootView) {
    int id = R.id.btnSubmit;
    MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
    if (btnSubmit == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityTaskSubmittedBinding((LinearLayout) rootView, btnSubmit);
  }
}
