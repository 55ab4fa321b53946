/*
 * Provides an Intent callback whose invoke ignores its argument and does nothing.
 */
package app.payout

import android.content.Intent

object IntentCallbackImpl : (Intent) -> Unit {
    override fun invoke(intent: Intent): Unit {
    }
}
