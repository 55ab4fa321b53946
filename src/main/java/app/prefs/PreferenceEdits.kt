package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit

/** Drops the given keys (e.g. a stored user that no longer parses); absent keys change nothing. */
fun SharedPreferences.removeKeys(vararg keys: String) = edit { keys.forEach { remove(it) } }
