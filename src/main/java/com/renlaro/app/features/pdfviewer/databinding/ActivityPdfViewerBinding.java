/*
 * View binding for activity_pdf_viewer. bind looks up the toolbar, progress bar, message text and
 * page container by id under the given root and wraps them together with the root. inflate
 * inflates the layout unattached, adds it to the parent itself when asked, and then binds it.
 * getRoot returns the LinearLayout root.
 */
package com.renlaro.app.features.pdfviewer.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.renlaro.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the PDF viewer: toolbar, progress, a line about the document, and its pages.
 */
public final class ActivityPdfViewerBinding implements ViewBinding {

  private final LinearLayout rootView;
  public final Toolbar pdfToolbar;
  public final ProgressBar pdfProgress;
  public final TextView pdfMessage;
  public final LinearLayout pdfPages;

  private ActivityPdfViewerBinding(LinearLayout rootView, Toolbar pdfToolbar, ProgressBar pdfProgress,
      TextView pdfMessage, LinearLayout pdfPages) {
    this.rootView = rootView;
    this.pdfToolbar = pdfToolbar;
    this.pdfProgress = pdfProgress;
    this.pdfMessage = pdfMessage;
    this.pdfPages = pdfPages;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPdfViewerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPdfViewerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than the parent, which bind needs;
    // the root is added to the parent below only if requested.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPdfViewerBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break from the labelled block reports
    // the first view that was not found.
    missingId: {
      id = R.id.pdfToolbar;
      Toolbar pdfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pdfToolbar == null) {
        break missingId;
      }
      id = R.id.pdfProgress;
      ProgressBar pdfProgress = ViewBindings.findChildViewById(rootView, id);
      if (pdfProgress == null) {
        break missingId;
      }
      id = R.id.pdfMessage;
      TextView pdfMessage = ViewBindings.findChildViewById(rootView, id);
      if (pdfMessage == null) {
        break missingId;
      }
      id = R.id.pdfPages;
      LinearLayout pdfPages = ViewBindings.findChildViewById(rootView, id);
      if (pdfPages == null) {
        break missingId;
      }
      // Only reached when all four views were found; rootView must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityPdfViewerBinding((LinearLayout) rootView, pdfToolbar, pdfProgress,
          pdfMessage, pdfPages);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
