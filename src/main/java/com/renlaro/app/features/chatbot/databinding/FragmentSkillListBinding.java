/*
 * Binds Ela's skill grid layout, keeping the error page with its heading and description, the
 * skill RecyclerView and the thin toolbar under a ConstraintLayout root. bind checks the five
 * views in a fixed order and throws for the first absent one, so a binding exists only with all
 * five present. Both inflate paths end in bind.
 */
package com.renlaro.app.features.chatbot.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renlaro.app.features.chatbot.R;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of Ela's skill grid: the toolbar, the grid and the error page shown instead of it.
 */
public final class FragmentSkillListBinding implements ViewBinding {

  private final ConstraintLayout rootView;
  public final LinearLayout errorPageLl;
  public final TextView errorPageHeadingTv;
  public final TextView errorPageDescTv;
  public final RecyclerView skillListRv;
  public final LinearLayout thinToolbar;

  /**
   * Private, so instances come only from bind with every view already found.
   */
  private FragmentSkillListBinding(ConstraintLayout rootView, LinearLayout errorPageLl,
      TextView errorPageHeadingTv, TextView errorPageDescTv, RecyclerView skillListRv,
      LinearLayout thinToolbar) {
    this.rootView = rootView;
    this.errorPageLl = errorPageLl;
    this.errorPageHeadingTv = errorPageHeadingTv;
    this.errorPageDescTv = errorPageDescTv;
    this.skillListRv = skillListRv;
    this.thinToolbar = thinToolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSkillListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSkillListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the parent's layout params are applied. When attachToParent is
    // true the parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_skill_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSkillListBinding bind(View rootView) {
    int id;
    // Checked order is errorPageLl, errorPageHeadingTv, errorPageDescTv, skillListRv, thinToolbar.
    // id always holds the current lookup, so a break reports the first missing view, for example
    // errorPageDescTv before skillListRv.
    missingId: {
      id = R.id.errorPageLl;
      LinearLayout errorPageLl = ViewBindings.findChildViewById(rootView, id);
      if (errorPageLl == null) {
        break missingId;
      }
      id = R.id.errorPageHeadingTv;
      TextView errorPageHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (errorPageHeadingTv == null) {
        break missingId;
      }
      id = R.id.errorPageDescTv;
      TextView errorPageDescTv = ViewBindings.findChildViewById(rootView, id);
      if (errorPageDescTv == null) {
        break missingId;
      }
      id = R.id.skillListRv;
      RecyclerView skillListRv = ViewBindings.findChildViewById(rootView, id);
      if (skillListRv == null) {
        break missingId;
      }
      id = R.id.thinToolbar;
      LinearLayout thinToolbar = ViewBindings.findChildViewById(rootView, id);
      if (thinToolbar == null) {
        break missingId;
      }
      // fragment_skill_list's root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new FragmentSkillListBinding((ConstraintLayout) rootView, errorPageLl,
          errorPageHeadingTv, errorPageDescTv, skillListRv, thinToolbar);
    }
    // The failed id is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
