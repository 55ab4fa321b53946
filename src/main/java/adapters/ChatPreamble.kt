package adapters

import android.widget.TextView

/** The list rows' text binding adapter (wallet history, completed gigs). */
object ChatPreamble {
    /** Shows [text]; null or empty clears the view. */
    @JvmStatic
    fun showText(view: TextView, text: String?) {
        view.text = text.orEmpty()
    }
}
