/*
 * Binds the delete-account screen layout to typed view fields. inflate builds the view tree and
 * hands its root to bind, which looks up each required child by id and throws if any is absent.
 * Callers then read the root and its five child views through the fields instead of searching by
 * id.
 */
package com.renlaro.app.features.deleteprofile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import com.renlaro.app.R;

public final class ActivityDeleteAccountBinding implements ViewBinding {

    /**
     * Kept private and cast from the inflated root; getRoot returns it typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final AppCompatButton btnDelete;
    public final AppCompatEditText confirmDeleteEdt;
    public final TextView deleteNoteTv;
    public final TextView hintDeleteTv;
    public final MaterialToolbar toolbar;

    private ActivityDeleteAccountBinding(ConstraintLayout rootView, AppCompatButton btnDelete, AppCompatEditText confirmDeleteEdt, TextView deleteNoteTv, TextView hintDeleteTv, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.confirmDeleteEdt = confirmDeleteEdt;
        this.deleteNoteTv = deleteNoteTv;
        this.hintDeleteTv = hintDeleteTv;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters are not resolved against any
     * container.
     */
    public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // The inflater never attaches the view here; it is added by hand below, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDeleteAccountBinding bind(View rootView) {
        int id;
        // id is set before each lookup. When a lookup returns null, control leaves the nested ifs
        // with id naming the view that was not found; for example, if confirmDeleteEdt is absent,
        // the message names that id.
        missingId: {
            id = R.id.btnDelete;
            AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, R.id.btnDelete);
            if (btnDelete != null) {
                id = R.id.confirmDeleteEdt;
                AppCompatEditText confirmDeleteEdt = ViewBindings.findChildViewById(rootView, R.id.confirmDeleteEdt);
                if (confirmDeleteEdt != null) {
                    id = R.id.deleteNoteTv;
                    TextView deleteNoteTv = ViewBindings.findChildViewById(rootView, R.id.deleteNoteTv);
                    if (deleteNoteTv != null) {
                        id = R.id.hintDeleteTv;
                        TextView hintDeleteTv = ViewBindings.findChildViewById(rootView, R.id.hintDeleteTv);
                        if (hintDeleteTv != null) {
                            id = R.id.toolbar;
                            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                            if (toolbar != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, btnDelete, confirmDeleteEdt, deleteNoteTv, hintDeleteTv, toolbar);
                            }
                            break missingId;
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
