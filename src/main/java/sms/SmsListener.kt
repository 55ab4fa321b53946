package sms

import android.content.Intent

/** What [SmsBroadcastReceiver] reports: a consent intent for a received SMS, or the wait's end. */
interface SmsListener {
    /**
     * intent is null when the broadcast carried no consent intent.
     */
    fun onSmsReceived(intent: Intent?)

    fun onSmsTimeout()
}
