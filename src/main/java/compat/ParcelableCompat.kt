package compat

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/**
 * The parcelable extra under [key], read with the typed call from API 33 on and the deprecated
 * untyped one before it.
 */
fun <T : Parcelable> Intent.getParcelableCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, clazz)
    } else {
        // Below API 33 the extra is read untyped; a value of another class gives null rather than
        // a failed cast.
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key)?.let { if (clazz.isInstance(it)) clazz.cast(it) else null }
    }
