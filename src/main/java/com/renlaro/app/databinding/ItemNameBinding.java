/*
 * Gives typed access to the seven views of a name question row: the row's label, plus a label,
 * input layout and edit text for the first name and for the last name. It also holds the Question
 * and position the row was given. Subclasses provide the views and the setter behaviour, the
 * getters return the stored values, and inflate produces the binding for the item_name layout.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renlaro.app.core.data.model.response.Question;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renlaro.app.R;

/**
 * A name question row (item_name): its label, then the first-name and last-name fields, each with
 * its own label and input layout.
 */
public abstract class ItemNameBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText firstNameEdt;

  @NonNull
  public final TextInputLayout firstNameInput;

  @NonNull
  public final TextView firstNameLabel;

  @NonNull
  public final TextInputEditText lastNameEdt;

  @NonNull
  public final TextInputLayout lastNameInput;

  @NonNull
  public final TextView lastNameLabel;

  @NonNull
  public final TextView nameQuestionTv;

  @Bindable
  protected Question mData;

  /**
   * Boxed, so it is null until a position is set.
   */
  @Bindable
  protected Integer mQuestionPos;

  /**
   * The views arrive in the order first name, last name, then the row's label. A subclass must
   * pass them in this order, because several share a type and a swap would still compile.
   */
  protected ItemNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText firstNameEdt, TextInputLayout firstNameInput, TextView firstNameLabel,
      TextInputEditText lastNameEdt, TextInputLayout lastNameInput, TextView lastNameLabel,
      TextView nameQuestionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstNameEdt = firstNameEdt;
    this.firstNameInput = firstNameInput;
    this.firstNameLabel = firstNameLabel;
    this.lastNameEdt = lastNameEdt;
    this.lastNameInput = lastNameInput;
    this.lastNameLabel = lastNameLabel;
    this.nameQuestionTv = nameQuestionTv;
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
  public static ItemNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemNameBinding>inflateInternal(inflater, R.layout.item_name, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
