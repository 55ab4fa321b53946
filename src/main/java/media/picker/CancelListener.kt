package media.picker

import android.content.DialogInterface

/** A cancelled source chooser (back, outside tap) just closes. */
class CancelListener : DialogInterface.OnCancelListener {
    /**
     * No source is reported when the chooser is cancelled; it only closes.
     */
    override fun onCancel(dialog: DialogInterface) = dialog.dismiss()
}
