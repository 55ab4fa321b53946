package base

import android.app.Dialog
import android.content.Context

/** The app's plain dialog, on the given theme (0 = the context's dialog theme). */
open class BaseDialog(context: Context, theme: Int) : Dialog(context, theme)
