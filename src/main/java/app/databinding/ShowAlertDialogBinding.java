/*
 * Turns an inflated show_alert_dialog layout into typed fields: bind looks up the six required
 * children and fails on the first one missing, and the two setters only relabel the Cancel and
 * Done buttons.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binding of the app's styled alert (show_alert_dialog, AlertDialogs.showAlertDialog): title,
 * message, the Cancel / Done pair in btnGroup and the single OK button; cancelText and doneText
 * are the pair's labels.
 */
public final class ShowAlertDialogBinding implements ViewBinding {

  private final LinearLayout rootView;
  public final TextView txtTitle;
  public final TextView txtMessage;
  public final LinearLayout btnGroup;
  public final Button btnCancel;
  public final Button btnDone;
  public final Button btnAlert;

  private ShowAlertDialogBinding(LinearLayout rootView, TextView txtTitle, TextView txtMessage,
      LinearLayout btnGroup, Button btnCancel, Button btnDone, Button btnAlert) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
    this.txtMessage = txtMessage;
    this.btnGroup = btnGroup;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnAlert = btnAlert;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setCancelText(String cancelText) {
    btnCancel.setText(cancelText);
  }

  public void setDoneText(String doneText) {
    btnDone.setText(doneText);
  }

  public static ShowAlertDialogBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and never attached; the caller decides where the root goes.
    View root = inflater.inflate(R.layout.show_alert_dialog, null, false);
    return bind(root);
  }

  public static ShowAlertDialogBinding bind(View rootView) {
    // The ids are in the same order as the constructor's view arguments: views[0] is the title and
    // views[5] the OK button, so reordering one side without the other passes the wrong view to a
    // field.
    int[] ids = {R.id.txtTitle, R.id.txtMessage, R.id.btnGroup, R.id.btnCancel, R.id.btnDone, R.id.btnAlert};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The first missing id stops the loop, and its resource name goes into the exception
      // message.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Each cast must fit the layout's view type; a plain TextView where a Button is expected
    // throws ClassCastException.
    return new ShowAlertDialogBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1],
        (LinearLayout) views[2], (Button) views[3], (Button) views[4], (Button) views[5]);
  }
}
