/*
 * Puts the boolean "from" extra into an intent before launch; every kind value writes it the same
 * way.
 */
package app.ui

import android.content.Intent

class FromFlagLaunchConfigurator(
    val kind: Int,
    val fromFlag: Boolean,
) : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        when (kind) {
            0 -> intent.putExtra("from", fromFlag)
            else -> intent.putExtra("from", fromFlag)
        }
    }
}
