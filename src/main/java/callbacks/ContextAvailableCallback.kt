package callbacks

import androidx.activity.contextaware.OnContextAvailableListener
import android.content.Context
import com.renlaro.app.ui.activity.SignUpActivity
import com.renlaro.app.ui.activity.TaskSubmittedActivity
import com.renlaro.app.ui.activity.WebActivity

/**
 * Runs a screen's Hilt injection once its context is available, as Hilt's generated activity
 * bases do; [kind] says which screen [owner] is (18: the email sign-up, 19: the task-submitted
 * screen, 20: the web page).
 */
class ContextAvailableCallback(private val owner: Any, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // Unknown kinds inject nothing; each cast throws ClassCastException unless owner is the
        // screen its kind names.
        when (kind) {
            18 -> (owner as SignUpActivity).inject()
            19 -> (owner as TaskSubmittedActivity).inject()
            20 -> (owner as WebActivity).inject()
        }
    }
}
