/*
 * Holds the one check box of a drop-down option row and the option text the row is given. inflate
 * produces the binding for the item_option_drop_down layout, and the concrete subclass decides how
 * setData reaches the check box.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.R;

/**
 * Base type for one row of the drop-down sheet: the row is its check box, which shows the bound
 * option text (data).
 */
public abstract class ItemOptionDropDownBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  /**
   * Null until setData is called, and getData returns it unchanged.
   */
  @Nullable
  protected String mData;

  protected ItemOptionDropDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
  }

  public abstract void setData(@Nullable String data);

  @Nullable
  public String getData() {
    return mData;
  }

  @NonNull
  public static ItemOptionDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the component set app-wide, or null if none was
    // set.
    return ViewDataBinding.<ItemOptionDropDownBinding>inflateInternal(inflater,
        R.layout.item_option_drop_down, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
