/*
 * Holds typed references to the six views of the activity_gig_questions layout: a pager, a
 * progress indicator, back and submit buttons, a toolbar and a spacer. It also offers static
 * inflate and bind entry points that return the generated binding for that layout. It declares no
 * bindable variables, so ActivityGigQuestionsBindingImpl binds nothing beyond the submit button's
 * text.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.renlaro.app.R;

public abstract class ActivityGigQuestionsBinding extends ViewDataBinding {
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final LinearProgressIndicator gigProgress;

  @NonNull
  public final MaterialToolbar gigToolbar;

  @NonNull
  public final ViewPager2 gigVp;

  /**
   * The views arrive already located by the subclass. _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  public ActivityGigQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space bottomSpace, MaterialButton btnBack, MaterialButton btnSubmit,
      LinearProgressIndicator gigProgress, MaterialToolbar gigToolbar, ViewPager2 gigVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSpace = bottomSpace;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.gigProgress = gigProgress;
    this.gigToolbar = gigToolbar;
    this.gigVp = gigVp;
  }

  /**
   * Forwards root and attachToRoot unchanged, together with the default binding component.
   */
  @NonNull
  public static ActivityGigQuestionsBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityGigQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGigQuestionsBinding>inflateInternal(inflater, R.layout.activity_gig_questions, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root view to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityGigQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGigQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityGigQuestionsBinding>inflateInternal(inflater, R.layout.activity_gig_questions, null, false, component);
  }

  /**
   * view should be the root of an activity_gig_questions inflation. The layout ID travels with it
   * to ViewDataBinding.bind.
   */
  public static ActivityGigQuestionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @Deprecated
  public static ActivityGigQuestionsBinding bind(@NonNull View view, @Nullable Object component) {
    return bind(component, view, R.layout.activity_gig_questions);
  }
}
