package com.renlaro.app.ui.activity

import app.ui2.HostActivity
import io.sentry.Sentry

/**
 * The base of this package's screens: HostActivity's progress dialog, the Sentry tag of the gig on
 * screen, and the failures they show.
 */
abstract class BaseActivity : HostActivity() {

    private val sentryScope = GigSentryScope()

    fun showProgress() = showDialog()

    fun hideProgress() = dismissDialog()

    /** What this screen tells Sentry about itself. */
    fun currentSentry(): GigSentryScope = sentryScope

    /** The layout could not be inflated: the error is shown and the screen closes. */
    fun handleInflationError() {
        showErrorDialog()
        // Closes right after showing the dialog.
        finish()
    }

    fun showNoAppFound() = showActivityNotFound()
}

/** The gig on screen, tagged on Sentry's events as `gigId`. */
class GigSentryScope {
    /**
     * The initial 0 bypasses the setter, so no tag is sent until a gig id is assigned.
     */
    var gigId: Long = 0
        set(value) {
            field = value
            // Every assignment retags Sentry's events, including a repeat of the same id.
            Sentry.setTag("gigId", value.toString())
        }
}
