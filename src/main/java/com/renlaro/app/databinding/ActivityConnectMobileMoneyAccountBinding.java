/*
 * Plain view binding for the mobile-money host layout, with no data binding involved. inflate
 * builds the views, then bind finds the toolbar under the root and wraps the root and toolbar in a
 * new instance.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.renlaro.app.R;

/**
 * Plain view binding of the standalone mobile-money host: its toolbar (the form is a fragment in the
 * layout's container).
 */
public final class ActivityConnectMobileMoneyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityConnectMobileMoneyAccountBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectMobileMoneyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectMobileMoneyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false here and done by addView below, so the returned view is this
    // layout's root rather than the parent; a null parent with attachToParent true would fail at
    // addView.
    View root = inflater.inflate(R.layout.activity_connect_mobile_money_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectMobileMoneyAccountBinding bind(@NonNull View rootView) {
    int id = R.id.toolbar;
    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
    // A missing toolbar is reported by its resource name as a NullPointerException; the cast below
    // also requires the root to be a LinearLayout.
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityConnectMobileMoneyAccountBinding((LinearLayout) rootView, toolbar);
  }
}
