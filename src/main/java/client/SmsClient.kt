package client

import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.api.phone.SmsRetriever
import sms.SmsBroadcastReceiver

/**
 * A screen's SMS retriever session: while its owner (an activity) is started, the SMS retriever's
 * broadcasts reach an [SmsBroadcastReceiver]; once stopped they no longer do.
 */
class SmsClient : DefaultLifecycleObserver {
    private val receiver = SmsBroadcastReceiver()
    private var registeredWith: Context? = null

    override fun onStart(owner: LifecycleOwner) {
        // Only a Context owner registers; any other owner is skipped, and onStop then finds
        // nothing to unregister.
        val context = owner as? Context ?: return
        // Exported, because the retriever's broadcast comes from Play services in another process.
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), ContextCompat.RECEIVER_EXPORTED
        )
        // onStop unregisters from this same context; null afterwards makes a repeated onStop do
        // nothing.
        registeredWith = context
    }

    override fun onStop(owner: LifecycleOwner) {
        registeredWith?.unregisterReceiver(receiver)
        registeredWith = null
    }
}
