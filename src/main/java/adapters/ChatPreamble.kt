package adapters

import android.widget.ImageView
import android.widget.TextView
import app.support.AppUtils

/** The list rows' binding adapters (wallet history, completed gigs), as AppUtils has them. */
object ChatPreamble {
    /**
     * JvmStatic lets data binding's generated code call these as plain static methods.
     */
    @JvmStatic
    fun showText(view: TextView, text: String?) = AppUtils.setTranslatedText(view, text)

    @JvmStatic
    fun bindImage(view: ImageView, url: String?) = AppUtils.loadImage(view, url)
}
