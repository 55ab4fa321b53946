package app.util2

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Patterns
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import component.GeneratedComponent
import component.GeneratedComponentManager
import graphics.PathDataNode
import handlers.HandlerFactory
import io.ktor.utils.io.r_2
import io.ktor.utils.io.x_2
import java.net.ProtocolException
import multimap.StatusLine
import protocol.HttpProtocol
import shared.SharedSettings
import shared.SharedStore

@Volatile private var mainHandler: Handler? = null

@Volatile @JvmField var sharedStore: SharedStore? = null

@Volatile @JvmField var sharedSettings: SharedSettings? = null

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

fun copyFloats(original: FloatArray, newLength: Int): FloatArray {
    if (newLength < 0) {
        throw IllegalArgumentException()
    }
    val originalLength = original.size
    if (originalLength < 0) {
        throw ArrayIndexOutOfBoundsException()
    }
    val copyLength = Math.min(newLength, originalLength)
    // Extra slots beyond the original length stay 0f. A shorter newLength truncates.
    val result = FloatArray(newLength)
    System.arraycopy(original, 0, result, 0, copyLength)
    return result
}

fun createNodesFromPathData(pathData: String): Array<PathDataNode> {
    val list = ArrayList<PathDataNode>()
    var start = 0
    var end = 1
    while (end < pathData.length) {
        // advance to the next command letter; 'e'/'E' belong to exponents
        while (end < pathData.length) {
            val c = pathData[end]
            // `(c - 'Z') * (c - 'A') <= 0` holds only when c lies between 'A' and 'Z' inclusive,
            // because the two factors then have opposite signs or one is zero. The lowercase test
            // works the same way.
            if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                break
            }
            end++
        }
        val command = pathData.substring(start, end).trim { it <= ' ' }
        if (command.isNotEmpty()) {
            val values: FloatArray
            if (command[0] != 'z' && command[0] != 'Z') {
                try {
                    // Sized to the command length because each number takes at least one
                    // character, so count can never overrun the array.
                    val results = FloatArray(command.length)
                    val totalLength = command.length
                    var count = 0
                    // Index 0 is the command letter, so number scanning starts at 1.
                    var startPosition = 1
                    while (startPosition < totalLength) {
                        var isExponential = false
                        var secondDot = false
                        var foundSeparator = false
                        var endWithNegOrDot = false
                        var currentIndex = startPosition
                        while (currentIndex < command.length) {
                            when (command[currentIndex]) {
                                ' ' -> {
                                    isExponential = false
                                    foundSeparator = true
                                }
                                'E', 'e' -> isExponential = true
                                ',' -> {
                                    isExponential = false
                                    foundSeparator = true
                                }
                                '-' -> {
                                    // a minus not following an exponent starts a new number
                                    if (currentIndex != startPosition && !isExponential) {
                                        foundSeparator = true
                                        endWithNegOrDot = true
                                    }
                                    isExponential = false
                                }
                                '.' -> {
                                    // a second dot starts a new number
                                    if (!secondDot) {
                                        secondDot = true
                                    } else {
                                        foundSeparator = true
                                        endWithNegOrDot = true
                                    }
                                    isExponential = false
                                }
                                else -> isExponential = false
                            }
                            if (foundSeparator) {
                                break
                            }
                            currentIndex++
                        }
                        // Back-to-back separators such as ", " give an empty span, which is
                        // skipped instead of parsed.
                        if (startPosition < currentIndex) {
                            results[count] = command.substring(startPosition, currentIndex).toFloat()
                            count++
                        }
                        // When a number ended at a '-' or a second '.', that character begins the
                        // next number and must not be skipped. For example, "M1-2.5.5" yields 1,
                        // -2.5 and .5.
                        startPosition = if (endWithNegOrDot) currentIndex else currentIndex + 1
                    }
                    // This trims the array to the numbers actually found.
                    values = copyFloats(results, count)
                } catch (e: NumberFormatException) {
                    // This keeps the failing command text in the message. toFloat throws on
                    // malformed spans.
                    throw RuntimeException("error in parsing \"$command\"", e)
                }
            } else {
                // 'z'/'Z' (close path) carries no values.
                values = FloatArray(0)
            }
            list.add(PathDataNode(command[0], values))
        }
        // The next command begins at the letter just found, and scanning resumes one past it.
        start = end
        end++
    }
    // A lone command letter at the very end is never reached by the loop, so it is added here with
    // no values.
    if (end - start == 1 && start < pathData.length) {
        list.add(PathDataNode(pathData[start], FloatArray(0)))
    }
    return list.toTypedArray()
}

fun deepCopyNodes(source: Array<PathDataNode>): Array<PathDataNode> =
    Array(source.size) { PathDataNode(source[it]) }

@Throws(ProtocolException::class)
internal fun parseStatusLine(statusLine: String): StatusLine {
    var start: Int
    val protocol: HttpProtocol
    // "HTTP/1.1 200 OK" gives HTTP_1_1, start 9, code 200 and message "OK". Index 8 must be the
    // space after the version.
    if (statusLine.regionMatches(0, "HTTP/1.", 0, 7)) {
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: " + statusLine)
        }
        when (statusLine[7]) {
            '0' -> protocol = HttpProtocol.HTTP_1_0
            '1' -> protocol = HttpProtocol.HTTP_1_1
            else -> throw ProtocolException("Unexpected status line: " + statusLine)
        }
        start = 9
    } else if (statusLine.regionMatches(0, "ICY ", 0, 4)) {
        protocol = HttpProtocol.HTTP_1_0
        start = 4
    } else {
        throw ProtocolException("Unexpected status line: " + statusLine)
    }
    if (statusLine.length < start + 3) {
        throw ProtocolException("Unexpected status line: " + statusLine)
    }
    val code: Int
    try {
        code = Integer.parseInt(statusLine.substring(start, start + 3))
    } catch (ignored: NumberFormatException) {
        throw ProtocolException("Unexpected status line: " + statusLine)
    }
    // A bare code with nothing after it gives an empty message. Otherwise a single space must
    // separate the code from the message.
    val message: String = when {
        statusLine.length == start + 3 -> ""
        statusLine[start + 3] == ' ' -> statusLine.substring(start + 4)
        else -> throw ProtocolException("Unexpected status line: " + statusLine)
    }
    return StatusLine(protocol, code, message, 7)
}

internal fun passesSetFilter(value: Any?, allowList: Set<Any?>?, denyList: Set<Any?>?): Boolean =
    when {
        // With no lists at all, nothing passes. When both lists are given, a value passes unless
        // denied, and an allowed value passes even if it is also denied.
        allowList == null && denyList == null -> false
        denyList == null -> allowList!!.contains(value)
        allowList == null -> !denyList.contains(value)
        else -> !denyList.contains(value) || allowList.contains(value)
    }

internal suspend fun x_2.writeBytesTo(bytes: ByteArray) {
    (this as r_2).R(bytes, bytes.size)
}

internal fun Any?.equalsNullSafe(other: Any?): Boolean =
    (this === other) || (this != null && this == other)

internal fun <T : Any> resolveComponent(expectedComponent: Class<T>, holder: Any): Any? =
    when {
	holder is GeneratedComponent -> expectedComponent.cast(holder)
	// Managers are unwrapped recursively until a GeneratedComponent is reached. cast throws if
	// that component is not the expected type.
	holder is GeneratedComponentManager<*> -> resolveComponent(expectedComponent, holder.componentHolder())
	else -> throw IllegalStateException("Given component holder ${holder.javaClass} does not implement ${GeneratedComponent::class.java} or ${GeneratedComponentManager::class.java}")
    }

fun RadioGroup.getCheckedRadioText(): String {
    val t: String
    if (this.checkedRadioButtonId != -1) {
        val radioId = this.checkedRadioButtonId
        val rb: RadioButton = this.findViewById(radioId)
        // Any checked button other than rdoYes reports the "no" caption.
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
 * Synchronized so concurrent first calls create only one handler. Later calls return the cached
 * one.
 */
@Synchronized
fun getMainHandler(): Handler? {
    if (mainHandler == null) {
        val looper = Looper.getMainLooper()

        // create mainThread handler
        HandlerFactory.create(looper).also { mainHandler = it }
    }
    return mainHandler
}

fun Intent.getStringExtra(name: String, defaultValue: String): String {
    // Missing extras, a missing key or a null value all fall back to defaultValue.
    val myFlag = extras?.getString(name, defaultValue)
    return myFlag ?: defaultValue
}

fun EditText.getTrimmedText(): String {
    return this.text?.toString()?.trim() ?: ""
}

val String.isValidEmail: Boolean
    get() = !TextUtils.isEmpty(this)
            && Patterns.EMAIL_ADDRESS.matcher(this).matches()

internal fun parseDoubleOrDefault(text: String, default: Double): Double {
    // Empty or unparseable text returns default rather than throwing.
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

val List<String>.containsMappersGuideReviewed: Boolean
    get() = any { it == "MAPPERS_GUIDE_REVIEWED" }

val List<String>.containsPaymentAccountLinked: Boolean
    get() = any { it == "PAYMENT_ACCOUNT_LINKED" }

val List<String>.containsProfileCompleted: Boolean
    get() = any { it == "PROFILE_COMPLETED" }

val List<String>.containsProfilePictureUploaded: Boolean
    get() = any { it == "PROFILE_PICTURE_UPLOADED" }
