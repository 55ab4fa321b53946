/*
 * Static helpers for preferences, text input errors, string building, small arithmetic and map
 * copying; the class keeps no state of its own.
 */
package app.adapter

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import androidx.core.content.edit
import com.google.android.material.textfield.TextInputLayout
import java.util.Collections
import java.util.HashMap

abstract class PreferenceUtils {
    companion object {
        @JvmStatic
        fun clearPreference(preferences: SharedPreferences,key: String){
            // The core-ktx edit block applies rather than commits by default, so the removal is
            // written asynchronously.
            preferences.edit{
                remove(key)
            }
        }

        @JvmStatic
        fun showTextInputError(
            textInputLayout: TextInputLayout,
            error: String?,
            errorMessage: CharSequence?,
            errorIcon: Drawable?,
            isVisible: Boolean
        ) {
            textInputLayout.apply {
                // setError with a non-empty message turns the error on by itself, so
                // isErrorEnabled is assigned last to let isVisible decide.
                setError(errorMessage)
                this.errorIconDrawable = errorIcon
                isErrorEnabled = isVisible
            }
        }

        @JvmStatic
        fun phoneNumberSourceName(value: Int): String {
            // An unlisted value yields the text "null", not a Kotlin null; jsonTokenName does the
            // same.
            return when (value) {
                1 -> "FROM_NUMBER_WITH_PLUS_SIGN"
                2 -> "FROM_NUMBER_WITH_IDD"
                3 -> "FROM_NUMBER_WITHOUT_PLUS_SIGN"
                4 -> "FROM_DEFAULT_COUNTRY"
                5 -> "UNSPECIFIED"
                else -> "null"
            }
        }

        @JvmStatic
        fun jsonTokenName(value: Int): String {
            when (value) {
                1 -> return "BEGIN_ARRAY"
                2 -> return "END_ARRAY"
                3 -> return "BEGIN_OBJECT"
                4 -> return "END_OBJECT"
                5 -> return "NAME"
                6 -> return "STRING"
                7 -> return "NUMBER"
                8 -> return "BOOLEAN"
                9 -> return "NULL"
                10 -> return "END_DOCUMENT"
                else -> return "null"
            }
        }

        @JvmStatic
        fun hashCombine(seed: Int, multiplier: Int, compute: String): Int {
            // Int arithmetic wraps on overflow; e.g. seed 1, multiplier 31 and "a" (hash 97) give
            // 3038.
            return (seed + compute.hashCode().toInt()) * multiplier
        }

        @JvmStatic
        fun lerp(a: Float, b: Float, offset: Float, min: Float): Float {
            // e.g. a 5, b 1, offset 0.5, min 2 gives 2 + 0.5 * 4 = 4.
            return min + offset * (a - b)
        }

        @JvmStatic
        fun concatStrings(prefix: String, suffix: String): String {
            return prefix + suffix
        }

        @JvmStatic
        fun castFailure(value: Iterator<*>): ClassCastException {
            // Advances the iterator by one, so next throws on an exhausted iterator and !! throws
            // on a null element; the exception is returned, not thrown.
            value.next()!!
            return ClassCastException()
        }

        @JvmStatic
        fun concatIntString(code: Int, text: String, suffix: String): String {
            // Output order is text, code, suffix; e.g. 7, "id", ";" gives "id7;".
            return "$text$code$suffix"
        }

        @JvmStatic
        fun appendString(base: String, suffix: String): String {
            return base + suffix
        }

        @JvmStatic
        fun concatThreeStrings(prefix: String, name: String, suffix: String): String {
            return "$prefix$name$suffix"
        }

        @JvmStatic
        fun appendIntAndString(existing: java.lang.StringBuilder, additional: Int, suffix: String): String {
            // Appends into the caller's builder, so the result includes its earlier contents.
            return existing.append(additional).append(suffix).toString()
        }

        @JvmStatic
        fun buildStringBuilder(
            requestCode: Int,
            prefix: String,
            separator: String,
            resultCode: Int,
            suffix: String
        ): java.lang.StringBuilder {
            return java.lang.StringBuilder(prefix).apply {
                append(requestCode)
                append(separator)
                append(resultCode)
                append(suffix)
            }
        }

        @JvmStatic
        fun unmodifiableCopy(source: java.util.HashMap<*, *>): MutableMap<*, *> {
            // Copying first hides later changes to source; mutating the result throws
            // UnsupportedOperationException despite the MutableMap type.
            return Collections.unmodifiableMap<Any?, Any?>(java.util.HashMap<Any?, Any?>(source))
        }
    }
}
