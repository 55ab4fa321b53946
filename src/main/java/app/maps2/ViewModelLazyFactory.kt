/*
 * Gathers unrelated static helpers in a companion object, next to five abstract operations on Node
 * and Waiter that subclasses implement. The helpers do not call one another, except that
 * readAllBytes hands its chunk queue to drainChunks. initializeRenderer sets the two shared flags
 * rendererInitialized and AndroidManifestMapsCertificateMaps. The other helpers build a lazy
 * view-model holder, pick a Glide request manager for a view, load or create an anonymous device
 * id, convert rotations, copy between buffers and test a unit range.
 */
package app.maps2

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.Surface
import android.view.View
import app.buffer.BufferWindow
import app.camera.CameraUpdates
import app.context.ContextHost
import app.context.ScreenContext
import app.crash.CrashGuard
import app.device.DeviceIdStore
import app.dynamic.ObjectWrapper
import app.functions.Producer
import app.glide.RequestManagerLookup
import app.gms.GooglePlayException
import app.image.GlideRequests
import app.locale.LocaleCompat
import app.locale.LocaleListCompat
import app.locale.PlatformLocaleList
import app.logging.AndroidLog
import app.mapmodel.MapsRuntimeException
import app.maps.Listeners
import app.maps.Node
import app.maps.Waiter
import app.maps.MapsHelper
import app.memory.BufferCopier
import app.retry.RetrofitBuilder
import app.support.CreatorProxy
import app.util.Checks
import app.util.ThreadUtil
import app.util4.CrashLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.internal.maps.zzh
import java.io.EOFException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.UUID

abstract class ViewModelLazyFactory {

    abstract fun compareAndSetListeners(node: Node, waiter: Listeners?, listeners: Listeners?): Boolean

    abstract fun compareAndSetValue(node: Node, value: Any?, v: Any?): Boolean

    abstract fun compareAndSetWaiters(node: Node, waiter: Waiter?, waiters: Waiter?): Boolean

    abstract fun putNextWaiter(node: Waiter, node1: Waiter?)

    abstract fun putWaiterThread(node: Waiter, self: Thread?)

    companion object {
        // Becomes true once initializeRenderer has stored the camera and bitmap delegates; it
        // stays false after a failed attempt, so the next call retries.
        @JvmField
        var rendererInitialized: Boolean = false

        // Starts at 1 and is switched to 2 when the renderer query in initializeRenderer reads 2;
        // the log there prints 1 as LEGACY and 2 as LATEST.
        @JvmField
        var AndroidManifestMapsCertificateMaps: Int = 1

        // Builds the holder from the class and the producers alone, passing extrasProducer ahead
        // of factoryProducer to the RetrofitBuilder constructor.
        @JvmStatic
        fun createViewModelLazy(viewModelStoreOwner: ContextHost, viewModelClass: kotlin.jvm.internal.d_2, storeProducer: Producer, factoryProducer: Producer, extrasProducer: Producer): RetrofitBuilder {
            return RetrofitBuilder(viewModelClass, storeProducer, extrasProducer, factoryProducer)
        }

        // Reads the whole stream into growing chunks held in a deque and joins them once read
        // reports -1. Example with 300 bytes: the first 128-byte chunk fills, the size grows to
        // 512, and the second chunk takes 172 bytes before hitting -1, so drainChunks gets a total
        // of 300.
        @JvmStatic
        fun readAllBytes(inputStream: com.google.firebase.messaging.d_2): ByteArray? {
            val deque = ArrayDeque<ByteArray>(20)
            // highestOneBit(0) is 0, so this always starts at 128, the lower bound of the clamp.
            var DEFAULT_BUFFER_SIZE = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
            var totalCapacity = 0
            // The total is capped at 2147483639 bytes, and each chunk is trimmed so the cap is
            // never exceeded.
            while (totalCapacity < 2147483639) {
                var numChunkBytes: Int = Math.min(DEFAULT_BUFFER_SIZE, 2147483639 - totalCapacity)
                var chunk: ByteArray = ByteArray(numChunkBytes)
                deque.add(chunk)
                var numReadCurrentChunk: Int = 0
                while (true) {
                    if (numReadCurrentChunk >= numChunkBytes) {
                        break
                    }
                    val read: Int = inputStream.read(chunk, numReadCurrentChunk, numChunkBytes - numReadCurrentChunk)
                    // End of stream. An empty stream reaches here with a total of 0 and one unused
                    // chunk, which drainChunks turns into an empty array.
                    if (read == -1) {
                        return drainChunks(deque, totalCapacity)
                    }
                    numReadCurrentChunk += read
                    totalCapacity += read
                }
                // Grow the chunk size, saturating at the Int range.
                val grownSize: Long = DEFAULT_BUFFER_SIZE.toLong() * (if (DEFAULT_BUFFER_SIZE < 4096) 4 else 2)
                // Sizes below 4096 grow fourfold and larger ones double, giving 128, 512, 2048,
                // 8192, 16384 and so on.
                DEFAULT_BUFFER_SIZE = if (grownSize > 2147483647L) {
                    Integer.MAX_VALUE
                } else if (grownSize < -2147483648L) {
                    Integer.MIN_VALUE
                } else {
                    grownSize.toInt()
                }
            }
            // Only reached once the cap is filled. One more byte means the data cannot fit, while
            // an immediate -1 means it fit exactly.
            if (inputStream.read() == -1) {
                return drainChunks(deque, 2147483639)
            }
            throw OutOfMemoryError("input is too large to fit in a byte array")
        }

        // Joins the buffered chunks into a single array of totalLength bytes.
        @JvmStatic
        fun drainChunks(chunks: java.util.ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
            // An empty deque gives an empty array; readAllBytes always queues a chunk before
            // calling, so it never hits this case.
            if (chunks.isEmpty()) {
                return ByteArray(0)
            }
            val result: ByteArray = chunks.remove()
            // When the first chunk holds exactly totalLength bytes it is returned with no copy; a
            // 128-byte input lands here because its first chunk is full and the chunk after it
            // stays empty.
            if (result.size == totalLength) {
                return result
            }
            var remaining: Int = totalLength - result.size
            // copyOf keeps the first chunk's bytes and resizes the array to totalLength,
            // truncating when the chunk is larger. With a total of 0 it yields an empty array, and
            // remaining goes negative, which skips the loop.
            val fullResult: ByteArray =
                java.util.Arrays.copyOf(result, totalLength)
            while (remaining > 0) {
                val nextChunk: ByteArray = chunks.remove()
                val numBytesToCopy: Int = Math.min(remaining, nextChunk.size)
                // Each chunk lands right after the bytes already copied, at offset totalLength
                // minus remaining; the last chunk is usually only partly used, hence the min.
                System.arraycopy(nextChunk, 0, fullResult, totalLength - remaining, numBytesToCopy)
                remaining -= numBytesToCopy
            }
            return fullResult
        }

        // Resolves the Glide request manager that should own loads for a view: the nearest
        // enclosing fragment if one is found, else the view's activity, else the application
        // context. On a background thread the application context is used at once.
        @JvmStatic
        fun getRequestManagerForView(view: View): GlideRequests {
            val m0: RequestManager
            val applicationManager = Glide.getRetriever(view.getContext())
            if (ThreadUtil.isOnBackgroundThread()) {
                m0 = applicationManager.getForContext(view.getContext().getApplicationContext())
            } else {
                Checks.checkNotNull(
                    view.getContext(),
                    "Unable to obtain a request manager for a view without a Context"
                )
                val activity: Activity? = RequestManagerLookup.findActivity(view.getContext())
                if (activity != null) {
                    if (activity is ScreenContext) {
                        val activity2: ScreenContext = activity
                        val viewToFragmentCache = applicationManager.supportFragmentsByView
                        // The view-to-fragment map is state shared on the retriever, so it is
                        // cleared before filling and again after the walk, leaving no views held
                        // between calls.
                        viewToFragmentCache.clear()
                        RequestManagerLookup.collectSupportFragmentViews(
                            activity2.getSupportFragmentManager().fragmentStore.getActiveFragments() as List<*>,
                            viewToFragmentCache
                        )
                        val content: View? = activity2.findViewById(android.R.id.content)
                        var current: View = view
                        var x2Fragment: ContextHost? = null
                        // Walks up the parent chain until it meets a mapped fragment view, the
                        // activity's content view, or a parent that is not a View; the first match
                        // is the innermost fragment holding the view.
                        while (current != content) {
                            x2Fragment = viewToFragmentCache[current] as ContextHost?
                            if (x2Fragment != null || current.getParent() !is View) {
                                break
                            }
                            current = current.getParent() as View
                        }
                        viewToFragmentCache.clear()
                        // With no enclosing fragment found, the activity-level manager is used.
                        m0 = if (x2Fragment != null) applicationManager.getForSupportFragment(x2Fragment) else applicationManager.getForSupportActivity(activity2)
                    } else {
                        val viewToFragmentCache = applicationManager.fragmentsByView
                        viewToFragmentCache.clear()
                        applicationManager.collectFragmentViews(activity.getFragmentManager(), viewToFragmentCache)
                        val content: View? = activity.findViewById(android.R.id.content)
                        var current: View = view
                        var frameworkFragment: Fragment? = null
                        while (current != content) {
                            frameworkFragment = viewToFragmentCache[current] as Fragment?
                            if (frameworkFragment != null || current.getParent() !is View) {
                                break
                            }
                            current = current.getParent() as View
                        }
                        viewToFragmentCache.clear()
                        if (frameworkFragment == null) {
                            m0 = applicationManager.getForActivity(activity)
                        } else if (frameworkFragment.getActivity() == null) {
                            throw IllegalArgumentException("You cannot start a load on a fragment before it is attached")
                        } else if (ThreadUtil.isOnBackgroundThread()) {
                            m0 = applicationManager.getForContext(frameworkFragment.getActivity().getApplicationContext())
                        } else {
                            m0 = applicationManager.getForFragment(
                                frameworkFragment.getActivity(),
                                frameworkFragment.getChildFragmentManager(),
                                frameworkFragment,
                                frameworkFragment.isVisible()
                            )
                        }
                    }
                } else {
                    // A context with no activity behind it falls back to the application-wide
                    // manager.
                    m0 = applicationManager.getForContext(view.getContext().getApplicationContext())
                }
            }
            return m0 as GlideRequests
        }

        // Returns a process-wide anonymous id, loading it from shared preferences the first time
        // or generating and saving a new one. The null check is repeated inside the lock, so only
        // the first thread through does the lookup and the rest see the stored value.
        @JvmStatic
        fun getAnonymousDeviceId(context: Context): String {
            if (DeviceIdStore.getAnonymousDeviceGuid() == null) {
                synchronized(DeviceIdStore.getLock()) {
                    if (DeviceIdStore.getAnonymousDeviceGuid() == null) {
                        val anonymousAppDeviceGUID: String? = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).getString("anonymousAppDeviceGUID", null)
                        // The assignment is skipped when CrashGuard has flagged DeviceIdStore, and
                        // any throw is handed to CrashGuard instead of escaping.
                        if (!CrashGuard.isCrashing(DeviceIdStore::class.java)) {
                            try {
                                DeviceIdStore.anonymousDeviceGuid = anonymousAppDeviceGUID
                            } catch (th: Throwable) {
                                CrashGuard.handleThrowable(th, DeviceIdStore::class.java)
                            }
                        }
                        // A new id is made only when preferences held none: XZ followed by a
                        // random UUID, written back with apply, which saves without waiting.
                        if (DeviceIdStore.getAnonymousDeviceGuid() == null) {
                            val uuid: UUID = UUID.randomUUID()
                            val generatedGuid: String = "XZ$uuid"
                            if (!CrashGuard.isCrashing(DeviceIdStore::class.java)) {
                                try {
                                    DeviceIdStore.anonymousDeviceGuid = generatedGuid
                                } catch (th: Throwable) {
                                    CrashGuard.handleThrowable(th, DeviceIdStore::class.java)
                                }
                            }
                            context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putString("anonymousAppDeviceGUID", DeviceIdStore.getAnonymousDeviceGuid()).apply()
                        }
                    }
                }
            }
            // checkNotNull throws IllegalStateException if no value ended up in the store, for
            // example when CrashGuard blocked both assignments.
            return checkNotNull(DeviceIdStore.getAnonymousDeviceGuid())
        }

        // Reads the locales through LocaleCompat and wraps them first as PlatformLocaleList, then
        // as LocaleListCompat.
        @JvmStatic
        fun getLocaleList(configuration: Configuration): LocaleListCompat {
            val list: LocaleList = LocaleCompat.getLocales(configuration)
            return LocaleListCompat(PlatformLocaleList(list))
        }

        // Combines two rotations in degrees into the range 0 to 359 for inputs in that range:
        // opposite facing subtracts s1 from s2, otherwise the two are added, and the +360 keeps
        // the difference non-negative. Example: s1 90 and s2 270 give (270 - 90 + 360) % 360 = 180
        // when opposite and (270 + 90) % 360 = 0 otherwise.
        @JvmStatic
        fun getRelativeImageRotation(s1: Int, s2: Int, isOppositeFacing: Boolean): Int {
            var rotation: Int
            rotation = if (isOppositeFacing) {
                (s2 - s1 + 360) % 360
            } else {
                (s2 + s1) % 360
            }
            // The message is only built when debug logging is enabled for this tag; the log names
            // s1 the destination rotation and s2 the source rotation.
            if (AndroidLog.isDebugEnabled("CameraOrientationUtil")) {
                AndroidLog.debug("CameraOrientationUtil", "getRelativeImageRotation: destRotationDegrees=$s1" + ", sourceRotationDegrees=$s2" + ", isOppositeFacing=$isOppositeFacing" + ", result=$rotation")
            }
            return rotation
        }

        // Maps the four Surface rotation constants to degrees; any other value throws
        // IllegalArgumentException rather than defaulting to 0.
        @JvmStatic
        fun surfaceRotationToDegrees(surfaceRotation: Int): Int {
            return when (surfaceRotation) {
                Surface.ROTATION_0 -> 0
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                else -> throw java.lang.IllegalArgumentException("Unsupported surface rotation: $surfaceRotation")
            }
        }

        // Moves length bytes from the window's unread region into to, then drops them from the
        // window.
        @JvmStatic
        fun copyBufferContent(from: BufferWindow, to: ByteBuffer, length: Int) {
            val src: ByteBuffer = from.buffer
            val srcPos: Int = from.readPosition
            // Unread bytes are writePosition minus readPosition; too few throws EOFException
            // before either buffer changes.
            if (from.writePosition - srcPos < length) {
                throw EOFException("Not enough bytes to read a buffer content of size $length.")
            }
            val originalLimit: Int = to.limit()
            try {
                // Narrowing the limit to position plus length caps the space left in to at length,
                // so position 10 and length 4 give a limit of 14. ByteBuffer.limit throws if this
                // passes the capacity.
                to.limit(to.position() + length)
                BufferCopier.copy(src, to, srcPos)
            } finally {
                // Restored in finally, so a failed copy cannot leave to with a shrunken limit.
                to.limit(originalLimit)
            }
            // The window advances only after the copy, so an exception leaves its bytes unread.
            from.discard(length)
        }

        // Initializes the Maps SDK once and records which renderer was loaded.
        // Returns 0, or the Play services error code if the SDK is unavailable.
        @JvmStatic
        @Synchronized
        fun initializeRenderer(context: Context?): Int {
            // Being synchronized on the companion means two callers cannot both run setup, and the
            // flag check below makes later calls return 0 at once.
            Preconditions.checkNotNull(context, "Context is null")

            // Always null, so the debug log prints null.
            val preferredRenderer: String? = null

            Log.d("d", "preferredRenderer: $preferredRenderer")

            if (!rendererInitialized) {
                val creator: CreatorProxy
                try {
                    creator = MapsHelper.getRenderer(context)
                } catch (e: GooglePlayException) {
                    // A Play services failure returns its code before rendererInitialized is set,
                    // so a later call tries again.
                    return e.errorCode
                }
                try {
                    val cameraUpdateDelegate = creator.newCameraUpdateDelegate()
                    Preconditions.checkNotNull(cameraUpdateDelegate)
                    // The camera delegate is stored on CameraUpdates before the bitmap delegate is
                    // fetched.
                    CameraUpdates.delegate = cameraUpdateDelegate

                    val parcel: Parcel = creator.zzJ(5, creator.zza())
                    val bitmapDescriptorDelegate = zzh.zzb(parcel.readStrongBinder())
                    // The reply parcel is recycled once its binder has been read.
                    parcel.recycle()
                    // The bitmap delegate is installed only if none was set before, so an earlier
                    // one is kept.
                    if (android.support.v4.media.session.a_2.a == null) {
                        Preconditions.checkNotNull(bitmapDescriptorDelegate, "delegate must not be null")
                        android.support.v4.media.session.a_2.a = bitmapDescriptorDelegate
                    }
                } catch (e: RemoteException) {
                    // Remote failures in this first stage are rethrown as MapsRuntimeException,
                    // leaving the flag false.
                    throw MapsRuntimeException(e)
                }

                // Set before the renderer query, so failures below are only logged and setup is
                // not repeated.
                rendererInitialized = true

                try {
                    val parcel: Parcel = creator.zzJ(9, creator.zza())
                    val currentMapRenderer: Int = parcel.readInt()
                    parcel.recycle()
                    // Any result other than 2 leaves the default of 1.
                    if (currentMapRenderer == 2) {
                        AndroidManifestMapsCertificateMaps = 2
                    }
                    val iObjectWrapper = ObjectWrapper(context)
                    val parcel2: Parcel = creator.zza()
                    zzc.zzg(parcel2, iObjectWrapper)
                    parcel2.writeInt(0)
                    // Sends the wrapped context followed by an int 0 in a fresh request parcel.
                    creator.zzc(10, parcel2)
                } catch (e: RemoteException) {
                    // Errors here are logged and ignored, and the method still returns 0.
                    CrashLogger.logError("d", "Failed to retrieve renderer type or log initialization.", e)
                }

                Log.d("d", "loadedRenderer: " +
                        when (AndroidManifestMapsCertificateMaps) {
                            1 -> "LEGACY"
                            2 -> "LATEST"
                            else -> "null"
                        }
                )
            }

            return 0
        }

        // Null returns the caller's fallback zBoolean; otherwise the result is true only for
        // values from 0.0 to 1.0 inclusive, with NaN rejected. Example: 1.0 gives true, while 1.5
        // and NaN give false.
        @JvmStatic
        fun isInUnitRange(d: Double?, zBoolean: Boolean): Boolean {
            if (d == null) {
                return zBoolean
            }
            return !java.lang.Double.isNaN(d) && d >= 0.0 && d <= 1.0
        }
    }
}
