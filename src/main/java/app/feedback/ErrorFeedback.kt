package app.feedback

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.renlaro.app.R

/** The app's generic "something went wrong" message, as a snackbar on a screen's view. */
object ErrorFeedback {
    /**
     * Returned unshown, so a caller can add an action before calling show().
     */
    fun of(view: View): Snackbar = Snackbar.make(view, R.string.generic_error, Snackbar.LENGTH_LONG)
}
