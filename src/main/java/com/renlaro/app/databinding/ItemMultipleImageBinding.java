/*
 * Holds the thumbnail's picture, spinner and remove button for the adapter to drive, and inflates
 * item_multiple_image with DataBindingUtil's default component. The binding has no variables, so
 * there are no setters.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renlaro.app.R;

/**
 * One thumbnail of a media question (item_multiple_image): the picture, the compressing spinner
 * and the remove button.
 */
public abstract class ItemMultipleImageBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar compressProgressBar;

  @NonNull
  public final ImageView removeBtn;

  @NonNull
  public final ImageView roundedImage;

  /**
   * The implementation passes these from its id-mapped slots 2, 3 and 1.
   */
  protected ItemMultipleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar compressProgressBar, ImageView removeBtn, ImageView roundedImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compressProgressBar = compressProgressBar;
    this.removeBtn = removeBtn;
    this.roundedImage = roundedImage;
  }

  @NonNull
  public static ItemMultipleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return ViewDataBinding.<ItemMultipleImageBinding>inflateInternal(inflater, R.layout.item_multiple_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
