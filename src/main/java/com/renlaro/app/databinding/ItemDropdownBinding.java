/*
 * Holds the drop-down row's label, info icon, the outlined field that shows the choice and one
 * extra view. It also holds three variables: the question, its position and whether the icon
 * shows. In the subclass only showInfo drives a view; data and questionPos are stored for the item
 * code to read.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renlaro.app.core.data.model.response.Question;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renlaro.app.R;

/**
 * A drop-down question row (item_dropdown): its label, the field showing the chosen option and the outlet-type info icon.
 */
public abstract class ItemDropdownBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText contentEdt;

  @NonNull
  public final ImageView questionDropdownInfoIv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final TextInputLayout tet;

  /**
   * Typed as a plain View, so only View methods such as visibility and click listeners are
   * available without a cast.
   */
  @NonNull
  public final View view;

  @Bindable
  protected Question mData;

  @Bindable
  protected Integer mQuestionPos;

  /**
   * A boxed Boolean, so it can be null. The subclass treats null like false and hides the icon.
   */
  @Bindable
  protected Boolean mShowInfo;

  protected ItemDropdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText contentEdt,
      ImageView questionDropdownInfoIv,
      TextView questionTv,
      TextInputLayout tet,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEdt = contentEdt;
    this.questionDropdownInfoIv = questionDropdownInfoIv;
    this.questionTv = questionTv;
    this.tet = tet;
    this.view = view;
  }

  public abstract void setData(@Nullable Question data);

  public abstract void setQuestionPos(@Nullable Integer questionPos);

  public abstract void setShowInfo(@Nullable Boolean showInfo);

  @Nullable
  public Question getData() {
    return mData;
  }

  @Nullable
  public Integer getQuestionPos() {
    return mQuestionPos;
  }

  @Nullable
  public Boolean getShowInfo() {
    return mShowInfo;
  }

  @NonNull
  public static ItemDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemDropdownBinding>inflateInternal(inflater, R.layout.item_dropdown, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
