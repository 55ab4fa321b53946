/*
 * Binds the drop-down sheet layout by looking up its four child views by id under a LinearLayout
 * root. The only inflate overload takes a parent and an attach flag, then delegates to bind, which
 * either returns a binding holding all four views or throws NullPointerException naming the first
 * one it could not find.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.renlaro.app.R;

/**
 * Plain view binding of the drop-down sheet (app.dialog.BottomDropDownFragment): the filter field
 * (tet, et) with its clear icon, and the option list.
 */
public final class BottomDropDownBinding implements ViewBinding {
  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView revDropDownList;

  @NonNull
  public final TextInputLayout tet;

  @NonNull
  private final LinearLayout rootView;

  private BottomDropDownBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull ImageView ivCancel, @NonNull RecyclerView revDropDownList,
      @NonNull TextInputLayout tet) {
    this.rootView = rootView;
    this.et = et;
    this.ivCancel = ivCancel;
    this.revDropDownList = revDropDownList;
    this.tet = tet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the view is added explicitly below, which needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDropDownBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found; lookups run in the order et, ivCancel, revDropDownList, tet, and only the first
    // missing one is reported.
    missingId: {
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }
      id = R.id.revDropDownList;
      RecyclerView revDropDownList = ViewBindings.findChildViewById(rootView, id);
      if (revDropDownList == null) {
        break missingId;
      }
      id = R.id.tet;
      TextInputLayout tet = ViewBindings.findChildViewById(rootView, id);
      if (tet == null) {
        break missingId;
      }
      // Reached only when all four lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new BottomDropDownBinding((LinearLayout) rootView, et, ivCancel, revDropDownList, tet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
