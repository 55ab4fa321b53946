package listeners

import android.view.View
import app.dialog.BottomDropDownFragment

/** Clear and cancel icons, told apart by [kind]. */
class CancelClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any other kind falls through, so the click does nothing.
        when (kind) {
            // The drop-down sheet's clear icon empties its filter, so every option shows again.
            1 -> (target as BottomDropDownFragment).screenBin.et.setText("")
        }
    }
}
