/*
 * Holds typed references to the two views of the ranking question row and one nullable question
 * position. A subclass supplies the views through the protected constructor, and inflate builds
 * the binding from the layout resource.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renlaro.app.R;

/**
 * A ranking question row (item_ranking): its label and the list of options the user drags into order.
 */
public abstract class ItemRankingBinding extends ViewDataBinding {
  @NonNull
  public final TextView rankingQuestionTv;

  @NonNull
  public final RecyclerView rankingRv;

  /**
   * The question's position: the subclass setter writes it, getQuestionPos reads it back, and it
   * is null until set.
   */
  @Bindable
  protected Integer mQuestionPos;

  protected ItemRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rankingQuestionTv,
      RecyclerView rankingRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankingQuestionTv = rankingQuestionTv;
    this.rankingRv = rankingRv;
  }

  public abstract void setQuestionPos(@Nullable Integer questionPos);

  @Nullable
  public Integer getQuestionPos() {
    return mQuestionPos;
  }

  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_ranking with the default binding component; when attachToRoot is true the row
    // is added to root, otherwise root only lends layout parameters.
    return ViewDataBinding.<ItemRankingBinding>inflateInternal(inflater, R.layout.item_ranking, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
