/*
 * Keeps the scanner layout's root FrameLayout with its camera preview and barcode text view, found
 * by id once when binding. Both inflate variants finish in bind, which throws if either view is
 * absent.
 */
package com.renlaro.app.features.barcodescan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlaro.app.R;

/**
 * View binding for the barcode scanner: the camera preview and the value read.
 */
public final class ActivityCameraVisionBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final PreviewView previewView;

    public final TextView barcodeText;

    /**
     * Private, so that bind is the only path to an instance and both views are known to be
     * present.
     */
    private ActivityCameraVisionBinding(FrameLayout rootView, PreviewView previewView, TextView barcodeText) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.barcodeText = barcodeText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityCameraVisionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCameraVisionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. When attachToParent is true it must be
        // non-null, because the view is then added to it by hand.
        View root = inflater.inflate(R.layout.activity_camera_vision, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCameraVisionBinding bind(View view) {
        // id tracks the lookup in progress, so that after a failure the thrown message names the
        // right view: preview_view if the preview is missing, otherwise barcode_text.
        int id = R.id.preview_view;
        PreviewView previewView = ViewBindings.findChildViewById(view, id);
        if (previewView != null) {
            id = R.id.barcode_text;
            TextView barcodeText = ViewBindings.findChildViewById(view, id);
            if (barcodeText != null) {
                // The cast requires the layout's root to be a FrameLayout.
                return new ActivityCameraVisionBinding((FrameLayout) view, previewView, barcodeText);
            }
        }
        // getResourceName turns the numeric id into its package-qualified resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
