/*
 * Exposes one checkbox option row: its box, a text field for a free-form answer and the Option
 * model bound to the row. The subclass implements setData and decides from mData what the views
 * show. getData returns whatever was last set, and inflate builds the binding from
 * item_sub_checkbox.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import com.renlaro.app.core.data.model.response.Option;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renlaro.app.R;

/**
 * One option of a checkbox question (item_sub_checkbox): its box and, for an "Other" option, its text field.
 */
public abstract class ItemSubCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText otherOption;

  /**
   * The bound option; it is null until setData runs and may be set back to null.
   */
  @Bindable
  protected Option mData;

  protected ItemSubCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox,
      EditText otherOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.otherOption = otherOption;
  }

  public abstract void setData(@Nullable Option data);

  @Nullable
  public Option getData() {
    return mData;
  }

  @NonNull
  public static ItemSubCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_sub_checkbox with the default binding component; root and attachToRoot follow
    // LayoutInflater rules.
    return ViewDataBinding.<ItemSubCheckboxBinding>inflateInternal(inflater, R.layout.item_sub_checkbox, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
