/*
 * Announces the added PayPal account on the event bus, shows a confirmation titled from resources,
 * then finishes the activity.
 */
package app.payment

import com.renlaro.app.R
import com.renlaro.app.features.paypal.PayPalLoginActivity
import events.PayPalAccountEvent

suspend fun PayPalLoginFinishCoroutine(activity: PayPalLoginActivity) {
    activity.appEventBus.publish(PayPalAccountEvent)
    val title = activity.getString(R.string.paypal_account_added)
    activity.show(title)
    activity.finish()
}
