/*
 * Holds the yes/no row's label, the RadioGroup with its two buttons, the error text and the
 * question position. The subclass implements setQuestionPos, and inflate creates the binding for
 * item_decision.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renlaro.app.R;

/**
 * A yes/no answer row (item_decision): its label, the two choices and the required error.
 */
public abstract class ItemDecisionBinding extends ViewDataBinding {
  /**
   * A RadioGroup keeps at most one of its child buttons checked. getCheckedRadioButtonId returns
   * -1 while none is checked.
   */
  @NonNull
  public final RadioGroup decisionGroup;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final RadioButton rdoNo;

  @NonNull
  public final RadioButton rdoYes;

  /**
   * Null until set; only the subclass's setter writes it.
   */
  @Bindable
  protected Integer mQuestionPos;

  protected ItemDecisionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup decisionGroup,
      TextView errorTv,
      TextView questionTv,
      RadioButton rdoNo,
      RadioButton rdoYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decisionGroup = decisionGroup;
    this.errorTv = errorTv;
    this.questionTv = questionTv;
    this.rdoNo = rdoNo;
    this.rdoYes = rdoYes;
  }

  public abstract void setQuestionPos(@Nullable Integer questionPos);

  @Nullable
  public Integer getQuestionPos() {
    return mQuestionPos;
  }

  @NonNull
  public static ItemDecisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemDecisionBinding>inflateInternal(inflater, R.layout.item_decision, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
