/*
 * Runs one expand-or-collapse call on its owner for the given position: mode 0 expands, and any
 * other mode collapses.
 */
package app.question.ui

class ExpandToggleTask(
    private val owner: MediaQuestionItem,
    private val position: Int,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> owner.setExpanded(position, expand = true)
            1 -> owner.setExpanded(position, expand = false)
            else -> owner.setExpanded(position, expand = false)
        }
    }
}
