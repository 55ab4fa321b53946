/*
 * Base type for a multi-video answer row. It exposes the title, the video list, the take-video
 * button and the input layout as public final fields, and keeps two nullable values: the question
 * position and the video size. The subclass hands the views to the constructor and implements both
 * setters, which decide whether a change reaches the views; the getters here return the stored
 * values. inflate builds item_answer_multiple_videos_upload through the default binding component.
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
 * A several-videos question row (item_answer_multiple_videos_upload): its label, the thumbnails,
 * the take-video button and the layout that shows the row's error.
 */
public abstract class ItemAnswerMultipleVideosUploadBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout answerInputLayout;

  @NonNull
  public final RecyclerView multipleVideosRv;

  @NonNull
  public final TextView multipleVideosTitleTv;

  @NonNull
  public final Button takeVideoBtn;

  /**
   * Null until setQuestionPos stores it.
   */
  @Bindable
  protected Integer mQuestionPos;

  /**
   * Null until setVideoSize stores it. The subclass reads it to decide whether to turn the row's
   * error off.
   */
  @Bindable
  protected Integer mVideoSize;

  protected ItemAnswerMultipleVideosUploadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout answerInputLayout, RecyclerView multipleVideosRv,
      TextView multipleVideosTitleTv, Button takeVideoBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerInputLayout = answerInputLayout;
    this.multipleVideosRv = multipleVideosRv;
    this.multipleVideosTitleTv = multipleVideosTitleTv;
    this.takeVideoBtn = takeVideoBtn;
  }

  public abstract void setQuestionPos(@Nullable Integer questionPos);

  public abstract void setVideoSize(@Nullable Integer videoSize);

  @Nullable
  public Integer getQuestionPos() {
    return mQuestionPos;
  }

  @Nullable
  public Integer getVideoSize() {
    return mVideoSize;
  }

  /**
   * root and attachToRoot follow LayoutInflater: true adds the row to root, and false uses root
   * only for layout parameters.
   */
  @NonNull
  public static ItemAnswerMultipleVideosUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemAnswerMultipleVideosUploadBinding>inflateInternal(inflater, R.layout.item_answer_multiple_videos_upload, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
