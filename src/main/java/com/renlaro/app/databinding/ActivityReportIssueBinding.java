/*
 * Keeps the four views of the report-issue form as public final fields, while the ViewDataBinding
 * base handles rebind scheduling. Each static factory inflates or binds activity_report_issue
 * through ViewDataBinding with the default binding component, and the library builds the concrete
 * subclass registered for that layout.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.renlaro.app.R;

/**
 * Base type for the report-an-issue form: toolbar, title, description and send button.
 */
public abstract class ActivityReportIssueBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final TextInputEditText descEdt;

  @NonNull
  public final MaterialToolbar reportIssueToolbar;

  @NonNull
  public final TextInputEditText titleEdt;

  public ActivityReportIssueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSend,
      TextInputEditText descEdt,
      MaterialToolbar reportIssueToolbar,
      TextInputEditText titleEdt) {
    // _localFieldCount is the number of observable fields the subclass listens to; the
    // report-issue subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.descEdt = descEdt;
    this.reportIssueToolbar = reportIssueToolbar;
    this.titleEdt = titleEdt;
  }

  @NonNull
  public static ActivityReportIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root gives the inflater a parent for layout params even when attachToRoot is false.
    return ViewDataBinding.<ActivityReportIssueBinding>inflateInternal(inflater, R.layout.activity_report_issue, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityReportIssueBinding>inflateInternal(inflater, R.layout.activity_report_issue, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityReportIssueBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_report_issue, because that layout id is
    // what picks the binding class.
    return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_report_issue);
  }
}
