// Stand-in for the Firebase Remote Config client the splash fetches through (not served): fetch
// asks the server (subject to the minimum interval) and activates what came back.
package app.platform

import app.config.RemoteConfigLog
import app.taskutil.ImmediateExecutor
import com.google.android.gms.tasks.Task

class ConfigClient(private val config: RemoteConfigLog) {
    /** Completes with true when new values were activated. */
    fun fetch(): Task<Boolean> = config.fetch().onSuccessTask(ImmediateExecutor.INSTANCE) { config.activate() }
}
