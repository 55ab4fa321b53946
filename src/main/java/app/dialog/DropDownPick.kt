package app.dialog

/**
 * What a drop-down sheet hands back: the [value] and whether it was picked from the list
 * ([isDropDown]; the sheet only calls back for a pick, so its own picks are always true).
 */
data class DropDownPick(val value: String, val isDropDown: Boolean)
