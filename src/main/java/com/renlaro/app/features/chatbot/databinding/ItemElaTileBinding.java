/*
 * Gives callers typed handles on the item_ela_tile views (the icon and the prompt text) and on the
 * tile shown in them. The static inflate and bind methods pass the layout to the data binding
 * runtime, which builds the concrete subclass. That subclass's setTile stores the tile in mTile
 * and schedules the prompt text update, while getTile reads mTile back.
 */
package com.renlaro.app.features.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.core.data.model.response.ElaTile;
import com.renlaro.app.features.chatbot.R;

/**
 * Base for the item_ela_tile data binding; the implementation subclass binds the tile's prompt.
 */
public abstract class ItemElaTileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView elaIcon;

  @NonNull
  public final TextView elaTilePrompt;

  /**
   * Set by setTile in the subclass and null until a tile is set.
   */
  protected ElaTile mTile;

  public ItemElaTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView elaIcon, TextView elaTilePrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elaIcon = elaIcon;
    this.elaTilePrompt = elaTilePrompt;
  }

  /**
   * Implementations store the tile and mark the prompt for rebinding. A null tile empties the
   * prompt text on the next binding pass.
   */
  public abstract void setTile(@Nullable ElaTile tile);

  @Nullable
  public ElaTile getTile() {
    return mTile;
  }

  @NonNull
  public static ItemElaTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is never set; these overloads pass null for it.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ItemElaTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates item_ela_tile and builds the binding for that layout. attachToRoot
    // decides whether the inflated row is added to root.
    return ViewDataBinding.<ItemElaTileBinding>inflateInternal(inflater, R.layout.item_ela_tile, root, attachToRoot, component);
  }

  @NonNull
  public static ItemElaTileBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // The cast holds only if the view was inflated from item_ela_tile.
    return (ItemElaTileBinding)bind(null, view, R.layout.item_ela_tile);
  }
}
