/*
 * Exposes the submit button of the task-submitted layout; nothing is bound through data binding
 * here. The static factories inflate or bind activity_task_submitted through ViewDataBinding with
 * the default binding component.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.renlaro.app.R;

/**
 * Base type for the task-submitted screen: the thank-you note and the button home.
 */
public abstract class ActivityTaskSubmittedBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSubmit;

  public ActivityTaskSubmittedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
  }

  @NonNull
  public static ActivityTaskSubmittedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root gives the inflater a parent for layout params even when attachToRoot is false.
    return ViewDataBinding.<ActivityTaskSubmittedBinding>inflateInternal(inflater, R.layout.activity_task_submitted, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTaskSubmittedBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityTaskSubmittedBinding>inflateInternal(inflater, R.layout.activity_task_submitted, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTaskSubmittedBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_task_submitted, since that layout id
    // selects the binding class.
    return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_task_submitted);
  }
}
