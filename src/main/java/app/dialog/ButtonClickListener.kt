/*
 * On click, runs the listener and then dismisses the dialog. Every kind value takes this same
 * path, so kind changes nothing.
 */
package app.dialog

import android.view.View

import base.BaseDialog

class ButtonClickListener(
    val listener: Function0<Any?>,
    val dialog: BaseDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            else -> {}
        }.let {
            listener()
            dialog.dismiss()
        }
    }
}
