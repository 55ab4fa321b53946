/*
 * Adapts one object held in a single untyped delegate field to many callback, provider and logging
 * interfaces, so each method casts delegate to the type it needs and fails on that cast if the
 * instance was built around something else. The constructors decide that type: any object, a
 * bounded pattern cache holder, an AtomicLong, a list or a lock holder chosen by a code, or a
 * ViewModel provider delegate. The session methods cooperate: startSessionIfForeground and
 * handleSessionResume both check the session timeout, set the pending flag and call beginSession,
 * which writes the session id and logs the start events. The remaining methods forward HTTP,
 * camera preview, image reader, completer, loader, encoder and log traffic to the delegate.
 */
package app.adapter

import analytics.AnalyticsComponent
import analytics.AnalyticsFlags
import analytics.AnalyticsService
import analytics.SessionController

import app.R
import app.flow2.ScopeBlock
import app.flow2.ScopeCancellation
import app.flow2.ScopeRunner

import barcode.BarcodeData
import cache.BoundedCache
import callbacks.PreviewTask
import camera.CameraOptions
import camera.ImageListener
import camera.ImageSource
import camera.LockHolder
import camera.ObserverEntry
import camera.ObserverSwap
import camera.OptionsRegistry
import camera.SurfaceRequestListener
import camera2.CameraController
import cameralog.CameraLog
import compat.ContextHelper
import completer.Completer
import core.ComponentBase
import downloads.ModelSource
import encoding.EncoderOptions
import encoding.FileEncoder
import executors.CameraExecutors
import extras.EmptyExtras
import extras.ModelExtras
import face.FaceLogEvent
import fragments.FragmentHost
import fragments.LaunchedFragment
import futures.CompletionCallback
import http.HttpCall
import http.HttpResponse
import http.ResponseCallback
import loading.FactoryRegistry
import loading.Loader
import loading.LoaderFactory
import loading.ResourceLoader
import logging.Logs
import metrics.Counter
import mlkit.TranslateException
import models.TranslateModel
import pool.BytePool
import quirks.CropQuirk
import quirks.QuirkRegistry
import quirks.StretchQuirk
import rendering.PreviewRenderer
import rendering.RequestSurfaceTask
import rendering.StreamStateObserver
import rendering.SurfaceRenderer
import rendering.TextureRenderer
import result.ResultData
import result.ResultListener
import settings.SettingsHost
import settings.ToggleCallback
import settings.ToggleListener
import support.ProviderDelegate
import translate.LanguageIds
import transport.PollRequest

import android.app.ActivityManager
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import androidx.camera.view.PreviewView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.c0_2

import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.internal.mlkit_translate.zzce
import com.google.android.gms.internal.mlkit_translate.zzcg
import com.google.android.gms.internal.mlkit_translate.zzci
import com.google.android.gms.internal.mlkit_translate.zzoq
import com.google.android.gms.internal.mlkit_translate.zzsc
import com.google.android.gms.internal.mlkit_vision_barcode.zzvj
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmy
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmz
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzna
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznb
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznc
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzne
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznu
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznv
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznw
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzst
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzti

import kotlin.jvm.internal.ClassReference

import kotlinx.coroutines.coroutineScope

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Scanner
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

/**
 * Each interface method works only when delegate holds the matching type, so a caller must build
 * the adapter around the object that the callbacks it registers will need.
 */
class DelegatingAdapter : SurfaceRequestListener, ImageListener, zzv, CompletionCallback, ConfigSource,
    ResultListener, BarcodeData, Counter, ToggleListener, ToggleCallback, ResponseCallback, LoaderFactory,
    FileEncoder {

    @JvmField
    var delegate: Any? = null

    constructor(obj: Any?) {
        delegate = obj
    }

    /**
     * Builds a size-bounded holder for getCompiledPattern: maxSize keeps inMemorySize, and the
     * cache capacity comes from n_2.u applied to inMemorySize with the arguments 4, 3 and 1.
     */
    constructor(inMemorySize: Int) {
        val holder = CacheHolder('\u0000', 3)
        holder.maxSize = inMemorySize
        holder.cache = BoundedCache(androidx.datastore.preferences.protobuf.n_2.u(inMemorySize, 4, 3, 1), holder)
        delegate = holder
    }

    /**
     * Chooses the delegate by code: 21 gives an AtomicLong for increment, 28 a list with initial
     * capacity 20, and any other value a lock holder; z is not read.
     */
    constructor(i: Int, z: Boolean) {
        when (i) {
            21 -> delegate = AtomicLong()
            28 -> delegate = ArrayList<Any?>(20)
            else -> delegate = LockHolder(Any())
        }
    }

    /**
     * Passes EmptyExtras.INSTANCE as the default creation extras.
     */
    constructor(store: ViewModelStore, factory: c0_2) : this(store, factory, EmptyExtras.INSTANCE)

    /**
     * The resulting ProviderDelegate is what getViewModel uses, and buildModelDownloads casts
     * delegate to the same type to report errors.
     */
    constructor(store: ViewModelStore, factory: c0_2, defaultCreationExtras: ModelExtras) {
        val provider = ProviderDelegate(store, factory, defaultCreationExtras)
        delegate = provider
    }

    /**
     * Leaves delegate null, so only methods that never read delegate, such as getOptions, work on
     * an instance built this way.
     */
    constructor()


    /**
     * The key is a fixed prefix plus the qualified class name, e.g. class a.B gives
     * ...DefaultKey:a.B. Local and anonymous classes have no qualified name, so they are rejected
     * before the provider is asked.
     */
    fun getViewModel(modelClass: ClassReference): ViewModel {
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return (delegate as ProviderDelegate).getViewModel(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName",
            modelClass
        )
    }


    /**
     * Each cache access is synchronized on the holder. On a miss the pattern is compiled outside
     * the lock and then stored, so later calls with the same string get the cached instance.
     */
    fun getCompiledPattern(pattern: String): Pattern? {
        val cacheHolder = delegate as CacheHolder
        var result = synchronized(cacheHolder) {
            (cacheHolder.cache as BoundedCache).get(pattern) as Pattern?
        }
        if (result == null) {
            // Pattern.compile throws PatternSyntaxException for invalid syntax, so a bad pattern
            // is never put in the cache.
            result = Pattern.compile(pattern)
            val lockHolder = delegate as CacheHolder
            synchronized(lockHolder) {
                (lockHolder.cache as BoundedCache).put(
                    pattern,
                    result
                )
            }
        }
        return result
    }

    /**
     * Runs block in a child coroutine scope through a ScopeRunner that receives this adapter and
     * threadIndex.
     */
    suspend fun runSuspending(threadIndex: Int, block: ScopeBlock) {
        try {
            coroutineScope(ScopeRunner(this, threadIndex, block, null))
        } catch (e: ScopeCancellation) {
            // Only intercept the cancellation raised for this instance and pass through the others
            if (e.owner !== this) throw e
        }
    }

    fun setSessionEnabled(z: Boolean) {
        val host = delegate as SettingsHost
        host.flags.set(host.flagKey, z)
    }

    /**
     * Resolves the model identifier for the language, reads the bundled metadata resource, parses
     * it, looks up the entry in PKG_HIGH or PKG_LOW and returns two download sources. Every
     * failure first reports a telemetry error tagged with the download stage and then throws
     * TranslateException with code 13.
     */
    @Throws(TranslateException::class)
    fun buildModelDownloads(
        iContext: Context,
        model: TranslateModel
    ): ArrayList<ModelSource?> {
        val iTelemetryReporter = delegate as ProviderDelegate

        val identifier = LanguageIds.toModelId(model.language)
        val metadataJson: String = try {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // resource as one string.
            iContext.resources.openRawResource(R.raw.base_translate_model_metadata_v6)
                .use { rawResource ->
                    Scanner(rawResource).useDelimiter("\\A").next()
                }
        } catch (e: Resources.NotFoundException) {
            // A missing resource and a read error are reported the same way, as
            // METADATA_FILE_UNAVAILABLE.
            iTelemetryReporter.reportError(
                zzsc.METADATA_FILE_UNAVAILABLE,
                zzoq.ON_DEVICE_TRANSLATOR_DOWNLOAD
            )
            throw TranslateException(
                13,
                "Translate metadata could not be located.",
                e
            )
        } catch (e: IOException) {
            iTelemetryReporter.reportError(
                zzsc.METADATA_FILE_UNAVAILABLE,
                zzoq.ON_DEVICE_TRANSLATOR_DOWNLOAD
            )
            throw TranslateException(
                13,
                "Translate metadata could not be located.",
                e
            )
        }

        val metadata: zzce
        try {
            // A zzci thrown while the text is handled here is reported as METADATA_JSON_INVALID,
            // matching the parse failure message.
            metadata = zzcg.zzb(metadataJson).zzb()
        } catch (e: zzci) {
            iTelemetryReporter.reportError(
                zzsc.METADATA_JSON_INVALID,
                zzoq.ON_DEVICE_TRANSLATOR_DOWNLOAD
            )
            throw TranslateException(
                13,
                "Translate metadata could not be parsed.",
                e
            )
        }

        val highPriority = metadata.zzc("PKG_HIGH")
        val lowPriority = metadata.zzc("PKG_LOW")
        // The identifier must appear in at least one section; otherwise METADATA_ENTRY_NOT_FOUND
        // is reported before the throw.
        if (!highPriority.zzg(identifier) && !lowPriority.zzg(identifier)) {
            iTelemetryReporter.reportError(
                zzsc.METADATA_ENTRY_NOT_FOUND,
                zzoq.ON_DEVICE_TRANSLATOR_DOWNLOAD
            )
            throw TranslateException("Could not locate the model metadata.", 13)
        }

        val modelHash: String
        try {
            // PKG_HIGH wins when the identifier is in both sections. Any IllegalStateException,
            // NullPointerException or ClassCastException raised while reading the entry's HASH
            // value is reported as METADATA_HASH_NOT_FOUND.
            val entry = if (highPriority.zzg(identifier)) highPriority.zza(identifier) else lowPriority.zza(identifier)
            modelHash = entry.zzb().zzd("HASH").zze()
        } catch (e: IllegalStateException) {
            iTelemetryReporter.reportError(
                zzsc.METADATA_HASH_NOT_FOUND,
                zzoq.ON_DEVICE_TRANSLATOR_DOWNLOAD
            )
            throw TranslateException(
                13, "Could not locate model's hash.", e
            )
        } catch (e: NullPointerException) {
            iTelemetryReporter.reportError(
                zzsc.METADATA_HASH_NOT_FOUND,
                zzoq.ON_DEVICE_TRANSLATOR_DOWNLOAD
            )
            throw TranslateException(
                13, "Could not locate model's hash.", e
            )
        } catch (e: ClassCastException) {
            iTelemetryReporter.reportError(
                zzsc.METADATA_HASH_NOT_FOUND,
                zzoq.ON_DEVICE_TRANSLATOR_DOWNLOAD
            )
            throw TranslateException(
                13, "Could not locate model's hash.", e
            )
        }

        // Both sources share the same name and hash and differ only in download URI, in a fixed
        // order; the capacity of 2 matches the two adds.
        return ArrayList<ModelSource?>(2).apply {
            val modelKind = TranslateModel.modelKind
            add(
                ModelSource(
                    "COM.GOOGLE.BASE_TRANSLATE:$identifier",
                    Uri.parse("https://redirector.gvt1.com/edgedl/translate/offline/v5/high/r29/$identifier.zip"),
                    modelHash
                )
            )
            add(
                ModelSource(
                    "COM.GOOGLE.BASE_TRANSLATE:$identifier",
                    Uri.parse("https://dl.google.com/translate/offline/v5/high/r29/$identifier.zip"),
                    modelHash)
            )
        }
    }



    /**
     * Must run on the worker thread. When the prefs report a timeout at the current time, it marks
     * a new session pending, but starts one right away only when the process importance equals
     * 100; otherwise the pending flag stays set for a later handleSessionResume.
     */
    fun startSessionIfForeground() {
        val controller = delegate as SessionController
        controller.checkOnWorkerThread()
        val prefs = controller.getPrefs()
        if (prefs.hasSessionTimedOut(System.currentTimeMillis())) {
            controller.getPrefs().newSessionPending.set(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == 100) {
                controller.zzj().debug.log("Detected application was in foreground")
                beginSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Checks the timeout against the caller's timestamp j rather than the clock, then starts a
     * session whenever the pending flag is set, including a flag left pending by an earlier call.
     */
    fun handleSessionResume(j: Long, z: Boolean) {
        val controller = delegate as SessionController
        controller.checkOnWorkerThread()
        controller.checkInitialized()
        if (controller.getPrefs().hasSessionTimedOut(j)) {
            controller.getPrefs().newSessionPending.set(true)
            // The session reporter hears of the new session only when zzql.zza() is true and the
            // sessionReset flag is on.
            if (zzql.zza()) {
                val service = controller.service as AnalyticsService
                if (service.config.getBoolean(
                        null,
                        AnalyticsFlags.sessionReset
                    )
                ) {
                    service.getSessionReporter().onNewSession()
                }
            }
        }
        // Written after the timeout check, so that check sees the value stored before this call.
        controller.getPrefs().lastActiveTime.set(j)
        if (controller.getPrefs().newSessionPending.get()) {
            beginSession(j)
        }
    }

    /**
     * Does nothing while the service is disabled. Otherwise it stores j as last activity, derives
     * the session id as j in whole seconds, writes it as the _sid user property and to prefs,
     * clears the pending flag, and logs an _s event carrying the id; e.g. j = 1234567 gives id
     * 1234.
     */
    fun beginSession(j: Long) {
        val controller = delegate as SessionController
        controller.checkOnWorkerThread()
        val service = controller.service as AnalyticsService
        if (!service.isEnabled()) {
            return
        }
        controller.getPrefs().lastActiveTime.set(j)
        // Used only for the debug log line; the stored and logged times all come from j.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        controller.zzj().debug.log("Session started, time", elapsedRealtime)
        val j3 = j / 1000
        controller.getEventLogger().setUserProperty(j, j3, "auto", "_sid")
        controller.getPrefs().sessionId.set(j3)
        controller.getPrefs().newSessionPending.set(false)
        val bundle2: Bundle = Bundle()
        bundle2.putLong("_sid", j3)
        controller.getEventLogger().logEvent("auto", "_s", bundle2, j)
        // A stored referrer is logged as a separate _ssr event under _ffr; TextUtils.isEmpty
        // treats null and empty alike, so either skips it.
        val referrer = controller.getPrefs().sessionReferrer.get()
        if (!TextUtils.isEmpty(referrer)) {
            val bundle3: Bundle = Bundle()
            bundle3.putString("_ffr", referrer)
            controller.getEventLogger().logEvent("auto", "_ssr", bundle3, j)
        }
    }

    /**
     * Encodes the bundle as a URI whose path is source, or auto when source is empty, with one
     * query parameter per key, then stores it with the current time; e.g. an empty source and
     * {a="1"} give auto?a=1. An empty bundle yields a null uri, so nothing is stored.
     */
    fun recordDeepLink(source: String, bundle: Bundle) {
        val service = delegate as AnalyticsService
        val scheduler = service.scheduler
        // Both scheduler checks run before any prefs access.
        AnalyticsService.ensureActive(scheduler)
        scheduler.checkOnWorkerThread()
        if (!service.isEnabled()) {
            val uri: String?
            if (bundle.isEmpty) {
                uri = null
            } else {
                val path = if (source.isEmpty()) "auto" else source
                val uriBuilder = Uri.Builder()
                uriBuilder.path(path)
                for (key in bundle.keySet()) {
                    uriBuilder.appendQueryParameter(key, bundle.getString(key))
                }
                uri = uriBuilder.build().toString()
            }
            if (!TextUtils.isEmpty(uri)) {
                val prefs = service.prefs
                AnalyticsService.ensureInitialized(prefs)
                prefs.deepLinkUri.set(uri)
                AnalyticsService.ensureInitialized(prefs)
                val currentTimeMillis = System.currentTimeMillis()
                prefs.deepLinkTime.set(currentTimeMillis)
            }
        }
    }

    /**
     * Any stored time above zero counts as recorded; zero or less means none.
     */
    fun hasRecordedTimestamp(): Boolean {
        val prefs = (delegate as AnalyticsService).prefs
        AnalyticsService.ensureInitialized(prefs)
        return prefs.deepLinkTime.get() > 0
    }

    /**
     * Returns false when no time is recorded; otherwise compares the age of the stored time with
     * the sessionTimeout flag, e.g. stored 1000, now 5000, timeout 3000 gives 4000 > 3000, so
     * true.
     */
    fun isSessionExpired(): Boolean {
        if (!this.hasRecordedTimestamp()) {
            return false
        }
        val service = delegate as AnalyticsService
        val currentTimeMillis = System.currentTimeMillis()

        val prefs = service.prefs
        AnalyticsService.ensureInitialized(prefs)
        val elapsed = currentTimeMillis - prefs.deepLinkTime.get()
        val timeoutFlag = AnalyticsFlags.sessionTimeout
        return elapsed > service.config.getLong(null, timeoutFlag)
    }

    /**
     * Maps each option code onto a logging enum, where 2 selects the ALL or ACCURATE variant and
     * any other value the NO or FAST one, copies zza() and zzf() across, and sends a FaceLogEvent
     * whose create flag is 1 only for the create event.
     */
    fun logDetectorOptions(options: zzti, event: zznw, status: zznv) {
        val builder = zzmy()
        if (options.zzb() == 2) {
            builder.zza(zzmz.ALL_CLASSIFICATIONS)
        } else {
            builder.zza(zzmz.NO_CLASSIFICATIONS)
        }
        if (options.zzd() == 2) {
            builder.zzd(zznb.ALL_LANDMARKS)
        } else {
            builder.zzd(zznb.NO_LANDMARKS)
        }
        if (options.zzc() == 2) {
            builder.zzb(zzna.ALL_CONTOURS)
        } else {
            builder.zzb(zzna.NO_CONTOURS)
        }
        if (options.zze() == 2) {
            builder.zzf(zznc.ACCURATE)
        } else {
            builder.zzf(zznc.FAST)
        }
        builder.zze(options.zza())
        builder.zzc(options.zzf())
        val faceOptions: zzne = builder.zzk()
        val isCreate = if (event == zznw.OPTIONAL_MODULE_FACE_DETECTION_CREATE) 1 else 0
        val type = zznu.TYPE_THICK
        val logEvent = FaceLogEvent(type, faceOptions, status, isCreate)
        (delegate as zzst).zzc(logEvent, event)
    }

    /**
     * Returns the smallest rectangle enclosing all corner points by tracking min and max x and y;
     * e.g. points (2,5) and (7,1) give Rect(2,1,7,5). Null points give null, and an empty array
     * leaves the start values, giving Rect(MAX, MAX, MIN, MIN).
     */
    override fun getBoundingBox(): Rect? {
        val bounds: Array<Point>? = (delegate as zzvj).zzo()
        if (bounds != null) {
            var bounds3: Int = Int.MAX_VALUE
            var bounds2: Int = Int.MAX_VALUE
            var i = Int.MIN_VALUE
            var bounds1: Int = Int.MIN_VALUE
            for (bound in bounds) {
                bounds3 = Math.min(bounds3, bound.x)
                i = Math.max(i, bound.x)
                bounds2 = Math.min(bounds2, bound.y)
                bounds1 = Math.max(bounds1, bound.y)
            }
            return Rect(bounds3, bounds2, i, bounds1)
        }
        return null
    }

    /**
     * Transport failures reach listeners as an error event on the poll request.
     */
    override fun onFailure(call: HttpCall, e: IOException)
    {
        (delegate as PollRequest).emit("error", e)
    }

    override fun getFormat(): Int {
        return (delegate as zzvj).zza()
    }

    /**
     * Stores the response and emits its headers before any body read. A successful response emits
     * data with the body text and then success; a failed body read emits error instead of success,
     * and an unsuccessful response emits error whose message is the status code, e.g. 404. The
     * finally block closes the response on every path.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val request: PollRequest = delegate as PollRequest
        request.response = response
        request.emit("responseHeaders", response.headers.toMultimap())

        try {
            if (response.isSuccessful()) {
                val body = request.response.body
                try {
                    request.emit("data", body.string())
                    request.emit("success")
                } catch (e: IOException) {
                    request.emit("error", e)
                }
            } else {
                request.emit("error", IOException(Integer.toString(response.code)))
            }
        } finally {
            response.close()
        }

    }

    /**
     * Pairs the result with the launch record taken by pollLast, finds that fragment by its who
     * key and delivers request code, result code and data. A missing record or fragment only logs
     * a warning.
     */
    override fun onResult(value: Any?) {
        val resultData = value as ResultData
        val host = delegate as FragmentHost
        val launched = host.launchedFragments.pollLast() as LaunchedFragment?
        if (launched == null) {
            Logs.warn("FragmentManager", "No Activities were started for result for $this")
        } else {
            val store = host.fragmentStore
            val who = launched.who
            val fragment = store.o(who)
            if (fragment == null) {
                Logs.warn("FragmentManager", "Activity result delivered for unknown Fragment $who")
            } else {
                val resultCode = resultData.resultCode
                fragment.deliverResult(launched.requestCode, resultCode, resultData.data)
            }
        }
    }

    /**
     * Under the reader's lock, and only while it is open, takes the latest image; a null result or
     * a failed acquire ends the callback. An image whose tag under tagKey is among the expected
     * capture ids goes into the pending bundle, and any other image is closed here.
     */
    override fun onImageReady(reader: ImageSource) {
        val imageReader: BundlingImageReader = delegate as BundlingImageReader
        synchronized(imageReader.lock) {
            if (!imageReader.closed) {
                run {
                    val image: FrameImage = try {
                        reader.acquireLatest() ?: return@run
                    } catch (e: IllegalStateException) {
                        CameraLog.error("ProcessingImageReader", "Failed to acquire latest image.", e)
                        return@run
                    }
                    val id = image.getImageInfo().getTagMap().tags[imageReader.tagKey] as Int?
                    if (imageReader.captureIds.contains(id)) {
                        imageReader.pendingBundle.add(image)
                    } else {
                        CameraLog.warn(
                            "ProcessingImageReader",
                            "ImageProxyBundle does not contain this id: $id"
                        )
                        image.close()
                    }
                }
            }
        }
    }

    /**
     * Completes the future with t; if set throws, the same completer is failed with that throwable
     * instead.
     */
    override fun onSuccess(t: Any?) {
        val completer = delegate as Completer<Any?>
        try {
            completer.set(t)
        } catch (e: Throwable) {
            completer.setException(e)
        }
    }

    /**
     * Ignores delegate and returns the shared empty options.
     */
    override fun getOptions(): CameraOptions {
        return OptionsRegistry.empty
    }

    override fun onFailure(e: Throwable) {
        (delegate as Completer<*>).setException(e)
    }

    override fun getRawValue(): String? {
        return (delegate as zzvj).zzm()
    }

    override fun getValueType(): Int {
        return (delegate as zzvj).zzb()
    }

    /**
     * Builds a resource loader over the delegate Resources, with the registry's
     * Uri-to-AssetFileDescriptor loader as its inner step.
     */
    override fun build(registry: FactoryRegistry): Loader {
        val loader: Loader =
            registry.build(Uri::class.java, AssetFileDescriptor::class.java)
        val resources: Resources = delegate as Resources
        return ResourceLoader(resources, loader)
    }

    override fun getCornerPoints(): Array<Point>? {
        return (delegate as zzvj).zzo()

    }

    /**
     * Adds one atomically; valid only on instances built with code 21.
     */
    override fun increment() {
        (delegate as AtomicLong).getAndAdd(1.toLong())
    }

    /**
     * Copies the input stream into file through a 64 KiB buffer borrowed from the pool, returning
     * true only when the copy and the close finish without an IOException. A failure is logged at
     * debug level and returns false, and the buffer goes back to the pool on every path.
     */
    override fun encode(model: Any, file: File, options: EncoderOptions): Boolean {
        val stream = model as InputStream
        val pool = delegate as BytePool
        val transferBuffer = pool.get(ByteArray::class.java, 65536) as ByteArray

        var success = false
        var fos: OutputStream? = null

        try {
            fos = io.sentry.config.a_2.d(FileOutputStream(file), file)
            var read: Int
            // read returns -1 at end of stream, and each write uses only the count just read, so a
            // short final read writes no stale buffer bytes.
            while (stream.read(transferBuffer).also { read = it } != -1) {
                fos.write(transferBuffer, 0, read)
            }
            // Closing here, before success is set, makes a failed close return false.
            fos.close()
            success = true

        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            try {
                fos?.close()
            } catch (ignored: IOException) {}

            // Hand the buffer back to the pool
            pool.put(transferBuffer)
        }

        return success
    }

    /**
     * Surface requests are handled only on the main thread; calls from any other thread are
     * re-posted to the main executor as a RequestSurfaceTask. On the main thread it installs a
     * transformation listener, picks a renderer, replaces the stream state observer and then hands
     * the request to the renderer.
     */
    override fun handleSurfaceRequest(request: SurfaceRequestInfo) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            CameraLog.debug("PreviewView", "Surface requested by Preview.")
            val cameraController = request.camera as CameraController
            (delegate as PreviewView).P = cameraController.cameraInfo
            val mainExecutor: Executor =
                ContextHelper.getMainExecutor((delegate as PreviewView).context)
            val transformationTask = PreviewTask(this, cameraController, request, 4)
            // Listener and executor are set under the request's lock while any transformation
            // already present is read, so one that was set earlier is dispatched right away on the
            // main executor.
            val transformation = synchronized(request.lock) {
                request.transformationListener = transformationTask
                request.transformationExecutor = mainExecutor
                request.transformation as TransformationData?
            }
            if (transformation != null) {
                mainExecutor.execute(ListenerDispatch(transformationTask, transformation, 1))
            }

            val preview = delegate as PreviewView
            val mode = preview.a
            val hardwareLevel = cameraController.cameraInfo.characteristics
                .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) as Int
            // Hardware level 2 selects the legacy name, so isLegacy is true exactly when the level
            // is 2.
            val isLegacy: Boolean = (if (hardwareLevel == 2) "androidx.camera.camera2.legacy" else "androidx.camera.camera2")
                .equals("androidx.camera.camera2.legacy")
            val quirks = QuirkRegistry.quirks
            val hasSurfaceQuirk = (quirks.get(StretchQuirk::class.java) != null) || (quirks.get(CropQuirk::class.java) != null)

            // The texture renderer is used whenever the surface renderer cannot be
            val renderer: PreviewRenderer = if (request.rgbaRequired || Build.VERSION.SDK_INT <= 24 || isLegacy || hasSurfaceQuirk) {
                val it = delegate as PreviewView
                // Each new texture renderer starts with updated false and an empty pending future
                // reference.
                val p = TextureRenderer(it, it.c)
                p.updated = false
                p.pendingFuture = AtomicReference()
                p
            } else {
                // When none of the conditions above hold, mode ordinal 0 selects the surface
                // renderer and 1 the texture renderer; any other ordinal throws.
                when (mode.ordinal) {
                    0 -> {
                        val it = delegate as PreviewView
                        SurfaceRenderer(it, it.c)
                    }
                    1 -> {
                        val it = delegate as PreviewView
                        val p = TextureRenderer(it, it.c)
                        p.updated = false
                        p.pendingFuture = AtomicReference()
                        p
                    }
                    else -> throw IllegalArgumentException("Invalid implementation mode: $mode")
                }
            }
            // Must be stored before the observer is built, because the observer is constructed
            // from b.
            preview.b = renderer
            val streamObserver = StreamStateObserver(
                cameraController.cameraInfo,
                (delegate as PreviewView).e,
                (delegate as PreviewView).b
            )

            (delegate as PreviewView).f.set(streamObserver)
            val stateObservable = cameraController.stateObservable
            val mainExecutor2: Executor =
                ContextHelper.getMainExecutor((delegate as PreviewView).context)
            // Under the observers map lock, an existing entry for an equal observer key is
            // deactivated and replaced by a new entry on the main executor, and the swap itself is
            // finished on the IO executor.
            val observers = stateObservable.observers as HashMap<Any?, Any?>
            synchronized(observers) {
                val previousEntry = observers[streamObserver] as ObserverEntry?
                if (previousEntry != null) {
                    previousEntry.active.set(false)
                }

                val newEntry = ObserverEntry(mainExecutor2, streamObserver)
                observers[streamObserver] = newEntry

                CameraExecutors.ioExecutor().execute(ObserverSwap(stateObservable, previousEntry, newEntry, 1))
            }
            (delegate as PreviewView).b.provideSurface(
                request,
                PreviewTask(this, streamObserver, cameraController, 5)
            )
        } else {
            ContextHelper.getMainExecutor((delegate as PreviewView).context)
                .execute(RequestSurfaceTask(0, this, request))
        }
    }

    /**
     * Routes a message to a log channel by level ordinal: 0 verbose, 3 debug, and 1 and 4 error
     * and warning channels, where z selects the service channel, otherwise z2 selects the plain
     * one over the internal one; other ordinals use info. E.g. ordinal 1 with z false and z2 true
     * logs to error.
     */
    override fun zza(
        level: zzs,
        str: String?,
        list: List<*>,
        z: Boolean,
        z2: Boolean
    ) {
        val component: ComponentBase = delegate as AnalyticsComponent
        val channel = when (level.ordinal) {
            0 -> component.zzj().verbose
            1 -> if (z) {
                component.zzj().serviceError
            } else {
                if (!z2) {
                    component.zzj().internalError
                } else {
                    component.zzj().error
                }
            }
            4 -> if (z) {
                component.zzj().serviceWarning
            } else {
                if (!z2) {
                    component.zzj().internalWarning
                } else {
                    component.zzj().warning
                }
            }
            3 -> component.zzj().debug
            else -> component.zzj().info
        }

        // Lists of one to three items are passed as arguments; an empty list or one with more than
        // three logs only the message.
        if (list.size == 1) {
            channel.log(str, list[0])
        } else if (list.size == 2) {
            channel.log(str, list[0], list[1])
        } else if (list.size == 3) {
            channel.log(str, list[0], list[1], list[2])
        } else {
            channel.log(str)
        }
    }
}
