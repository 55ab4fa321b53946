package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

/** The progress bar a page shows while it saves: visible only between show and hide. */
class LoadingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    fun showLoadingProgress() {
        visibility = View.VISIBLE
    }

    fun hideLoadingProgress() {
        // GONE rather than INVISIBLE, so the bar gives up its space in the layout.
        visibility = View.GONE
    }
}
