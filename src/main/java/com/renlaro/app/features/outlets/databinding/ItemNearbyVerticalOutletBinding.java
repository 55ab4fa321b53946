/*
 * Abstract data-binding base for the item_nearby_vertical_outlet layout. It holds final references
 * to the card's six views and the two variables the subclass writes. The three-argument inflate,
 * the one-argument inflate and bind(View) call DataBindingUtil.getDefaultComponent() and then
 * forward a null component to the deprecated overloads. Those overloads hand
 * R.layout.item_nearby_vertical_outlet to ViewDataBinding's inflateInternal or bind. The getters
 * read the stored fields, which change only through the abstract setters.
 */
package com.renlaro.app.features.outlets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.renlaro.app.features.outlets.R;

import model.IdentifiedItem;

/**
 * Base for the item_nearby_vertical_outlet data binding, a card of the nearby-outlet list. The implementation subclass binds the
 * outlet's name, address and distance, and the action's label from canStartSurvey.
 */
public abstract class ItemNearbyVerticalOutletBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final TextView outletAddressTv;

  @NonNull
  public final LinearLayout outletContentLl;

  @NonNull
  public final TextView outletDistanceTv;

  @NonNull
  public final ImageView outletIv;

  @NonNull
  public final TextView outletNameTv;

  /** Written by setOutlet in the subclass; null leaves the texts empty. */
  protected IdentifiedItem mOutlet;

  /** Written by setCanStartSurvey: true labels the action "Start survey", else "Directions". */
  protected Boolean mCanStartSurvey;

  /**
   * The view fields are final and filled once here, from the slots the subclass's mapBindings
   * located; _localFieldCount is passed straight to ViewDataBinding.
   */
  public ItemNearbyVerticalOutletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionBtn, TextView outletAddressTv, LinearLayout outletContentLl,
      TextView outletDistanceTv, ImageView outletIv, TextView outletNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBtn = actionBtn;
    this.outletAddressTv = outletAddressTv;
    this.outletContentLl = outletContentLl;
    this.outletDistanceTv = outletDistanceTv;
    this.outletIv = outletIv;
    this.outletNameTv = outletNameTv;
  }

  /**
   * Abstract so the implementation can flag a rebind as it stores the value; writing mOutlet
   * directly would change the field without refreshing the card.
   */
  public abstract void setOutlet(@Nullable IdentifiedItem outlet);

  public abstract void setCanStartSurvey(@Nullable Boolean canStartSurvey);

  @Nullable
  public IdentifiedItem getOutlet() {
    // Holds whatever the last setOutlet call passed, or null if none has been made.
    return mOutlet;
  }

  @Nullable
  public Boolean getCanStartSurvey() {
    return mCanStartSurvey;
  }

  @NonNull
  public static ItemNearbyVerticalOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The result of getDefaultComponent is not kept; the component passed on is null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemNearbyVerticalOutletBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // With no parent and attachToRoot false, the caller must add the root view itself.
    return inflate(inflater, null, false, null);
  }

  @NonNull
  public static ItemNearbyVerticalOutletBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // For a view that is already inflated from this layout.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static ItemNearbyVerticalOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // base type.
    return ViewDataBinding.<ItemNearbyVerticalOutletBinding>inflateInternal(inflater, R.layout.item_nearby_vertical_outlet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNearbyVerticalOutletBinding bind(@NonNull View view, @Nullable Object component) {
    // The component comes first in ViewDataBinding.bind's argument order, unlike in this method's
    // own signature.
    return (ItemNearbyVerticalOutletBinding)bind(component, view, R.layout.item_nearby_vertical_outlet);
  }
}
