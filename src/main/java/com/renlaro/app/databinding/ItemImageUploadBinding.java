/*
 * Holds the row's three views for the adapter to fill and a questionPos value, and inflates
 * item_image_upload with DataBindingUtil's default component.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renlaro.app.R;

/**
 * A one-photo question row (item_image_upload): its label, the picture to tap and the error line.
 */
public abstract class ItemImageUploadBinding extends ViewDataBinding {
  @NonNull
  public final TextView imageErrorTv;

  @NonNull
  public final TextView imageQuestionTv;

  @NonNull
  public final ImageView imageUploadIv;

  /**
   * Only stored and read back through getQuestionPos; the implementation binds no view to it and
   * sends no change notification.
   */
  @Bindable
  protected Integer mQuestionPos;

  /**
   * The views arrive as the implementation's mapBindings slots resolve them, in the order error,
   * question label, image.
   */
  protected ItemImageUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView imageErrorTv, TextView imageQuestionTv, ImageView imageUploadIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageErrorTv = imageErrorTv;
    this.imageQuestionTv = imageQuestionTv;
    this.imageUploadIv = imageUploadIv;
  }

  public abstract void setQuestionPos(@Nullable Integer questionPos);

  @Nullable
  public Integer getQuestionPos() {
    return mQuestionPos;
  }

  @NonNull
  public static ItemImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<ItemImageUploadBinding>inflateInternal(inflater, R.layout.item_image_upload, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
