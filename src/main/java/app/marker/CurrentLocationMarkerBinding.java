package app.marker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * View binding for the user's own position on the map (view_user_marker), drawn into the marker's
 * icon.
 */
public final class CurrentLocationMarkerBinding implements ViewBinding {

  private final FrameLayout rootView;

  private CurrentLocationMarkerBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CurrentLocationMarkerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CurrentLocationMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new CurrentLocationMarkerBinding((FrameLayout) root);
  }
}
