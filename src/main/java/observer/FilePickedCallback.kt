package observer

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.ui2.HostActivity

/**
 * Context-available listeners of the screens, by [kind]; the one in use (16, the landing screen)
 * injects the screen's members once its context is there.
 */
class FilePickedCallback(private val owner: Any, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // Every kind takes this branch, so the owner must be a HostActivity or the cast throws.
        when (kind) {
            else -> (owner as HostActivity).inject()
        }
    }
}
