package callbacks

import com.renlaro.app.ui.activity.TaskSubmittedActivity

/** A screen's action as a plain function; [kind] says which (8: the task-submitted screen's back). */
class ActivityAction(private val owner: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Other kinds do nothing, and kind 8 with another owner type throws ClassCastException.
        when (kind) {
            8 -> (owner as TaskSubmittedActivity).navigateBack()
        }
    }
}
