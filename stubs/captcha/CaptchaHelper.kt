// Stand-in for the captcha service the forgot-password screen passes before a code goes out by
// SMS (an outside verification service, like the sign-in providers): the check always passes and
// hands out a fresh one-time token.
package captcha

import android.app.Activity
import java.util.UUID

class CaptchaHelper(private val activity: Activity) {
    private var token: String? = null

    /** "Shows" the captcha and hands its token to [onTokenAvailable] on the main thread. */
    fun initAndShow(onTokenAvailable: (String) -> Unit) {
        val current = token ?: UUID.randomUUID().toString().also { token = it }
        activity.runOnUiThread { onTokenAvailable(current) }
    }

    /** Drops the used token, so the next request gets a new one. */
    fun reset() {
        token = null
    }
}
