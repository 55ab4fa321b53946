package com.renlaro.app.features.chatbot.skills

import android.app.ProgressDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Shows a loader with [message] over the fragment's screen and returns it; back closes it, and so
 * does the end of the fragment's view, so its window never outlives the view.
 */
@Suppress("DEPRECATION")
internal fun Fragment.showLoadingDialog(message: String): ProgressDialog =
    ProgressDialog(requireContext()).apply {
        setMessage(message)
        show()
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dismiss()
        })
    }
