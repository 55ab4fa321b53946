package com.renlaro.app.features.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.renlaro.app.features.checklist.R;

/**
 * Base type for one checklist row: expanded opens what the row asks and its button, completed
 * hides the button once the row is done.
 */
public abstract class ViewChecklistBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton checklistAction;

  @NonNull
  public final CheckBox checklistCheckbox;

  @NonNull
  public final TextView checklistDescription;

  @NonNull
  public final TextView checklistName;

  /**
   * Boxed so it can be null; the Impl counts null as false.
   */
  @Bindable
  protected Boolean mExpanded;

  /**
   * Null counts as not completed.
   */
  @Bindable
  protected Boolean mCompleted;

  /** Views come in from the Impl's slots, in the order of the fields above. */
  protected ViewChecklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton checklistAction, CheckBox checklistCheckbox, TextView checklistDescription,
      TextView checklistName) {
    // The Impl passes 0 local fields, so no observable object is watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.checklistAction = checklistAction;
    this.checklistCheckbox = checklistCheckbox;
    this.checklistDescription = checklistDescription;
    this.checklistName = checklistName;
  }

  /**
   * The setters only set a flag and schedule a rebind. Visibility changes on the next
   * executeBindings.
   */
  public abstract void setExpanded(@Nullable Boolean expanded);

  @Nullable
  public Boolean getExpanded() {
    return mExpanded;
  }

  public abstract void setCompleted(@Nullable Boolean completed);

  @Nullable
  public Boolean getCompleted() {
    return mCompleted;
  }

  /**
   * Goes through the default component, so the mapper's tag check picks ViewChecklistBindingImpl.
   */
  @NonNull
  public static ViewChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attached, the binding is for the row's root, the parent's last child.
    return ViewDataBinding.<ViewChecklistBinding>inflateInternal(inflater, R.layout.view_checklist, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached; the caller adds the root itself.
    return inflate(inflater, null, false);
  }
}
