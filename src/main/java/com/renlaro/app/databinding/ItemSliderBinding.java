/*
 * Gives typed access to the slider row's label, slider, value text and error text, and keeps a
 * nullable question position that the subclass sets. The protected constructor takes the four
 * views in alphabetical field order, which differs from their slot order, and inflate creates the
 * binding from item_slider.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.slider.Slider;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renlaro.app.R;

/**
 * A slider answer row (item_slider): its label, the slider, the value picked and the required
 * error.
 */
public abstract class ItemSliderBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorTv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView sliderValueTv;

  /**
   * The row's question position, null until setQuestionPos runs; getQuestionPos hands it back as
   * stored.
   */
  @Bindable
  protected Integer mQuestionPos;

  protected ItemSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorTv,
      TextView questionTv,
      Slider slider,
      TextView sliderValueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTv = errorTv;
    this.questionTv = questionTv;
    this.slider = slider;
    this.sliderValueTv = sliderValueTv;
  }

  public abstract void setQuestionPos(@Nullable Integer questionPos);

  @Nullable
  public Integer getQuestionPos() {
    return mQuestionPos;
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_slider with the default binding component; root and attachToRoot behave as in
    // LayoutInflater.
    return ViewDataBinding.<ItemSliderBinding>inflateInternal(inflater, R.layout.item_slider, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
