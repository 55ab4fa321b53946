package extensions

import android.content.Intent

/** The string extra under [key], or [default] when the intent does not carry it. */
fun Intent.getStringOrDefault(key: String, default: String): String = getStringExtra(key) ?: default
