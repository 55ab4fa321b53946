/*
 * Holds direct references to the four views of a checkbox question row and the two variables its
 * item code sets: the question and its position. The subclass supplies the setters and the view
 * lookup, and inflate creates the binding for the item_checkbox layout.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.renlaro.app.core.data.model.response.Question;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renlaro.app.R;

/**
 * A checkbox question row (item_checkbox): its label, the options list (item_sub_checkbox each) and the error line.
 */
public abstract class ItemCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkboxQuestionTv;

  @NonNull
  public final RecyclerView checkboxRv;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView errorTv;

  /**
   * Written only by setData in the subclass and read back by getData, which returns null until a
   * question has been set.
   */
  @Bindable
  protected Question mData;

  @Bindable
  protected Integer mQuestionPos;

  /**
   * Takes the views the subclass has already looked up. The subclass passes 0 as the local field
   * count, so the base tracks no observable fields for this row.
   */
  protected ItemCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView checkboxQuestionTv,
      RecyclerView checkboxRv,
      LinearLayout container,
      TextView errorTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxQuestionTv = checkboxQuestionTv;
    this.checkboxRv = checkboxRv;
    this.container = container;
    this.errorTv = errorTv;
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
  public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The last argument is the library's process-wide default component, which stays null unless
    // the app has set one.
    return ViewDataBinding.<ItemCheckboxBinding>inflateInternal(inflater, R.layout.item_checkbox, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
