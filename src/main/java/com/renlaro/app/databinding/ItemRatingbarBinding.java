/*
 * Exposes the rating row's label, star bar and error text, plus a nullable question position that
 * the subclass stores through setQuestionPos. The protected constructor takes the views in the
 * order error, question, rating, which is not their layout order, and inflate builds the binding
 * from item_ratingbar.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renlaro.app.R;

/**
 * A rating answer row (item_ratingbar): its label, the stars and the required error.
 */
public abstract class ItemRatingbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorTv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * The row's question position, null until setQuestionPos is called; getQuestionPos returns it
   * unchanged.
   */
  @Bindable
  protected Integer mQuestionPos;

  protected ItemRatingbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorTv,
      TextView questionTv,
      RatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTv = errorTv;
    this.questionTv = questionTv;
    this.ratingBar = ratingBar;
  }

  public abstract void setQuestionPos(@Nullable Integer questionPos);

  @Nullable
  public Integer getQuestionPos() {
    return mQuestionPos;
  }

  @NonNull
  public static ItemRatingbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_ratingbar with the default binding component; root and attachToRoot behave as
    // in LayoutInflater.
    return ViewDataBinding.<ItemRatingbarBinding>inflateInternal(inflater, R.layout.item_ratingbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
