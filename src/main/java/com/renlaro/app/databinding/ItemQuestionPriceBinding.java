/*
 * Gives typed access to a price question row: the question text, the price input layout with its
 * edit text, and the currency input layout with its auto-complete field. It holds the row's
 * position and currency code rather than a Question. Subclasses supply the views and setter
 * behaviour, the getters return the stored values, and inflate builds the binding for
 * item_question_price.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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
 * A price question row (item_question_price): its label, the price field and the currency picker.
 */
public abstract class ItemQuestionPriceBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout currencyTextInput;

  @NonNull
  public final AutoCompleteTextView currencyTv;

  @NonNull
  public final TextInputEditText priceEdt;

  @NonNull
  public final TextInputLayout priceTextInput;

  @NonNull
  public final TextView questionPriceTv;

  /**
   * Boxed, so it is null until a position is set.
   */
  @Bindable
  protected Integer mQuestionPos;

  /**
   * The text the currency field should show; null until set.
   */
  @Bindable
  protected String mCurrencyCode;

  /**
   * Views arrive in alphabetical order of field name, so the currency views come before the price
   * views.
   */
  protected ItemQuestionPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout currencyTextInput,
      AutoCompleteTextView currencyTv,
      TextInputEditText priceEdt,
      TextInputLayout priceTextInput,
      TextView questionPriceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currencyTextInput = currencyTextInput;
    this.currencyTv = currencyTv;
    this.priceEdt = priceEdt;
    this.priceTextInput = priceTextInput;
    this.questionPriceTv = questionPriceTv;
  }

  public abstract void setQuestionPos(@Nullable Integer questionPos);

  public abstract void setCurrencyCode(@Nullable String currencyCode);

  @Nullable
  public Integer getQuestionPos() {
    return mQuestionPos;
  }

  @Nullable
  public String getCurrencyCode() {
    return mCurrencyCode;
  }

  @NonNull
  public static ItemQuestionPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the caller adds the returned root itself.
    return ViewDataBinding.<ItemQuestionPriceBinding>inflateInternal(inflater, R.layout.item_question_price, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
