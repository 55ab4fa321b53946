/*
 * Gives the checklist page typed handles on its toolbar, step bar, progress header and four
 * checklist rows, plus the gig it shows. The static methods pass fragment_gig_checklist to the
 * data binding runtime, which builds the concrete subclass from the layout's views. That
 * subclass's setItem stores the gig in mItem and schedules the header text update, and getItem
 * reads it back.
 */
package com.renlaro.app.features.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.renlaro.app.core.data.model.response.Gig;
import com.renlaro.app.features.checklist.Checklist;
import com.renlaro.app.features.checklist.ChecklistSteps;
import com.renlaro.app.features.checklist.R;

/**
 * Base type for the gig checklist page: item is the gig (its title heads the page); the page
 * drives the rows and the step bar itself.
 */
public abstract class FragmentGigChecklistBinding extends ViewDataBinding {
  @NonNull
  public final Checklist checklistCompleteProfile;

  @NonNull
  public final Checklist checklistMapperGuide;

  @NonNull
  public final Checklist checklistPayment;

  @NonNull
  public final Checklist checklistProfilePicture;

  /**
   * The one view here with a binding expression. The others are reached by id.
   */
  @NonNull
  public final TextView checklistProgressHeader;

  @NonNull
  public final ChecklistSteps checklistSteps;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Null until setItem runs, and the header is empty then.
   */
  @Bindable
  protected Gig mItem;

  /** Views come in from the Impl's slots, in the order of the fields above. */
  protected FragmentGigChecklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Checklist checklistCompleteProfile, Checklist checklistMapperGuide, Checklist checklistPayment,
      Checklist checklistProfilePicture, TextView checklistProgressHeader,
      ChecklistSteps checklistSteps, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checklistCompleteProfile = checklistCompleteProfile;
    this.checklistMapperGuide = checklistMapperGuide;
    this.checklistPayment = checklistPayment;
    this.checklistProfilePicture = checklistProfilePicture;
    this.checklistProgressHeader = checklistProgressHeader;
    this.checklistSteps = checklistSteps;
    this.toolbar = toolbar;
  }

  /**
   * Accepts null, in which case the header is emptied on the next pass.
   */
  public abstract void setItem(@Nullable Gig item);

  @Nullable
  public Gig getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentGigChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component straight to the runtime. attachToRoot decides whether the page
    // is added to root.
    return ViewDataBinding.<FragmentGigChecklistBinding>inflateInternal(inflater, R.layout.fragment_gig_checklist, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGigChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  public static FragmentGigChecklistBinding bind(@NonNull View view) {
    // The view has to be the root of an inflated fragment_gig_checklist.
    return bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_gig_checklist);
  }
}
