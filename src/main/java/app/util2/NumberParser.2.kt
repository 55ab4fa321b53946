// NumberParser.kt's members that copy library internals (androidx PathParser, OkHttp's status
// line, Hilt's component lookup, a ktor channel write, the shared main handler and stores) under
// names no served or stand-in public member offers, moved here unchanged. Not built.
import android.os.Handler
import android.os.Looper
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
/**
 * The path data is split into one node per command letter, each carrying its numeric arguments.
 * For example, "M10,20L30-5z" gives M [10, 20], L [30, -5] and z [].
 */
fun createNodesFromPathData(pathData: String): Array<PathDataNode> {
    val list = ArrayList<PathDataNode>()
    var start = 0
    var end = 1
    while (end < pathData.length) {
        // advance to the next command letter; 'e'/'E' belong to exponents
        while (end < pathData.length) {
            val c = pathData[end]
            // The two products are at most zero only for letters between A and Z or a and z. 'e'
            // and 'E' are excluded because they mark exponents inside numbers.
            if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                break
            }
            end++
        }
        // Trimming removes spaces and control characters, so blank stretches between commands
        // produce no node.
        val command = pathData.substring(start, end).trim { it <= ' ' }
        if (command.isNotEmpty()) {
            val values: FloatArray
            if (command[0] != 'z' && command[0] != 'Z') {
                try {
                    // The command's length bounds the number count, since every number takes at
                    // least one character.
                    val results = FloatArray(command.length)
                    val totalLength = command.length
                    var count = 0
                    var startPosition = 1
                    // Parsing starts at index 1 to skip the command letter.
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
                        // Adjacent separators, as in "1, 2", leave an empty span that is skipped.
                        if (startPosition < currentIndex) {
                            results[count] = command.substring(startPosition, currentIndex).toFloat()
                            count++
                        }
                        // A comma or space is consumed. A minus or dot is kept, because it begins
                        // the next number.
                        startPosition = if (endWithNegOrDot) currentIndex else currentIndex + 1
                    }
                    values = copyFloats(results, count)
                } catch (e: NumberFormatException) {
                    throw RuntimeException("error in parsing \"$command\"", e)
                }
            } else {
                values = FloatArray(0)
            }
            list.add(PathDataNode(command[0], values))
        }
        start = end
        end++
    }
    // The loop leaves a final single letter (such as a closing "z") unread, so it is added here
    // with no values.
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
    val message: String = when {
        statusLine.length == start + 3 -> ""
        // The message is whatever follows the single space after the code, so a blank message
        // stays as it is.
        statusLine[start + 3] == ' ' -> statusLine.substring(start + 4)
        else -> throw ProtocolException("Unexpected status line: " + statusLine)
    }
    return StatusLine(protocol, code, message, 7)
}
/**
 * The receiver must be an r_2, or the cast throws ClassCastException. The whole array is passed by
 * its full length.
 */
internal suspend fun x_2.writeBytesTo(bytes: ByteArray) {
    (this as r_2).R(bytes, bytes.size)
}
/**
 * Managers are unwrapped recursively until a GeneratedComponent appears. Class.cast throws
 * ClassCastException if that component is not of the expected type, and any other holder throws
 * IllegalStateException naming its class.
 */
internal fun <T : Any> resolveComponent(expectedComponent: Class<T>, holder: Any): Any? =
    when {
	holder is GeneratedComponent -> expectedComponent.cast(holder)
	holder is GeneratedComponentManager<*> -> resolveComponent(expectedComponent, holder.componentHolder())
	else -> throw IllegalStateException("Given component holder ${holder.javaClass} does not implement ${GeneratedComponent::class.java} or ${GeneratedComponentManager::class.java}")
    }
/**
 * Creation is checked and done under the lock, so concurrent first calls build only one handler on
 * the main looper. Later calls return that same handler.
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
