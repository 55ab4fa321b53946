/*
 * Binds one skill's conversation layout, keeping the toolbar, the MultiStateView, the message
 * list, the empty view and Ela's help text under a LinearLayout root. bind looks the five views up
 * in a fixed order and builds the binding only when all are present, otherwise throwing for the
 * first one absent. Both inflate variants end in bind, so every instance holds five non-null
 * views.
 */
package com.renlaro.app.features.chatbot.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.kennyc.view.MultiStateView;
import com.renlaro.app.features.chatbot.R;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of one skill's conversation: toolbar, the state view around the list, and the
 * empty view with Ela's help message.
 */
public final class FragmentMessagesBinding implements ViewBinding {

  private final LinearLayout rootView;
  public final Toolbar toolbar;
  public final MultiStateView msv;
  public final RecyclerView messagesRv;
  public final LinearLayout messagesEmptyView;
  public final TextView elaHelpMessage;

  /**
   * Only bind calls this, after all five lookups succeeded.
   */
  private FragmentMessagesBinding(LinearLayout rootView, Toolbar toolbar, MultiStateView msv,
      RecyclerView messagesRv, LinearLayout messagesEmptyView, TextView elaHelpMessage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.msv = msv;
    this.messagesRv = messagesRv;
    this.messagesEmptyView = messagesEmptyView;
    this.elaHelpMessage = elaHelpMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMessagesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMessagesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. The view is added afterwards when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMessagesBinding bind(View rootView) {
    int id;
    // Lookups run in the order toolbar, msv, messagesRv, messagesEmptyView, elaHelpMessage, and
    // the first failure breaks out with id still set to it. For example, if msv and messagesRv are
    // both missing, only msv is named.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.msv;
      MultiStateView msv = ViewBindings.findChildViewById(rootView, id);
      if (msv == null) {
        break missingId;
      }
      // The list is searched for below the root like the others, so it may sit inside msv rather
      // than directly under the root.
      id = R.id.messagesRv;
      RecyclerView messagesRv = ViewBindings.findChildViewById(rootView, id);
      if (messagesRv == null) {
        break missingId;
      }
      id = R.id.messagesEmptyView;
      LinearLayout messagesEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (messagesEmptyView == null) {
        break missingId;
      }
      id = R.id.elaHelpMessage;
      TextView elaHelpMessage = ViewBindings.findChildViewById(rootView, id);
      if (elaHelpMessage == null) {
        break missingId;
      }
      // The cast requires fragment_messages to have a LinearLayout root.
      return new FragmentMessagesBinding((LinearLayout) rootView, toolbar, msv, messagesRv,
          messagesEmptyView, elaHelpMessage);
    }
    // The resource name of the first missing view becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
