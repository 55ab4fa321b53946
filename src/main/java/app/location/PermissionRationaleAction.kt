/*
 * Mode 0 runs the owner's location access check again with true. Any other mode shows a rationale
 * dialog whose only button hands off to SettingsDialogClickListener mode 1, which calls
 * requestGpsEnable.
 */
package app.location

import app.adapter.AlertDialogBuilder
import com.renlaro.app.R

/**
 * Deferred action of a [GigDetailLocationHost], selected by [mode].
 */
internal class PermissionRationaleAction(
    val owner: GigDetailLocationHost,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                owner.checkLocationAccess(true)
            }
            else -> {
                AlertDialogBuilder(owner.activity).apply {
                    setTitle(R.string.attention)
                    setMessage(R.string.gps_message_rationale)
                    setPositiveButton(R.string.how_to, SettingsDialogClickListener(owner, 1))
                    show()
                }
            }
        }
    }
}
