package app.adapter

import androidx.core.content.edit
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import preferences.AppPreferences

/** Completion listeners of the app's Play tasks, told apart by [kind]. */
class WrappedListener(val kind: Int) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        // Only kind 25 does anything; a listener built with any other kind ignores the completed
        // task.
        when (kind) {
            // The push token (BaseActivity.refreshPushToken) is kept for the server calls that
            // send it; a failed fetch keeps the one stored before.
            25 -> if (task.isSuccessful) {
                AppPreferences.preferences.edit { putString("PushToken", task.result) }
            }
        }
    }
}
