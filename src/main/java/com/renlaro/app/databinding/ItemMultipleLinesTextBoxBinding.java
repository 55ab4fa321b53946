/*
 * Keeps typed references to the label, the outlined input layout and its edit text of one
 * multi-line answer row, together with the Question and list position the row is given. Subclasses
 * pass the views in through the constructor and decide what the setters do. The getters only
 * return what the setters last stored, and inflate is how callers get an instance for the
 * item_multiple_lines_text_box layout.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * A multi-line text answer row (item_multiple_lines_text_box): its label and the outlined text box.
 */
public abstract class ItemMultipleLinesTextBoxBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText content;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextInputLayout outlineTextInput;

  @Bindable
  protected Question mData;

  /**
   * Boxed Integer, so it reads null until a position is set.
   */
  @Bindable
  protected Integer mQuestionPos;

  protected ItemMultipleLinesTextBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText content,
      TextView label,
      TextInputLayout outlineTextInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.label = label;
    this.outlineTextInput = outlineTextInput;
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
  public static ItemMultipleLinesTextBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<ItemMultipleLinesTextBoxBinding>inflateInternal(inflater, R.layout.item_multiple_lines_text_box, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
