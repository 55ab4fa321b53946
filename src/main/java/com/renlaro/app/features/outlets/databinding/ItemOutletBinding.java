/*
 * Abstract data-binding base for the item_outlet row. It holds final references to the claim
 * button, the two texts and the status icon, plus the outlet variable the subclass writes. Both
 * inflate overloads without a component forward null to the deprecated four-argument inflate,
 * which uses inflateInternal with R.layout.item_outlet. bind(View) instead calls
 * ViewDataBinding.bind directly with a null component and the layout id.
 */
package com.renlaro.app.features.outlets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.renlaro.app.core.data.model.response.Outlet;
import com.renlaro.app.features.outlets.R;

/**
 * Base for the item_outlet data binding: one outlet row (name, address, claim button or status
 * icon). The implementation subclass binds the outlet variable.
 */
public abstract class ItemOutletBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton claimBtn;

  @NonNull
  public final TextView outletAddressTv;

  @NonNull
  public final TextView outletNameTv;

  @NonNull
  public final ImageView statusIv;

  /** Written by setOutlet in the subclass; null leaves the texts empty. */
  protected Outlet mOutlet;

  /**
   * The view fields are final and set once here, from the views the subclass mapped.
   */
  public ItemOutletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton claimBtn, TextView outletAddressTv, TextView outletNameTv, ImageView statusIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.claimBtn = claimBtn;
    this.outletAddressTv = outletAddressTv;
    this.outletNameTv = outletNameTv;
    this.statusIv = statusIv;
  }

  /**
   * Abstract so the implementation can mark the row dirty when the outlet is replaced.
   */
  public abstract void setOutlet(@Nullable Outlet outlet);

  @Nullable
  public Outlet getOutlet() {
    return mOutlet;
  }

  @NonNull
  public static ItemOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemOutletBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // With no parent and attachToRoot false, the caller adds the returned root itself.
    return inflate(inflater, null, false, null);
  }

  @NonNull
  @Deprecated
  public static ItemOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOutletBinding>inflateInternal(inflater, R.layout.item_outlet, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOutletBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // There is no overload that takes a component here; null is always passed.
    return (ItemOutletBinding) bind(null, view, R.layout.item_outlet);
  }
}
