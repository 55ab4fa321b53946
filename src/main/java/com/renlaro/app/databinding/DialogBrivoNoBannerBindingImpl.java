/*
 * Maps the year review dialog layout into three slots, root in 0, the WebView in 1 and the share
 * button in 2, and passes the two views to the base. setReview stores the value and raises bit
 * 0x1, invalidateAll raises 0x2, and executeBindings clears all bits under the lock without
 * writing to any view.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.BrivoNo;

/**
 * The year review's binding: no expressions, the views are found by id.
 */
public class DialogBrivoNoBannerBindingImpl extends DialogBrivoNoBannerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bannerWebview, 1);
    sViewsWithIds.put(R.id.btnShareSocials, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1L has every bit set; the constructor's invalidateAll then replaces it with 0x2, the
   * full-refresh bit.
   */
  private long mDirtyFlags = -1L;

  public DialogBrivoNoBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DialogBrivoNoBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (WebView) bindings[1], (Button) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reading inside the lock keeps the check consistent with setReview and executeBindings,
      // which change the flags under the same monitor.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 33 is the variable id for review.
    if (33 == variableId) {
      // Casts to BrivoNo, so a non-null value of any other type throws ClassCastException instead
      // of returning false.
      setReview((BrivoNo) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setReview(@Nullable BrivoNo Review) {
    this.mReview = Review;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies callbacks registered on this binding that property 33 changed.
    notifyPropertyChanged(33);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
