/*
 * Base type for a multi-photo answer row. It exposes the title, the photo list, the take-photo
 * button and the input layout as public final fields, and keeps two nullable values: the question
 * position and the image size. The subclass passes the views to the constructor and implements
 * both setters, which decide whether a change reaches the views; the getters here return the
 * stored values. inflate builds item_answer_multiple_images_upload through the default binding
 * component.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import com.renlaro.app.R;

/**
 * A several-photos question row (item_answer_multiple_images_upload): its label, the thumbnails,
 * the take-photo button and the layout that shows the row's error.
 */
public abstract class ItemAnswerMultipleImagesUploadBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout answerInputLayout;

  @NonNull
  public final RecyclerView multipleImagesRv;

  @NonNull
  public final TextView multipleImagesTitleTv;

  @NonNull
  public final Button takePhotoBtn;

  /**
   * Null until setQuestionPos stores it.
   */
  @Bindable
  protected Integer mQuestionPos;

  /**
   * Null until setImageSize stores it. The subclass reads it to decide whether to turn the row's
   * error off.
   */
  @Bindable
  protected Integer mImageSize;

  protected ItemAnswerMultipleImagesUploadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout answerInputLayout, RecyclerView multipleImagesRv,
      TextView multipleImagesTitleTv, Button takePhotoBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerInputLayout = answerInputLayout;
    this.multipleImagesRv = multipleImagesRv;
    this.multipleImagesTitleTv = multipleImagesTitleTv;
    this.takePhotoBtn = takePhotoBtn;
  }

  public abstract void setQuestionPos(@Nullable Integer questionPos);

  public abstract void setImageSize(@Nullable Integer imageSize);

  @Nullable
  public Integer getQuestionPos() {
    return mQuestionPos;
  }

  @Nullable
  public Integer getImageSize() {
    return mImageSize;
  }

  /**
   * root and attachToRoot follow LayoutInflater: true attaches the row to root, and false only
   * uses root for layout parameters.
   */
  @NonNull
  public static ItemAnswerMultipleImagesUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemAnswerMultipleImagesUploadBinding>inflateInternal(inflater, R.layout.item_answer_multiple_images_upload, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
