/*
 * Gives typed access to a radio question row: an outer LinearLayout, the question label, the
 * RadioGroup that holds the options and a text view for errors. It also holds the Question and
 * position the row was given. Subclasses supply the views and setters, the getters return the
 * stored values, and inflate builds the binding for item_radionutton.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Question;

/**
 * A radio question row (item_radionutton); the spelling of the layout's name is the app's.
 */
public abstract class ItemRadionuttonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final RadioGroup radioGroup;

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
   * Views arrive in alphabetical order of field name, and the subclass's casts must follow that
   * order.
   */
  protected ItemRadionuttonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView errorTv, RadioGroup radioGroup, TextView taskNameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.errorTv = errorTv;
    this.radioGroup = radioGroup;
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
  public static ItemRadionuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the caller adds the returned root itself.
    return ViewDataBinding.<ItemRadionuttonBinding>inflateInternal(inflater, R.layout.item_radionutton, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
