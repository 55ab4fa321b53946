/*
 * Holds the thirteen views of a history row and the row's CompletedGig. The views are labels and
 * values for date, outlet name, outlet type and status; the survey name, description and image; an
 * outlet Group; and a remark View. The subclass fills the fields through the constructor and
 * implements setItem. getItem reads back whatever was last stored.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.CompletedGig;

/**
 * Base for the item_completed_gig data binding (an answered gig on the history page); the
 * implementation subclass binds the item's task, date, outlet and status.
 */
public abstract class ItemCompletedGigBinding extends ViewDataBinding {
  @NonNull public final MaterialTextView historyDateTimeLabel;
  @NonNull public final MaterialTextView historyDateTimeTv;
  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references. This
   * lets those views be shown or hidden together.
   */
  @NonNull public final Group historyOutletGroup;
  @NonNull public final MaterialTextView historyOutletNameLabel;
  @NonNull public final MaterialTextView historyOutletNameTv;
  @NonNull public final MaterialTextView historyOutletTypeLabel;
  @NonNull public final MaterialTextView historyOutletTypeTv;
  @NonNull public final MaterialTextView historyStatusLabel;
  @NonNull public final MaterialTextView historyStatusTv;
  @NonNull public final MaterialTextView historySurveyDescriptionTv;
  @NonNull public final ShapeableImageView historySurveyImage;
  @NonNull public final MaterialTextView historySurveyNameTv;
  /**
   * Typed as a plain View, so callers can use only View methods on it, such as visibility, unless
   * they cast it.
   */
  @NonNull public final View historyRemarkGroup;

  /**
   * Carries no Bindable mark. getItem returns it as is, and it is null before the first setItem.
   */
  protected CompletedGig mItem;

  /**
   * This constructor is public, so code outside the subclass can also build the binding from views
   * it already holds. Each argument is stored in the field of the same name.
   */
  public ItemCompletedGigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView historyDateTimeLabel, MaterialTextView historyDateTimeTv,
      Group historyOutletGroup, MaterialTextView historyOutletNameLabel,
      MaterialTextView historyOutletNameTv, MaterialTextView historyOutletTypeLabel,
      MaterialTextView historyOutletTypeTv, MaterialTextView historyStatusLabel,
      MaterialTextView historyStatusTv, MaterialTextView historySurveyDescriptionTv,
      ShapeableImageView historySurveyImage, MaterialTextView historySurveyNameTv,
      View historyRemarkGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyDateTimeLabel = historyDateTimeLabel;
    this.historyDateTimeTv = historyDateTimeTv;
    this.historyOutletGroup = historyOutletGroup;
    this.historyOutletNameLabel = historyOutletNameLabel;
    this.historyOutletNameTv = historyOutletNameTv;
    this.historyOutletTypeLabel = historyOutletTypeLabel;
    this.historyOutletTypeTv = historyOutletTypeTv;
    this.historyStatusLabel = historyStatusLabel;
    this.historyStatusTv = historyStatusTv;
    this.historySurveyDescriptionTv = historySurveyDescriptionTv;
    this.historySurveyImage = historySurveyImage;
    this.historySurveyNameTv = historySurveyNameTv;
    this.historyRemarkGroup = historyRemarkGroup;
  }

  public abstract void setItem(@Nullable CompletedGig item);

  @Nullable
  public CompletedGig getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCompletedGigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is never set; this overload passes null for it.
    DataBindingUtil.getDefaultComponent();
    // inflateInternal inflates item_completed_gig, attaching it to root only when attachToRoot is
    // true, and returns the binding for the new view.
    return ViewDataBinding.<ItemCompletedGigBinding>inflateInternal(inflater, R.layout.item_completed_gig, root, attachToRoot, null);
  }
}
