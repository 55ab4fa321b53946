package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

/**
 * Completion callbacks of Play tasks, by kind. 26: the in-app review flow ended (Play does not say
 * whether a review was left), which is only logged.
 */
class CompletionListeners(private val kind: Int) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        when (kind) {
            // This is only logged and changes nothing; any other kind ignores the completion.
            26 -> Timber.d("In-app review flow finished: %s", task.isSuccessful)
        }
    }
}
