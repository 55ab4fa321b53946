/*
 * Holds direct references to the views of the activity_shareable_lifetime layout: a
 * ConstraintLayout root with a swipe-refresh container, a toolbar and a web view. The inflate
 * methods create the layout and pass the root to bind. bind looks up each child by id and builds
 * the binding only when all three are found.
 */
package com.renlaro.app.features.pelvania.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ActivityPelvaNiaBinding implements ViewBinding {
    
    private final ConstraintLayout rootView;
    
    public final SwipeRefreshLayout lifetimeSwipeRefresh;
    
    public final MaterialToolbar lifetimeToolbar;
    
    public final WebView lifetimeWebview;
    
    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * non-null.
     */
    private ActivityPelvaNiaBinding(ConstraintLayout rootView, SwipeRefreshLayout lifetimeSwipeRefresh, MaterialToolbar lifetimeToolbar, WebView lifetimeWebview) {
        this.rootView = rootView;
        this.lifetimeSwipeRefresh = lifetimeSwipeRefresh;
        this.lifetimeToolbar = lifetimeToolbar;
        this.lifetimeWebview = lifetimeWebview;
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root detached.
     */
    public static ActivityPelvaNiaBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityPelvaNiaBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach, so the root is added below only when
        // attachToParent is true. Passing true with a null viewGroup fails at addView with a
        // NullPointerException.
        View root = layoutInflater.inflate(com.renlaro.app.features.pelvania.R.layout.activity_shareable_lifetime, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityPelvaNiaBinding bind(View view) {
        // id always holds the id being looked up, so the exception below names the first missing
        // view. Views are checked in the order swipe refresh, toolbar, web view.
        int id = com.renlaro.app.features.pelvania.R.id.lifetime_swipe_refresh;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(view, com.renlaro.app.features.pelvania.R.id.lifetime_swipe_refresh);
        if (swipeRefreshLayout != null) {
            id = com.renlaro.app.features.pelvania.R.id.lifetime_toolbar;
            MaterialToolbar materialToolbar = (MaterialToolbar)ViewBindings.findChildViewById(view, com.renlaro.app.features.pelvania.R.id.lifetime_toolbar);
            if (materialToolbar != null) {
                id = com.renlaro.app.features.pelvania.R.id.lifetime_webview;
                WebView webView = (WebView)ViewBindings.findChildViewById(view, com.renlaro.app.features.pelvania.R.id.lifetime_webview);
                if (webView != null) {
                    // The root itself is cast to ConstraintLayout, so a root of any other type
                    // throws ClassCastException.
                    return new ActivityPelvaNiaBinding((ConstraintLayout) view, swipeRefreshLayout, materialToolbar, webView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
