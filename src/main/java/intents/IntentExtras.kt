package intents

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/** The intent's Parcelable extra of [clazz] under [key], with the API 33 form where it exists. */
fun <T : Parcelable> Intent.parcelableExtra(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, clazz)
    } else {
        // Below API 33 the cast to the erased T does not test the value against clazz.
        @Suppress("DEPRECATION")
        getParcelableExtra(key) as? T
    }
