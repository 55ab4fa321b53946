/*
 * Holds the row's label and chip group for the item to fill and a questionPos value, and inflates
 * item_multiple_dropdown with DataBindingUtil's default component.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.chip.ChipGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renlaro.app.R;

/**
 * A chips question row (item_multiple_dropdown): its label and the chip group the item fills with one chip per option.
 */
public abstract class ItemMultipleDropdownBinding extends ViewDataBinding {
  @NonNull
  public final TextView questionTv;

  @NonNull
  public final ChipGroup questionValuesGroup;

  /**
   * Only stored and read back through getQuestionPos; the implementation binds no view to it and
   * sends no change notification.
   */
  @Bindable
  protected Integer mQuestionPos;

  /**
   * The views arrive as slots 1 and 2 of the implementation's mapBindings.
   */
  protected ItemMultipleDropdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView questionTv,
      ChipGroup questionValuesGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionTv = questionTv;
    this.questionValuesGroup = questionValuesGroup;
  }

  public abstract void setQuestionPos(@Nullable Integer questionPos);

  @Nullable
  public Integer getQuestionPos() {
    return mQuestionPos;
  }

  /**
   * attachToRoot decides whether the inflated row is added to root at once.
   */
  @NonNull
  public static ItemMultipleDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemMultipleDropdownBinding>inflateInternal(inflater, R.layout.item_multiple_dropdown, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
