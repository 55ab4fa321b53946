/*
 * Implements the item_leaderboard row binding. The constructor collects the row's six views
 * through mapBindings, and executeBindings copies the mapper's first name, approved-response count
 * and rank into three text views. Two bits in mDirtyFlags track changes: setMapper and
 * invalidateAll set a bit and request a rebind, and executeBindings clears them under the same
 * lock before writing text.
 */
package com.renlaro.app.features.leaderboard.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.renlaro.app.core.data.model.response.LeaderboardMapper;
import com.renlaro.app.features.leaderboard.R;

public class ItemLeaderboardBindingImpl extends ItemLeaderboardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Views that have an id but no binding expression are listed with their slot in the bindings
    // array: medalist at 4 and avatar at 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.medalist, 4);
    sViewsWithIds.put(R.id.avatar, 5);
  }

  public ItemLeaderboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemLeaderboardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order decides each field: 5 is avatar, 4 medalist, 2 name, 3 percentile, 1 rank and 0
    // the root. A local field count of 0 means no observable fields are tracked.
    super(bindingComponent, root, 0, (ShapeableImageView) bindings[5], (LinearLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The tags are cleared once mapBindings has found these views, and setRootTag then records
    // this binding on the root.
    this.mboundView0.setTag(null);
    this.name.setTag(null);
    this.percentile.setTag(null);
    this.rank.setTag(null);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 20 is accepted and routed to setMapper; any other id returns false and
    // changes nothing.
    if (20 == variableId) {
      setMapper((LeaderboardMapper) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMapper(@Nullable LeaderboardMapper Mapper) {
    this.mMapper = Mapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The same id 20 is reported as changed, and the rebind request later runs executeBindings
    // with bit 0x1 set.
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields tracked, no field change triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String mapperFirstName = null;
    int mapperTotalApprovedResponses = 0;
    int mapperRank = 0;
    java.lang.String totalApprovedResponses = null;
    com.renlaro.app.core.data.model.response.LeaderboardMapper mapper = mMapper;
    java.lang.String percentileJavaLangStringTotalApprovedResponsesJavaLangStringMapperRank = null;

    // Either bit triggers the reads. With a null mapper both numbers stay 0 and show as "0", while
    // the name is set to null.
    if ((dirtyFlags & 0x3L) != 0) {



        if (mapper != null) {
          // read Mapper.firstName
          mapperFirstName = mapper.getFirstName();
          // read Mapper.totalApprovedResponses
          mapperTotalApprovedResponses = mapper.getTotalApprovedResponses();
          // read Mapper.rank
          mapperRank = mapper.getRank();
        }


        // read String.valueOf(Mapper.totalApprovedResponses)
        totalApprovedResponses = java.lang.String.valueOf(mapperTotalApprovedResponses);
        // read String.valueOf(Mapper.rank)
        percentileJavaLangStringTotalApprovedResponsesJavaLangStringMapperRank = java.lang.String.valueOf(mapperRank);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.name, mapperFirstName);
      // percentile shows the approved-response count and rank shows the rank. A mapper with rank 3
      // and 120 approved responses gives rank "3" and percentile "120".
      TextViewBindingAdapter.setText(this.percentile, totalApprovedResponses);
      TextViewBindingAdapter.setText(this.rank, percentileJavaLangStringTotalApprovedResponsesJavaLangStringMapperRank);
    }
  }
  /* flag mapping
      flag 0 (0x1L): Mapper
      flag 1 (0x2L): end
    flag mapping end*/
}
