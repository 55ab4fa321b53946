/*
 * Looks up the four views of the socials layout once and keeps them in final fields, so callers
 * reach them without further id lookups. Both inflate overloads inflate activity_our_socials and
 * pass the root to bind. bind finds each child by id in a fixed order and builds the binding only
 * when all four are found; otherwise it throws a NullPointerException naming the first id that was
 * missing.
 */
package com.renlaro.app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.renlaro.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * Plain view binding of the socials screen: the toolbar and one button per social page.
 */
public final class ActivityOurSocialsBinding implements ViewBinding {
  @NonNull
  public final MaterialButton facebookBtn;

  @NonNull
  public final MaterialButton instagramBtn;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton twitterBtn;

  @NonNull
  private final LinearLayout rootView;

  private ActivityOurSocialsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton facebookBtn, @NonNull MaterialButton instagramBtn,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialButton twitterBtn) {
    this.rootView = rootView;
    this.facebookBtn = facebookBtn;
    this.instagramBtn = instagramBtn;
    this.toolbar = toolbar;
    this.twitterBtn = twitterBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOurSocialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOurSocialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false in every case, so the root itself, not the parent, is returned
    // and passed to bind; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_our_socials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOurSocialsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still set to the missing view's
    // id, e.g. no instagramBtn leaves id at R.id.instagramBtn, and the message names that
    // resource.
    missingId: {
      id = R.id.facebookBtn;
      MaterialButton facebookBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (facebookBtn == null) {
        break missingId;
      }

      id = R.id.instagramBtn;
      MaterialButton instagramBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (instagramBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.twitterBtn;
      MaterialButton twitterBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (twitterBtn == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout.
      return new ActivityOurSocialsBinding((LinearLayout) rootView, facebookBtn, instagramBtn,
          toolbar, twitterBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
