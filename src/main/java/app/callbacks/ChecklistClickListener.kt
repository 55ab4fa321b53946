/*
 * Handles clicks on a checklist: kind 0 toggles its expanded state and syncs the expansion layout
 * unless the checklist is locked, and any other kind runs the optional checklist action.
 */
package app.callbacks

import android.view.View
import com.renlaro.app.features.checklist.Checklist

class ChecklistClickListener(private val checklist: Checklist, private val clickKind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickKind) {
            0 -> {
                if (!checklist.locked) {
                    checklist.expanded = !checklist.expanded
                    checklist.expansionLayout.setExpanded(checklist.expanded)
                }
            }
            else -> {
                checklist.checklistAction?.invoke()
            }
        }
    }
}
