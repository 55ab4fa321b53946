/*
 * Keeps the tile's prompt text in step with the tile held by the binding, using a dirty-flag word
 * that every change path writes under the object's lock. setTile and invalidateAll set bits and
 * ask for a rebind. executeBindings later takes and clears the bits in one locked step and, when
 * any bit is set, writes the prompt into elaTilePrompt. The constructor ends with invalidateAll,
 * so the first pass writes the text even before a tile is set.
 */
package com.renlaro.app.features.chatbot.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.core.data.model.response.ElaTile;
import com.renlaro.app.features.chatbot.R;

/**
 * Binds an ElaTile's prompt into its text; the adapter loads the icon itself.
 */
public class ItemElaTileBindingImpl extends ItemElaTileBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bit 0x1 marks a changed tile and bit 0x2 a full rebind. The field starts as all ones until the
   * constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // The icon has an id but no expression: slot 2, after the root and the bound prompt.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.elaIcon, 2);
  }

  public ItemElaTileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, the view tagged for the prompt, and the icon found by its id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemElaTileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The marker tags used to find the bound views are no longer needed once the views sit in
    // their slots.
    this.mboundView0.setTag(null);
    this.elaTilePrompt.setTag(null);
    // Stores this binding on the root so it can be found again from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment rather than OR drops any pending tile bit, since 0x2 on its own already
      // rewrites the prompt.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first pass, and again after each change until the next
      // pass.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 36 is the variable id for tile.
    if (36 == variableId) {
      setTile((ElaTile) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setTile(@Nullable ElaTile Tile) {
    this.mTile = Tile;
    synchronized(this) {
      // ORs in the tile bit, so several setTile calls before one pass still lead to a single write
      // with the latest tile.
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change listeners that tile changed, using the same id that setVariable
    // accepts.
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear happen together under the lock, so a setTile that arrives during the
      // pass sets the bit again and is handled by the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ElaTile tile = mTile;
    // 0x3 covers both bits. For example, after the constructor the flags are 0x2, and 0x2 & 0x3 =
    // 0x2, so the prompt is written. A null tile writes null, which empties the text.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.elaTilePrompt, tile != null ? tile.getPrompt() : null);
    }
  }
  /* flag mapping
      flag 0 (0x1L): tile
      flag 1 (0x2L): end
    flag mapping end*/
}
