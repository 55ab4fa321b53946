/*
 * Small standalone helpers that share no state, so they can be called in any order. Each one turns
 * missing or bad input into a fixed result: a thrown exception, false, an empty string or a
 * caller-supplied default.
 */
package app.util2

import android.content.Intent
import android.text.TextUtils
import android.util.Patterns
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.renlaro.app.R

fun requireProvided(value: Any?) {
    if (value == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

fun requireProvidedInstance(value: Any?) {
    if (value == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

/**
 * Keeps the first min(newLength, size) values and zero-fills the rest, so [1,2,3] with 5 gives
 * [1,2,3,0,0] and with 2 gives [1,2]. A negative length throws.
 */
fun copyFloats(original: FloatArray, newLength: Int): FloatArray {
    if (newLength < 0) {
        throw IllegalArgumentException()
    }
    val originalLength = original.size
    if (originalLength < 0) {
        throw ArrayIndexOutOfBoundsException()
    }
    val copyLength = Math.min(newLength, originalLength)
    val result = FloatArray(newLength)
    System.arraycopy(original, 0, result, 0, copyLength)
    return result
}

/**
 * With no sets, nothing passes. With one set, that set decides. With both, a value passes unless
 * it is denied and not allowed, so a value in both sets passes.
 */
internal fun passesSetFilter(value: Any?, allowList: Set<Any?>?, denyList: Set<Any?>?): Boolean =
    when {
        allowList == null && denyList == null -> false
        denyList == null -> allowList!!.contains(value)
        allowList == null -> !denyList.contains(value)
        else -> !denyList.contains(value) || allowList.contains(value)
    }

/**
 * Two nulls are equal through the identity check, and a null receiver never equals a non-null
 * value.
 */
internal fun Any?.equalsNullSafe(other: Any?): Boolean =
    (this === other) || (this != null && this == other)

/**
 * Only the rdoYes button maps to the yes caption, and any other checked button gives the no
 * caption. With nothing checked, the result is empty.
 */
fun RadioGroup.getCheckedRadioText(): String {
    val t: String
    if (this.checkedRadioButtonId != -1) {
        val radioId = this.checkedRadioButtonId
        val rb: RadioButton = this.findViewById(radioId)!!
        t = if (rb.id == R.id.rdoYes) {
            rb.context.getString(R.string.caption_yes)
        } else {
            rb.context.getString(R.string.caption_no)
        }
    } else {
        t = ""
    }
    return t
}

/**
 * Missing extras or a missing key both yield defaultValue.
 */
fun Intent.getStringExtra(name: String, defaultValue: String): String {
    val myFlag = extras?.getString(name, defaultValue)
    return myFlag ?: defaultValue
}

fun EditText.getTrimmedText(): String {
    return this.text?.toString()?.trim() ?: ""
}

val String.isValidEmail: Boolean
    get() = !TextUtils.isEmpty(this)
            && Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * An empty string skips parsing. Unparseable text such as "abc" logs the stack trace and returns
 * the default.
 */
internal fun parseDoubleOrDefault(text: String, default: Double): Double {
    return if (text.isNotEmpty()) {
        try {
            text.toDouble()
        } catch (e : Exception) {
            e.printStackTrace()
            default
        }
    } else {
        default
    }
}

/**
 * Matching is exact and case-sensitive.
 */
val List<String>.containsMappersGuideReviewed: Boolean
    get() = any { it == "MAPPERS_GUIDE_REVIEWED" }

val List<String>.containsPaymentAccountLinked: Boolean
    get() = any { it == "PAYMENT_ACCOUNT_LINKED" }

val List<String>.containsProfileCompleted: Boolean
    get() = any { it == "PROFILE_COMPLETED" }

val List<String>.containsProfilePictureUploaded: Boolean
    get() = any { it == "PROFILE_PICTURE_UPLOADED" }
