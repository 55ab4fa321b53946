/*
 * Shows a failed flow's error as a dialog over the app's current activity, titled with caller or,
 * when that is empty, with meta.element.
 */
package com.renlaro.app.ui.activity

import androidx.appcompat.app.AlertDialog
import com.renlaro.app.RenlaroApp

/** Shows a failed flow's error over the current screen, with a retry button. */
object FullScreenError {
    fun show(
        meta: FlowMeta,
        caller: String,
        message: String,
        primaryCtaLabel: String,
        onPrimaryCta: () -> Unit,
    ) {
        // With no current activity nothing is shown and onPrimaryCta never runs.
        val activity = RenlaroApp.instance.currentActivity ?: return
        AlertDialog.Builder(activity)
            .setTitle(caller.ifEmpty { meta.element })
            .setMessage(message)
            .setPositiveButton(primaryCtaLabel) { _, _ -> onPrimaryCta() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
