/*
 * Wraps an inflated outlet_cluster layout: inflate builds the view tree, and bind checks that the
 * one required image child exists before returning a binding that holds the FrameLayout root and
 * that image.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * View binding for a group of outlets on the map: the icon, with the count in amu_text (written by
 * IconGenerator, so not a field here).
 */
public final class OutletClusterBinding implements ViewBinding {

  private final FrameLayout rootView;
  public final AppCompatImageView outletPhotoIv;

  private OutletClusterBinding(FrameLayout rootView, AppCompatImageView outletPhotoIv) {
    this.rootView = rootView;
    this.outletPhotoIv = outletPhotoIv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static OutletClusterBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  public static OutletClusterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached and the root is added by hand; with attachToParent
    // true the parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.outlet_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OutletClusterBinding bind(View rootView) {
    int id = R.id.outletPhotoIv;
    AppCompatImageView outletPhotoIv = ViewBindings.findChildViewById(rootView, id);
    if (outletPhotoIv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new OutletClusterBinding((FrameLayout) rootView, outletPhotoIv);
  }
}
