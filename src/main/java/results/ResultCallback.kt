package results

/** Handles the result an activity launcher hands back (a permission request, a settings page). */
interface ResultCallback {
    /**
     * o is whatever the launcher returned and may be null, so implementations check its type.
     */
    fun handleResult(o: Any?)
}
