package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.phone.SmsRetriever

/**
 * Opens the SMS User Consent screen (the consent intent the SMS retriever broadcast carries) and
 * gives back the message the user allowed, or null when they declined.
 */
class SmsRetrieverContract : ActivityResultContract<Intent, String?>() {
    /**
     * The consent intent from the retriever broadcast is launched exactly as received.
     */
    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * Any result other than RESULT_OK, or a missing message extra, reads as declined and gives
     * null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) else null
}
