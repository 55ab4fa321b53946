/*
 * The receiver checks for the SMS retriever action and reads the Status extra. By its code, it
 * forwards either the consent intent or a timeout to whatever listener is set at that moment. With
 * no listener set, the broadcast is dropped.
 */
package sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS retriever's broadcast for SMS User Consent: on success it hands the consent
 * intent to [listener], on timeout (five minutes without a message) it says so.
 */
class SmsBroadcastReceiver : BroadcastReceiver() {
    var listener: SmsListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        // From API 33 (TIRAMISU) the typed getParcelable overload is used; older releases fall
        // back to the deprecated untyped one.
        val status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.getParcelable(SmsRetriever.EXTRA_STATUS)
        }
        // Any other status code, or a missing Status, is ignored.
        when (status?.statusCode) {
            CommonStatusCodes.SUCCESS -> listener?.onSmsReceived(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                }
            )
            CommonStatusCodes.TIMEOUT -> listener?.onSmsTimeout()
        }
    }
}
