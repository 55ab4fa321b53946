// Stand-in for Firebase Remote Config's defaults continuation (not served): once the defaults are
// stored, the task completes with no value.
package app.taskutil

import app.configdata.ConfigContainer
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class TaskContinuation(val kind: Int) : SuccessContinuation<ConfigContainer, Void?> {
    override fun then(container: ConfigContainer): Task<Void?> = Tasks.forResult(null)
}
