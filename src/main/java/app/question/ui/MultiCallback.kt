package app.question.ui

import app.dialog.BottomDropDownFragment

/** Callbacks of the option lists, told apart by [kind]. */
class MultiCallback(val target: Any, val kind: Int) : (String, Int) -> Unit {
    override fun invoke(item: String, position: Int) {
        // Other kinds do nothing.
        when (kind) {
            // A row of the drop-down sheet was picked: the sheet's owner gets it, and the sheet
            // closes.
            6 -> {
                val sheet = target as BottomDropDownFragment
                // The owner's callback runs first; with none set, the sheet still closes.
                sheet.callback?.invoke(item, position)
                sheet.dismiss()
            }
        }
    }
}
