package com.renlaro.app.ui.activity

import android.content.Context
import android.widget.Toast

/** The account screens' short notices: a plain platform toast. */
object ToastAlert {
    /**
     * Only builds the toast; the caller still has to call show() on it.
     */
    fun makeText(context: Context, text: CharSequence, duration: Int): Toast =
        Toast.makeText(context, text, duration)
}
