/*
 * Keeps direct references to the refer-friends layout's root and its four named children, so the
 * screen can reach them without repeated lookups. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up each child by id and wraps them in one instance. The fields never
 * change after construction.
 */
package com.renlaro.app.features.referralcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.renlaro.app.R;

/**
 * View binding for the refer-friends screen: the toolbar, the referral QR code, the code and its
 * copy button.
 */
public final class ActivityReferFriendsBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final MaterialToolbar toolbar;

    public final ImageView qrCodeIv;

    public final TextView referralCodeTv;

    public final Button copyCodeBtn;

    private ActivityReferFriendsBinding(ConstraintLayout rootView, MaterialToolbar toolbar, ImageView qrCodeIv,
                                        TextView referralCodeTv, Button copyCodeBtn) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.qrCodeIv = qrCodeIv;
        this.referralCodeTv = referralCodeTv;
        this.copyCodeBtn = copyCodeBtn;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityReferFriendsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityReferFriendsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the root afterwards, so bind gets the same
        // view either way; with attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_refer_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityReferFriendsBinding bind(View view) {
        // id is reassigned before each lookup, so on failure it names the first child not found; a
        // layout lacking only copyCodeBtn reports that id's resource name.
        int id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.qrCodeIv;
            ImageView qrCodeIv = ViewBindings.findChildViewById(view, id);
            if (qrCodeIv != null) {
                id = R.id.referralCodeTv;
                TextView referralCodeTv = ViewBindings.findChildViewById(view, id);
                if (referralCodeTv != null) {
                    id = R.id.copyCodeBtn;
                    Button copyCodeBtn = ViewBindings.findChildViewById(view, id);
                    if (copyCodeBtn != null) {
                        // The cast assumes the given view is a ConstraintLayout; any other root
                        // throws ClassCastException.
                        return new ActivityReferFriendsBinding((ConstraintLayout) view, toolbar, qrCodeIv, referralCodeTv, copyCodeBtn);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
