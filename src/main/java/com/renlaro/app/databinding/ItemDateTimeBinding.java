/*
 * Holds the five views of a date-and-time answer row and its question position. The label sits
 * above two outlined boxes, each pairing a TextInputLayout with its TextInputEditText: et for the
 * date and timeEdt for the time. The subclass implements setQuestionPos, and inflate creates the
 * binding for item_date_time.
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
 * A date, time or date-and-time answer row (item_date_time): its label, the date field and the
 * time field, each in its outlined box.
 */
public abstract class ItemDateTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout dateInputLayout;

  /**
   * The date's edit text inside dateInputLayout. Errors and hints for it are set through that
   * wrapping layout, not on the field itself.
   */
  @NonNull
  public final TextInputEditText et;

  @NonNull
  public final TextView questionTv;

  /**
   * The time's edit text inside timeInputLayout, set up the same way as the date pair.
   */
  @NonNull
  public final TextInputEditText timeEdt;

  @NonNull
  public final TextInputLayout timeInputLayout;

  /**
   * Null until setQuestionPos is called; getQuestionPos returns it unchanged.
   */
  @Bindable
  protected Integer mQuestionPos;

  protected ItemDateTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout dateInputLayout,
      TextInputEditText et,
      TextView questionTv,
      TextInputEditText timeEdt,
      TextInputLayout timeInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateInputLayout = dateInputLayout;
    this.et = et;
    this.questionTv = questionTv;
    this.timeEdt = timeEdt;
    this.timeInputLayout = timeInputLayout;
  }

  public abstract void setQuestionPos(@Nullable Integer questionPos);

  @Nullable
  public Integer getQuestionPos() {
    return mQuestionPos;
  }

  @NonNull
  public static ItemDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemDateTimeBinding>inflateInternal(inflater, R.layout.item_date_time, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
