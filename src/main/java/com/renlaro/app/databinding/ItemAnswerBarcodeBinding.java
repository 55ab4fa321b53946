/*
 * Base type for a barcode answer row. It holds the label, the input layout and the edit field as
 * public final fields, plus a nullable question position. The concrete subclass supplies the views
 * through the constructor and implements setQuestionPos, while the getter here returns the stored
 * value. inflate builds item_answer_barcode with the default binding component.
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
 * A barcode answer row (item_answer_barcode): its label and the field a tap on which opens the scanner.
 */
public abstract class ItemAnswerBarcodeBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout answerInputLayout;

  @NonNull
  public final TextInputEditText barcodeInput;

  @NonNull
  public final TextView barcodeQuestionTv;

  /**
   * Null until setQuestionPos stores a value; getQuestionPos returns it unchanged.
   */
  @Bindable
  protected Integer mQuestionPos;

  protected ItemAnswerBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout answerInputLayout,
      TextInputEditText barcodeInput,
      TextView barcodeQuestionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerInputLayout = answerInputLayout;
    this.barcodeInput = barcodeInput;
    this.barcodeQuestionTv = barcodeQuestionTv;
  }

  public abstract void setQuestionPos(@Nullable Integer questionPos);

  @Nullable
  public Integer getQuestionPos() {
    return mQuestionPos;
  }

  /**
   * With attachToRoot true, the row is added to root. With false, root only supplies layout
   * parameters, and a null root supplies none.
   */
  @NonNull
  public static ItemAnswerBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemAnswerBarcodeBinding>inflateInternal(inflater, R.layout.item_answer_barcode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
