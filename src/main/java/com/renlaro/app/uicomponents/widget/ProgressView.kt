package com.renlaro.app.uicomponents.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.view.isVisible

/**
 * A screen's busy spinner; the screens switch it with [show] from their view model's loading.
 */
class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs) {

    var show: Boolean
        get() = isVisible
        set(value) {
            // Hiding sets GONE, so the spinner takes no space while hidden.
            isVisible = value
        }
}
