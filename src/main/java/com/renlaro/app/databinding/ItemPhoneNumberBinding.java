/*
 * Gives typed access to a phone number row: the question label, a CountryCodePicker, and the input
 * layout with its edit text for the number. It also holds the Question and position the row was
 * given. Subclasses supply the views and the setter behaviour, the getters return the stored
 * values, and inflate builds the binding for item_phone_number.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.renlaro.app.core.data.model.response.Question;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renlaro.app.R;

/**
 * A phone number answer row (item_phone_number): its label, the country picker and the number field.
 */
public abstract class ItemPhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final TextInputEditText phoneInputText;

  @NonNull
  public final TextView taskNameLabel;

  @Bindable
  protected Question mData;

  /**
   * Boxed, so it is null until a position is set.
   */
  @Bindable
  protected Integer mQuestionPos;

  /**
   * Views arrive in alphabetical order of field name, not in layout order, and the subclass's
   * casts must follow that order.
   */
  protected ItemPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountryCodePicker ccp,
      TextInputLayout phoneInputLayout,
      TextInputEditText phoneInputText,
      TextView taskNameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ccp = ccp;
    this.phoneInputLayout = phoneInputLayout;
    this.phoneInputText = phoneInputText;
    this.taskNameLabel = taskNameLabel;
  }

  public abstract void setData(@Nullable Question data);

  public abstract void setQuestionPos(@Nullable Integer questionPos);

  @Nullable
  public Question getData() {
    return mData;
  }

  @Nullable
  public Integer getQuestionPos() {
    return mQuestionPos;
  }

  @NonNull
  public static ItemPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the caller adds the returned root itself.
    return ViewDataBinding.<ItemPhoneNumberBinding>inflateInternal(inflater, R.layout.item_phone_number, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
