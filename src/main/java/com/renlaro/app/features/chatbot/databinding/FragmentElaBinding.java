/*
 * Binds Ela's home layout, keeping the container that hosts the skill list and chats and the
 * message input below it, both under a LinearLayout root. Inflating always goes through bind,
 * which refuses to build a binding with either view missing.
 */
package com.renlaro.app.features.chatbot.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renlaro.app.features.chatbot.R;
import com.renlaro.app.features.chatbot.widget.MessageInput;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of Ela's home: the container the skill list and chats open in, over the input row.
 */
public final class FragmentElaBinding implements ViewBinding {

  private final LinearLayout rootView;
  public final FrameLayout container;
  public final MessageInput messageInput;

  /**
   * Private, so bind is the only caller and both views are always present.
   */
  private FragmentElaBinding(LinearLayout rootView, FrameLayout container, MessageInput messageInput) {
    this.rootView = rootView;
    this.container = container;
    this.messageInput = messageInput;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentElaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentElaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent's layout params apply, then added only when asked.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ela, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentElaBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out leaves the failed view's id for the error.
    // For example, a missing container is reported even if messageInput is also missing, because
    // container is checked first.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.messageInput;
      MessageInput messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }
      // fragment_ela's root must be a LinearLayout for this cast to succeed.
      return new FragmentElaBinding((LinearLayout) rootView, container, messageInput);
    }
    // Turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
