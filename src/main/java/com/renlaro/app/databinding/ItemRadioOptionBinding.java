/*
 * Gives typed access to one radio option's button and its free-text field, and holds the Option
 * the row is bound with. Subclasses supply the views and setData, getData returns the stored
 * Option, and inflate builds the binding for item_radio_option.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Option;

/**
 * One option of a radio question (item_radio_option), bound to its Option.
 */
public abstract class ItemRadioOptionBinding extends ViewDataBinding {
  @NonNull
  public final EditText otherOption;

  @NonNull
  public final RadioButton radioOption;

  /**
   * Null until setData is called.
   */
  @Bindable
  protected Option mData;

  /**
   * Subclasses must pass otherOption before radioOption. Both are cast from the bindings array, so
   * a swap fails only when the code runs.
   */
  protected ItemRadioOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText otherOption, RadioButton radioOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otherOption = otherOption;
    this.radioOption = radioOption;
  }

  public abstract void setData(@Nullable Option data);

  @Nullable
  public Option getData() {
    return mData;
  }

  @NonNull
  public static ItemRadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemRadioOptionBinding>inflateInternal(inflater, R.layout.item_radio_option, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
