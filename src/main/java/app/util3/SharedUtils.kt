/*
 * Collects static helpers that share almost no state: running cleanup actions while gathering
 * their failures, argument and null checks, code-verifier validation and SHA-256 challenge
 * creation, protocol-name parsing, session-holder construction, layout suppression, view-tree
 * mirroring and a tag-and-payload value encoder. createCodeChallenge validates through
 * isValidCodeVerifier, and collectAll reports extra failures through addSuppressedSafely.
 * buildViewTree and writeValue recurse into themselves. The only mutable shared state is
 * suppressLayoutSupported, which suppressLayoutSafely turns off for the rest of the process after
 * the first missing-method failure.
 */
package app.util3

import android.os.Build
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.c0_2
import auth.AuthorizationException
import com.google.protobuf.f0_2
import core.Ordinals
import datastore.CleanupCollector
import datastore.DataUpdater
import di.AppComponentImpl
import documents.Value
import encoding.ValueEncoder
import entrypoints.EntryPoints
import app.ui2.HostActivity
import http.HttpProtocol
import io.sentry.C1_2
import io.sentry.android.replay.viewhierarchy.d_2
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.security.MessageDigest
import java.util.regex.Pattern
import model.Paths
import model.Values
import params.ValuesBuilder
import reflection.SuppressedMethods
import registry.Registry
import runtime.JdkVersion
import services.ServiceClient
import sessions.SessionEntryPoint
import sessions.SessionHolder
import viewcompat.LifecycleCallbacks
import viewtree.ViewNodeFactory

abstract class SharedUtils : LifecycleCallbacks {
    companion object {
        /**
         * Read and cleared only by suppressLayoutSafely. Nothing here sets it back to true, so one
         * failure below API 29 disables the call for every later view group.
         */
        @JvmField
        var suppressLayoutSupported = true

        /**
         * Lets the updater fill a list of cleanup actions through a CleanupCollector, then runs
         * every action even when earlier ones throw. The first throwable is kept and each later
         * one is attached to it as suppressed. With three actions where the first and third fail,
         * the first failure is rethrown carrying the third. If update itself throws, no action
         * runs.
         */
        @JvmStatic
        suspend fun collectAll(list: List<Any?>, updater: DataUpdater) {
            var throwable: Throwable? = null
            val cleanUps: ArrayList<suspend () -> Unit> = ArrayList()
            updater.update(CleanupCollector(list, cleanUps, null))
            val iterator: Iterator<suspend () -> Unit> = cleanUps.iterator()
            while (iterator.hasNext()) {
                try {
                    iterator.next().invoke()
                } catch (e2: Throwable) {
                    if (throwable == null) {
                        throwable = e2
                    } else {
                        addSuppressedSafely(throwable, e2)
                    }
                }
            }
            if (throwable != null) {
                throw throwable
            }
        }

        /**
         * Skips the case where both are the same instance, because Throwable.addSuppressed rejects
         * self-suppression with IllegalArgumentException. Below version 19 the reflective
         * SuppressedMethods handle is used, and a null handle drops th2 silently. A null version
         * takes the direct call.
         */
        @JvmStatic
        fun addSuppressedSafely(th1: Throwable, th2: Throwable) {
            if (th1 !== th2) {
                val jvmVersion = JdkVersion.version
                if (jvmVersion != null && jvmVersion < 19) {
                    val method = SuppressedMethods.addSuppressed
                    if (method != null) {
                        method.invoke(th1, th2)
                    }
                } else {
                    th1.addSuppressed(th2)
                }
            }
        }

        @JvmStatic
        fun appendAll(target: ValuesBuilder, builder: ValuesBuilder) {
            for (entry in builder.entries() as Set<Map.Entry<String, List<String>>>) {
                target.appendAll(entry.key, entry.value)
            }
        }

        /**
         * The message is formatted only when the check fails, so a template that does not match
         * its arguments only shows up on that failing path.
         */
        @JvmStatic
        fun checkArgument(condition: Boolean, errorMessageTemplate: String, vararg errorMessageArgs: Any?) {
            if (!condition) {
                throw IllegalArgumentException(String.format(errorMessageTemplate, *errorMessageArgs))
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        /**
         * The ASCII bytes are hashed with SHA-256. The 32-byte digest is encoded with Base64 flags
         * 11, which are URL_SAFE, NO_WRAP and NO_PADDING, giving 43 characters. An invalid
         * verifier throws before the try block, so only failures inside it get wrapped.
         */
        @JvmStatic
        fun createCodeChallenge(codeVerifier: String): String {
            if (!isValidCodeVerifier(codeVerifier)) {
                throw AuthorizationException("Invalid Code Verifier.")
            }
            return try {
                val bytes = codeVerifier.toByteArray(Charsets.US_ASCII)
                val messageDigest = MessageDigest.getInstance("SHA-256")
                messageDigest.update(bytes, 0, bytes.size)
                val digest = messageDigest.digest()
                Base64.encodeToString(digest, 11)
            } catch (e: Exception) {
                throw AuthorizationException(e)
            }
        }

        /**
         * Matching is exact and case-sensitive, so for example "HTTP/1.1" raises IOException
         * rather than falling back to a default.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun parseProtocol(protocol: String): HttpProtocol {
            return when (protocol) {
                "http/1.0" -> HttpProtocol.HTTP_1_0
                "http/1.1" -> HttpProtocol.HTTP_1_1
                "h2_prior_knowledge" -> HttpProtocol.H2_PRIOR_KNOWLEDGE
                "h2" -> HttpProtocol.HTTP_2
                "spdy/3.1" -> HttpProtocol.SPDY_3
                "quic" -> HttpProtocol.QUIC
                else -> throw IOException("Unexpected protocol: $protocol")
            }
        }

        /**
         * Builds a new scope object from the entry point's builder on every call. The casts throw
         * ClassCastException if the entry point or fields have other types.
         */
        @JvmStatic
        fun createSessionHolder(context: HostActivity, owner: c0_2): SessionHolder {
            val scopeObject =
                (EntryPoints.get(SessionEntryPoint::class.java, context) as AppComponentImpl).builder.build()
            val bigtableService = scopeObject.c as ServiceClient
            val registry = scopeObject.b as Registry
            return SessionHolder(registry, owner, bigtableService)
        }

        /**
         * A verifier must be 43 to 128 characters drawn only from letters, digits, '-', '.', '_'
         * and '~'. A 42-character string fails the length test before the pattern runs. A
         * 50-character string containing a space fails the pattern.
         */
        @JvmStatic
        fun isValidCodeVerifier(codeVerifier: String?): Boolean {
            if (codeVerifier == null || codeVerifier.length == 0) {
                return false
            }
            val length = codeVerifier.length
            return length in 43..128 && Pattern.compile("^[-._~A-Za-z0-9]+$").matcher(codeVerifier).matches()
        }

        @JvmStatic
        fun stackTraceToString(error: Exception): String {
            val result = StringWriter()
            val printWriter = PrintWriter(result)
            error.printStackTrace(printWriter)
            printWriter.flush()
            return result.toString()
        }

        /**
         * From API 29 suppressLayout is called directly. Below that it is tried only while the
         * shared flag is true, and a NoSuchMethodError clears the flag so later requests are
         * ignored.
         */
        @JvmStatic
        fun suppressLayoutSafely(viewGroup: ViewGroup, suppress: Boolean) {
            if (Build.VERSION.SDK_INT >= 29) {
                viewGroup.suppressLayout(suppress)
            } else if (suppressLayoutSupported) {
                try {
                    viewGroup.suppressLayout(suppress)
                } catch (e: NoSuchMethodError) {
                    suppressLayoutSupported = false
                }
            }
        }

        /**
         * Mirrors the hierarchy depth first. Each non-null child gets a node built with the
         * current container and its index in the parent, joins the list, and is then descended
         * into with that node as container. The list is stored only when the group has children,
         * so leaves and empty groups leave the container untouched.
         */
        @JvmStatic
        fun buildViewTree(view: View, container: d_2, instrumentation: C1_2) {
            if (view is ViewGroup) {

                val className = view.javaClass.name

                className.contains("AndroidComposeView", false)

                val childCount: Int = view.childCount

                if (childCount != 0) {

                    val children: MutableList<d_2> = ArrayList(view.childCount)

                    var i = 0
                    val childCountInBounds: Int = view.childCount

                    while (i < childCountInBounds) {

                        val child: View? = view.getChildAt(i)
                        if (child != null) {

                            val node = ViewNodeFactory.fromView(child, container, view.indexOfChild(child), instrumentation)
                            children.add(node)
                            buildViewTree(child, node, instrumentation)
                        }

                        i++

                    }

                    container.f = children
                }
            }
        }

        /**
         * Each case writes a type tag as a long, then the payload. Integers and non-NaN doubles
         * share tag 15 and are both written as doubles, so 3 and 3.0 encode identically. NaN gets
         * tag 13 with no payload. Strings, bytes, arrays and maps end with a trailing 2 after
         * their variable-length content.
         */
        @JvmStatic
        fun writeValue(value: Value, encoder: ValueEncoder) {
            when (Ordinals.of(value.getValueTypeCase())) {
                0 -> encoder.writeLong(5)
                1 -> {
                    encoder.writeLong(10)
                    encoder.writeLong(if (value.getBooleanValue()) 1L else 0L)
                }

                2 -> {
                    encoder.writeLong(15)
                    encoder.writeDouble(value.getIntegerValue().toDouble())
                }

                3 -> {
                    val number = value.getDoubleValue()
                    if (number.isNaN()) {
                        encoder.writeLong(13)
                    } else {
                        encoder.writeLong(15)
                        // Kotlin compares Doubles by IEEE value here, so both 0.0 and -0.0 match
                        // and are written as positive zero.
                        if (number == -0.0) {
                            encoder.writeDouble(0.0)
                        } else {
                            encoder.writeDouble(number)
                        }
                    }
                }

                4 -> {
                    val timestamp = value.getTimestampValue()
                    encoder.writeLong(20)
                    encoder.writeLong(timestamp.F().toLong())
                    encoder.writeLong(timestamp.E().toLong())
                }

                5 -> {
                    val text: String = value.getStringValue()
                    encoder.writeLong(25)
                    encoder.writeString(text)
                    encoder.writeLong(2)
                }

                6 -> {
                    encoder.writeLong(30)
                    val bytes = value.getBytesValue()
                    // Direction 0 uses the ascending writer methods and any other value the
                    // descending ones. The raw 0, 1 pair ends the byte run in the same direction.
                    when (encoder.direction) {
                        0 -> {
                            val writer = encoder.sink.writer
                            for (index in 0 until bytes.size()) {
                                writer.writeByteAscending(bytes.h(index))
                            }
                            writer.writeRawByteAscending(0)
                            writer.writeRawByteAscending(1)
                        }

                        else -> {
                            val writer = encoder.sink.writer
                            for (index in 0 until bytes.size()) {
                                writer.writeByteDescending(bytes.h(index))
                            }
                            writer.writeRawByteDescending(0)
                            writer.writeRawByteDescending(1)
                        }
                    }
                    encoder.writeLong(2)
                }

                7 -> {
                    val reference: String = value.getReferenceValue()
                    encoder.writeLong(37)
                    val path = Paths.fromString(reference)
                    val size = path.segments.size
                    // Segments before index 5 are not written, so a path of five or fewer segments
                    // writes only the tag.
                    for (index in 5 until size) {
                        val segment = path.getSegment(index)
                        encoder.writeLong(60)
                        encoder.writeString(segment)
                    }
                }

                8 -> {
                    val point = value.getGeoPointValue()
                    encoder.writeLong(45)
                    encoder.writeDouble(point.getLatitude())
                    encoder.writeDouble(point.getLongitude())
                }

                9 -> {
                    val array = value.getArrayValue()
                    encoder.writeLong(50)
                    for (element in array.getValuesList() as List<Value>) {
                        writeValue(element, encoder)
                    }
                    encoder.writeLong(2)
                }

                10 -> {
                    val typeValue = (value.getMapValue().getFieldsMap() as Map<String, Value>).get("__type__")
                    // A map whose __type__ equals Values.maxValueType becomes the single tag
                    // Int.MAX_VALUE, above every other tag here, and its fields are not written.
                    if (Values.maxValueType == typeValue) {
                        encoder.writeLong(Int.MAX_VALUE.toLong())
                    } else {
                        val map = value.getMapValue()
                        encoder.writeLong(55)
                        for (entry in (map.getFieldsMap() as Map<String, Value>).entries) {
                            encoder.writeLong(25)
                            encoder.writeString(entry.key)
                            writeValue(entry.value, encoder)
                        }
                        encoder.writeLong(2)
                    }
                }

                else -> throw IllegalArgumentException("unknown index value type " + f0_2.v(value.getValueTypeCase()))
            }
        }
    }

    override fun start() {}

    override fun stop() {}
}
