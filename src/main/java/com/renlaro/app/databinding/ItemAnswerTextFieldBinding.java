/*
 * Base type for a text answer row. It holds the label, the outlined input layout and its edit
 * field as public final fields, plus a nullable question position. The concrete subclass passes
 * the views to the constructor and implements setQuestionPos, while the getter here returns what
 * was stored. inflate builds item_answer_text_field with the default binding component.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renlaro.app.R;

/**
 * A text answer row (item_answer_text_field): its label and the outlined text field.
 */
public abstract class ItemAnswerTextFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout answerInputLayout;

  @NonNull
  public final TextInputEditText answerInputText;

  @NonNull
  public final TextView questionTv;

  /**
   * Null until setQuestionPos stores a value; getQuestionPos returns it as is.
   */
  @Bindable
  protected Integer mQuestionPos;

  protected ItemAnswerTextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout answerInputLayout,
      TextInputEditText answerInputText,
      TextView questionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerInputLayout = answerInputLayout;
    this.answerInputText = answerInputText;
    this.questionTv = questionTv;
  }

  public abstract void setQuestionPos(@Nullable Integer questionPos);

  @Nullable
  public Integer getQuestionPos() {
    return mQuestionPos;
  }

  /**
   * With attachToRoot true, the row joins root. With false, root only supplies layout parameters,
   * and a null root supplies none.
   */
  @NonNull
  public static ItemAnswerTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemAnswerTextFieldBinding>inflateInternal(inflater, R.layout.item_answer_text_field, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
