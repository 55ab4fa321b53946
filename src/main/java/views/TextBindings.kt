package views

import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter

/** The data-binding text setter, for code that sets a bound text view by hand. */
object TextBindings {
    /**
     * The adapter leaves the view untouched when the text has not changed.
     */
    @JvmStatic
    fun applyText(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)
}
