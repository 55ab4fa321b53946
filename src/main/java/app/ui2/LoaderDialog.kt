package app.ui2

import android.app.Dialog
import android.content.Context

/**
 * The "please wait" dialog a screen shows while it works (HostActivity.showDialog): a spinner that
 * neither back nor an outside tap closes.
 */
fun Context.defaultDialog(): Dialog = Dialog(this, R.style.LoaderDialog).apply {
    // Only the screen's own dismiss closes it.
    setCancelable(false)
    setContentView(R.layout.layout_loader)
}
