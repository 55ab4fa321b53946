/*
 * Gives typed access to the activity_help_center layout: a toolbar and five MaterialTextView
 * fields. Static inflate and bind methods create or attach the generated binding for that layout.
 * No variables are declared, so beyond holding references the work is left to ViewDataBinding and
 * the subclass.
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
import com.google.android.material.textview.MaterialTextView;
import com.renlaro.app.R;

public abstract class ActivityHelpCenterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView consentLetterBtn;

  @NonNull
  public final MaterialTextView helpCenterFaqsBtn;

  @NonNull
  public final MaterialTextView helpCenterReportIssueBtn;

  @NonNull
  public final MaterialTextView helpCenterWhatsappBtn;

  @NonNull
  public final MaterialToolbar helpToolbar;

  @NonNull
  public final MaterialTextView mappersGuideBtn;

  /**
   * Parameters follow the field names in alphabetical order, and the subclass passes its binding
   * slots in this order, not in slot order.
   */
  public ActivityHelpCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView consentLetterBtn, MaterialTextView helpCenterFaqsBtn,
      MaterialTextView helpCenterReportIssueBtn, MaterialTextView helpCenterWhatsappBtn,
      MaterialToolbar helpToolbar, MaterialTextView mappersGuideBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consentLetterBtn = consentLetterBtn;
    this.helpCenterFaqsBtn = helpCenterFaqsBtn;
    this.helpCenterReportIssueBtn = helpCenterReportIssueBtn;
    this.helpCenterWhatsappBtn = helpCenterWhatsappBtn;
    this.helpToolbar = helpToolbar;
    this.mappersGuideBtn = mappersGuideBtn;
  }

  /**
   * Forwards to the four-argument form with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @NonNull
  @Deprecated
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID determines which generated binding inflateInternal returns.
    return ViewDataBinding.<ActivityHelpCenterBinding>inflateInternal(inflater, R.layout.activity_help_center, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the returned root is detached and must be added to a hierarchy by the
   * caller.
   */
  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpCenterBinding>inflateInternal(inflater, R.layout.activity_help_center, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_help_center layout.
   */
  public static ActivityHelpCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @Deprecated
  public static ActivityHelpCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the given component and the layout ID.
    return bind(component, view, R.layout.activity_help_center);
  }
}
