/*
 * Holds an FAQ row's arrow image, answer text and root layout, plus the Faq entry as its one
 * variable. inflate creates the binding for item_faq through the library's default component.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Faq;

/**
 * Base type for one FAQ row: data is the entry (its question is bound); the adapter sets the
 * answer and the arrow, and the root takes the tap.
 */
public abstract class ItemFaqBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dropDown;

  @NonNull
  public final MaterialTextView faqAnswerTv;

  /**
   * The row's root layout; the subclass passes slot 0 of its lookup array here.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Null until setData runs; getData returns it unchanged.
   */
  @Bindable
  protected Faq mData;

  protected ItemFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dropDown, MaterialTextView faqAnswerTv, ConstraintLayout main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDown = dropDown;
    this.faqAnswerTv = faqAnswerTv;
    this.main = main;
  }

  public abstract void setData(@Nullable Faq data);

  @Nullable
  public Faq getData() {
    return mData;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemFaqBinding>inflateInternal(inflater, R.layout.item_faq, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
