package com.renlaro.app.features.chatbot.skills

import android.app.ProgressDialog
import androidx.fragment.app.Fragment

/** Shows a loader with [message] over the fragment's screen; back closes it. */
@Suppress("DEPRECATION")
internal fun Fragment.showLoadingDialog(message: String) {
    // Nothing keeps the dialog, so no caller can dismiss it through this call.
    ProgressDialog(requireContext()).apply {
        setMessage(message)
    }.show()
}
