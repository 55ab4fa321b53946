/*
 * Closes a dialog when the back key is pressed. Type 0 closes a plain Dialog, and any other type
 * closes a BottomDropDownFragment's dialog.
 */
package app.ui

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import app.dialog.BottomDropDownFragment

class DialogKeyListener(
    val owner: View.OnCreateContextMenuListener,
    val type: Int,
) : DialogInterface.OnKeyListener {

    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (type) {
            0 -> {
                owner as Dialog
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    owner.dismiss()
                    // Returning true consumes the back key; other keys return false and go on to
                    // the dialog's default handling.
                    true
                } else {
                    false
                }
            }
            else -> {
                owner as BottomDropDownFragment
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    owner.dialog?.dismiss()
                    true
                } else {
                    false
                }
            }
        }
    }
}
