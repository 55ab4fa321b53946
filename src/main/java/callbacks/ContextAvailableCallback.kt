package callbacks

import androidx.activity.contextaware.OnContextAvailableListener
import android.content.Context
import com.renlaro.app.ui.activity.SignUpActivity
import com.renlaro.app.ui.activity.WebActivity

/**
 * Runs a screen's Hilt injection once its context is available, as Hilt's generated activity
 * bases do; [kind] says which screen [owner] is (18: the email sign-up, 20: the web page).
 */
class ContextAvailableCallback(private val owner: Any, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        when (kind) {
            18 -> (owner as SignUpActivity).inject()
            20 -> (owner as WebActivity).inject()
        }
    }
}
