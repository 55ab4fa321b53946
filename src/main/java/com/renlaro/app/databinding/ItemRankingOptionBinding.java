/*
 * Gives typed access to the rank label and option text of one ranking option row. A subclass
 * passes both views into the protected constructor, and inflate creates the binding from
 * item_ranking_option.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renlaro.app.R;

/**
 * One option of a ranking question (item_ranking_option): its rank and its text.
 */
public abstract class ItemRankingOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView rankingIndexTv;

  @NonNull
  public final TextView rankingOptionTv;

  protected ItemRankingOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rankingIndexTv,
      TextView rankingOptionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankingIndexTv = rankingIndexTv;
    this.rankingOptionTv = rankingOptionTv;
  }

  @NonNull
  public static ItemRankingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_ranking_option with the default binding component; root and attachToRoot
    // follow the usual LayoutInflater rules.
    return ViewDataBinding.<ItemRankingOptionBinding>inflateInternal(inflater, R.layout.item_ranking_option, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
