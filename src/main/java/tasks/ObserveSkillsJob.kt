package tasks

import app.dialog.BottomDropDownFragment

/** Work a screen posts to run once its views are laid out, told apart by [kind]. */
class ObserveSkillsJob(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The drop-down sheet's list is laid out: its selected row is scrolled into view (a
            // missing selection, index -1, leaves the list at the top).
            26 -> {
                val sheet = target as BottomDropDownFragment
                // indexOf compares with equals and takes the first match, so with duplicates the
                // earliest row is shown; other kinds do nothing.
                val index = sheet.items.indexOf(sheet.selected)
                if (index >= 0) {
                    sheet.screenBin.revDropDownList.scrollToPosition(index)
                }
            }
        }
    }
}
