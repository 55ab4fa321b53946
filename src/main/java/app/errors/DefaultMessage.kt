package app.errors

import android.content.Context
import com.renlaro.app.R

/** What a failure that came without a message of its own tells the user. */
fun defaultMessage(context: Context): String = context.getString(R.string.generic_error)
