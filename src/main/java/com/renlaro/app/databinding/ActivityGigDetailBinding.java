/*
 * Declares the typed view fields and bindable variables of the activity_gig_detail layout, and
 * leaves the setters abstract for a generated subclass to implement. Each public final field is
 * assigned once in the constructor from views the subclass has already located. The two
 * ViewStubProxy fields wrap view stubs whose contents exist only after inflation. The static
 * inflate and bind methods pass the layout ID and a binding component to ViewDataBinding, using
 * DataBindingUtil's default component unless one is given, and return the concrete binding built
 * for that layout.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Gig;

public abstract class ActivityGigDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constEstimate;

  @NonNull
  public final TextView duplicatedOutletWarningTv;

  @NonNull
  public final MaterialToolbar gigToolbar;

  @NonNull
  public final ShapeableImageView iconHash;

  @NonNull
  public final ShapeableImageView iconTime;

  @NonNull
  public final ShapeableImageView imgSaloon;

  /**
   * Wraps a ViewStub. The views behind it can be reached through the proxy only after the stub has
   * been inflated.
   */
  @NonNull
  public final ViewStubProxy mapStub;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final MaterialTextView surveyNameTv;

  @NonNull
  public final AppCompatImageView taskCurrencyIv;

  @NonNull
  public final ShapeableImageView taskDayLeftIv;

  @NonNull
  public final AppCompatImageView taskDayLeftIvInfinity;

  @NonNull
  public final MaterialTextView taskDayLeftLabel;

  @NonNull
  public final MaterialTextView taskDayLeftTv;

  @NonNull
  public final MaterialTextView taskEstimateTimeLabel;

  @NonNull
  public final View taskLimitSeparator;

  @NonNull
  public final ConstraintLayout taskRewardRatingCl;

  @NonNull
  public final MaterialTextView taskRewardTv;

  @NonNull
  public final View taskSeparator;

  @NonNull
  public final MaterialButton taskStartNowBtn;

  @NonNull
  public final MaterialTextView taskTimeCompletedTv;

  @NonNull
  public final ConstraintLayout taskTimesCl;

  @NonNull
  public final MaterialTextView taskTimesCompletedLabel;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final MaterialTextView tvTime;

  /**
   * Another stub proxy, whose contents likewise exist only after inflation.
   */
  @NonNull
  public final ViewStubProxy youtubePlayerStub;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Boolean objects rather than primitives, so null is a possible value besides true and false.
   */
  @Bindable
  protected Boolean mDayLeftVisible;

  @Bindable
  protected Boolean mNoPayout;

  @Bindable
  protected String mReward;

  @Bindable
  protected Gig mSurvey;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks. The view
   * arguments follow the field names in alphabetical order, not their order in the layout.
   */
  public ActivityGigDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constEstimate, TextView duplicatedOutletWarningTv,
      MaterialToolbar gigToolbar, ShapeableImageView iconHash, ShapeableImageView iconTime,
      ShapeableImageView imgSaloon, ViewStubProxy mapStub, ScrollView scroll,
      MaterialTextView surveyNameTv, AppCompatImageView taskCurrencyIv,
      ShapeableImageView taskDayLeftIv, AppCompatImageView taskDayLeftIvInfinity,
      MaterialTextView taskDayLeftLabel, MaterialTextView taskDayLeftTv,
      MaterialTextView taskEstimateTimeLabel, View taskLimitSeparator,
      ConstraintLayout taskRewardRatingCl, MaterialTextView taskRewardTv, View taskSeparator,
      MaterialButton taskStartNowBtn, MaterialTextView taskTimeCompletedTv,
      ConstraintLayout taskTimesCl, MaterialTextView taskTimesCompletedLabel,
      TextView tvDescription, MaterialTextView tvTime, ViewStubProxy youtubePlayerStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constEstimate = constEstimate;
    this.duplicatedOutletWarningTv = duplicatedOutletWarningTv;
    this.gigToolbar = gigToolbar;
    this.iconHash = iconHash;
    this.iconTime = iconTime;
    this.imgSaloon = imgSaloon;
    this.mapStub = mapStub;
    this.scroll = scroll;
    this.surveyNameTv = surveyNameTv;
    this.taskCurrencyIv = taskCurrencyIv;
    this.taskDayLeftIv = taskDayLeftIv;
    this.taskDayLeftIvInfinity = taskDayLeftIvInfinity;
    this.taskDayLeftLabel = taskDayLeftLabel;
    this.taskDayLeftTv = taskDayLeftTv;
    this.taskEstimateTimeLabel = taskEstimateTimeLabel;
    this.taskLimitSeparator = taskLimitSeparator;
    this.taskRewardRatingCl = taskRewardRatingCl;
    this.taskRewardTv = taskRewardTv;
    this.taskSeparator = taskSeparator;
    this.taskStartNowBtn = taskStartNowBtn;
    this.taskTimeCompletedTv = taskTimeCompletedTv;
    this.taskTimesCl = taskTimesCl;
    this.taskTimesCompletedLabel = taskTimesCompletedLabel;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.youtubePlayerStub = youtubePlayerStub;
  }

  /**
   * Left to the subclass. getClickListener only reads mClickListener and has no effect of its own.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setDayLeftVisible(@Nullable Boolean dayLeftVisible);

  @Nullable
  public Boolean getDayLeftVisible() {
    return mDayLeftVisible;
  }

  public abstract void setNoPayout(@Nullable Boolean noPayout);

  @Nullable
  public Boolean getNoPayout() {
    return mNoPayout;
  }

  public abstract void setReward(@Nullable String reward);

  @Nullable
  public String getReward() {
    return mReward;
  }

  public abstract void setSurvey(@Nullable Gig survey);

  @Nullable
  public Gig getSurvey() {
    return mSurvey;
  }

  /**
   * Root supplies layout parameters and, when attachToRoot is true, also becomes the parent of the
   * inflated view.
   */
  @NonNull
  public static ActivityGigDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @NonNull
  @Deprecated
  public static ActivityGigDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_gig_detail and returns its binding, typed by the explicit type argument.
    return ViewDataBinding.<ActivityGigDetailBinding>inflateInternal(inflater, R.layout.activity_gig_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGigDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no root, the view is inflated unattached and no parent layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGigDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGigDetailBinding>inflateInternal(inflater, R.layout.activity_gig_detail, null, false, component);
  }

  /**
   * Expects the root view of an activity_gig_detail inflation. The layout ID is passed along so
   * that the matching binding is built.
   */
  public static ActivityGigDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @Deprecated
  public static ActivityGigDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return bind(component, view, R.layout.activity_gig_detail);
  }
}
