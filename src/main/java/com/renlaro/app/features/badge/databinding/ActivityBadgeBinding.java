/*
 * Holds the badge layout's root and its two required children, looked up by id once when binding.
 * Both inflate paths end in bind, which fails immediately, naming the missing view's resource.
 */
package com.renlaro.app.features.badge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.renlaro.app.R;

/**
 * View binding for the badge screen: the toolbar and the badge page's web view.
 */
public final class ActivityBadgeBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final WebView badgeWebview;

    public final MaterialToolbar badgeToolbar;

    /**
     * Only bind creates instances, and only after both views were found, so neither public field
     * is ever null.
     */
    private ActivityBadgeBinding(ConstraintLayout rootView, WebView badgeWebview, MaterialToolbar badgeToolbar) {
        this.rootView = rootView;
        this.badgeWebview = badgeWebview;
        this.badgeToolbar = badgeToolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityBadgeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still applies the parent's layout params, and
        // attaching is then done by hand. Parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBadgeBinding bind(View view) {
        // id is reassigned before each lookup, so the exception names exactly the view that was
        // absent. For example, a missing toolbar reports badge_toolbar, not badge_webview.
        int id = R.id.badge_webview;
        WebView badgeWebview = ViewBindings.findChildViewById(view, id);
        if (badgeWebview != null) {
            id = R.id.badge_toolbar;
            MaterialToolbar badgeToolbar = ViewBindings.findChildViewById(view, id);
            if (badgeToolbar != null) {
                // The root must be a ConstraintLayout, and any other root type fails this cast
                // with a ClassCastException.
                return new ActivityBadgeBinding((ConstraintLayout) view, badgeWebview, badgeToolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
