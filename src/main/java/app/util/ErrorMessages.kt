package app.util

import android.content.Context
import com.renlaro.app.R

/** The message shown when the server gives no reason of its own. */
object ErrorMessages {
    /**
     * Read from resources on each call, so it follows the context's current locale.
     */
    fun genericErrorMessage(context: Context): String = context.getString(R.string.generic_error)
}
