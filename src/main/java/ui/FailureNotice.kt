package ui

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.renlaro.app.R

/** The short "could not do that, try again" notice a screen shows at its bottom edge. */
object FailureNotice {
    /**
     * Returned unshown, so the caller calls show() and can add an action first.
     */
    @JvmStatic
    fun from(view: View): Snackbar = Snackbar.make(view, R.string.share_failed, Snackbar.LENGTH_LONG)
}
