package keyboard

/** Told when the soft keyboard opens or closes, so a screen can hide what it would cover. */
interface VisibilityListener {
    /**
     * [visible] says whether the bottom navigation should show now.
     */
    fun onBottomNavigationVisibility(visible: Boolean)
}
