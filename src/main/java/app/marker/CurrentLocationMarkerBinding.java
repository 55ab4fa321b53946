package app.marker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.R;

/**
 * Base type for the user's own position on the map (view_user_marker), drawn into the marker's
 * icon; the uicomponents mapper builds it as databinding.ViewUserMarkerBinding.
 */
public abstract class CurrentLocationMarkerBinding extends ViewDataBinding {

  /**
   * Only generated subclasses call this. The arguments go to ViewDataBinding unchanged.
   */
  protected CurrentLocationMarkerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static CurrentLocationMarkerBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  public static CurrentLocationMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<CurrentLocationMarkerBinding>inflateInternal(inflater, R.layout.view_user_marker, parent, attachToParent, null);
  }
}
