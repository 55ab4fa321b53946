package com.renlaro.app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.renlaro.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * Plain view binding of the report-an-issue form: toolbar, title, description and send button.
 */
public final class ActivityReportIssueBinding implements ViewBinding {
  @NonNull
  public final MaterialToolbar reportIssueToolbar;

  @NonNull
  public final TextInputEditText titleEdt;

  @NonNull
  public final TextInputEditText descEdt;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  private final ConstraintLayout rootView;

  private ActivityReportIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar reportIssueToolbar, @NonNull TextInputEditText titleEdt,
      @NonNull TextInputEditText descEdt, @NonNull MaterialButton btnSend) {
    this.rootView = rootView;
    this.reportIssueToolbar = reportIssueToolbar;
    this.titleEdt = titleEdt;
    this.descEdt = descEdt;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportIssueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.report_issue_toolbar;
      MaterialToolbar reportIssueToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueToolbar == null) {
        break missingId;
      }

      id = R.id.title_edt;
      TextInputEditText titleEdt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (titleEdt == null) {
        break missingId;
      }

      id = R.id.desc_edt;
      TextInputEditText descEdt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (descEdt == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      return new ActivityReportIssueBinding((ConstraintLayout) rootView, reportIssueToolbar, titleEdt, descEdt, btnSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
