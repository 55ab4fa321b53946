/*
 * Forwards dialog dismissal to the listener. Both kind branches call it, so kind has no effect.
 */
package app.dialog

import android.content.DialogInterface

class DismissListener(
    val listener: Function0<Any?>,
    val kind: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> listener()
            else -> listener()
        }
    }
}
