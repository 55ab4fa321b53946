package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.BrivoNo;

/**
 * Base for the dialog_year_review_banner data binding (the year review); the review variable is
 * kept for the page's script, no view shows it directly.
 */
public abstract class DialogBrivoNoBannerBinding extends ViewDataBinding {
  @NonNull
  public final WebView bannerWebview;

  @NonNull
  public final Button btnShareSocials;

  /**
   * Written only through setReview; getReview returns the last value or null.
   */
  protected BrivoNo mReview;

  /**
   * The views come in from the Impl's slots 1 and 2; the Impl passes 0 observable fields.
   */
  public DialogBrivoNoBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView bannerWebview, Button btnShareSocials) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerWebview = bannerWebview;
    this.btnShareSocials = btnShareSocials;
  }

  /**
   * The Impl stores the review and notifies id 33, but it schedules no rebind.
   */
  public abstract void setReview(@Nullable BrivoNo review);

  @Nullable
  public BrivoNo getReview() {
    return mReview;
  }

  @NonNull
  public static DialogBrivoNoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is never set; it is passed as null.
    DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<DialogBrivoNoBannerBinding>inflateInternal(inflater, R.layout.dialog_year_review_banner, null, false, null);
  }
}
