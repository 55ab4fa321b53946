package app.adapter

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The app's plain alert: AppCompat's AlertDialog builder under the name its callers use. */
open class AlertDialogBuilder(context: Context) : AlertDialog.Builder(context)
