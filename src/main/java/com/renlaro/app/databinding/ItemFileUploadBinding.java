/*
 * Holds the document row's label, pick button, file-name text and error text, plus the question
 * position. The subclass implements setQuestionPos, and inflate creates the binding for
 * item_file_upload.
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
import com.renlaro.app.R;

/**
 * A document question row (item_file_upload): its label, the pick button, the file's name and the
 * required error.
 */
public abstract class ItemFileUploadBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorTv;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView questionTv;

  /**
   * Typed as a plain Button. No listener is attached in this binding; the owner of the binding has
   * to attach one.
   */
  @NonNull
  public final Button uploadFileBtn;

  /**
   * Null until setQuestionPos runs; getQuestionPos returns it unchanged.
   */
  @Bindable
  protected Integer mQuestionPos;

  /**
   * Parameters come in field order: error, file name, label, button. The subclass must pass its
   * slots in this same order.
   */
  protected ItemFileUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorTv, TextView fileName, TextView questionTv, Button uploadFileBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTv = errorTv;
    this.fileName = fileName;
    this.questionTv = questionTv;
    this.uploadFileBtn = uploadFileBtn;
  }

  public abstract void setQuestionPos(@Nullable Integer questionPos);

  @Nullable
  public Integer getQuestionPos() {
    return mQuestionPos;
  }

  @NonNull
  public static ItemFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemFileUploadBinding>inflateInternal(inflater, R.layout.item_file_upload, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
