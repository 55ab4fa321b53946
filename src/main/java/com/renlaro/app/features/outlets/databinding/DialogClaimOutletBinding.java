/*
 * Inflates the claim dialog's layout and holds its LinearLayout root and two controls. bind
 * requires both ids to resolve below the root, checking closeBtn first. It throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.renlaro.app.features.outlets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renlaro.app.features.outlets.R;

/**
 * View binding for the claim dialog: take a photo of the shop, or close.
 */
public final class DialogClaimOutletBinding implements ViewBinding {

  private final LinearLayout rootView;
  public final ImageView closeBtn;
  public final MaterialButton takePhotoBtn;

  private DialogClaimOutletBinding(LinearLayout rootView, ImageView closeBtn, MaterialButton takePhotoBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.takePhotoBtn = takePhotoBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogClaimOutletBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogClaimOutletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand only if asked.
    View root = inflater.inflate(R.layout.dialog_claim_outlet, parent, false);
    // With attachToParent false the view stays detached, and the caller adds getRoot wherever it
    // is shown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogClaimOutletBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.takePhotoBtn;
      MaterialButton takePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoBtn == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the cast requires a LinearLayout root.
      return new DialogClaimOutletBinding((LinearLayout) rootView, closeBtn, takePhotoBtn);
    }
    // If closeBtn is missing, takePhotoBtn is never looked up and the message names closeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
