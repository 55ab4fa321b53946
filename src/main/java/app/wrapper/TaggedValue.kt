/*
 * Wraps one untyped value with an integer kind and implements many callback and factory
 * interfaces, each of which casts value to the type it needs. onSuccess, onError, then and build
 * branch on kind. The other methods each act on a single wrapped object: trace conversion, socket
 * dispatch, pool cleanup, animation loading, capture processing and model download backoff.
 * Calling a method whose cast does not match the wrapped value fails with ClassCastException. The
 * int constructor picks the starting value from kind, and the Executor constructor always uses
 * kind 23.
 */
package app.wrapper

import accessibility.ViewCommand
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import android.view.View
import animation.CompositionLoader
import animation.LoadResult
import callbacks.SuccessHandler
import checks.Checks
import chips.CheckedStateListener
import com.google.android.gms.common.internal.K_2
import com.google.android.gms.internal.mlkit_translate.zze
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.chip.ChipGroup
import com.google.firebase.perf.metrics.Trace
import common.CaptureCallbackHolder
import common.CaptureErrorListener
import common.CaptureRequestQueue
import common.CloseableImage
import common.ConnectionPool
import common.PendingImage
import connection.PooledConnection
import coroutines.CancellableTask
import counters.Counter
import diagnostics.CrashLogger
import app.runner.DispatchTask
import events.EventThread
import executors.ExecutorProvider
import failures.ModelLoadException
import flows.HintFlow
import fragments.HostedFragment
import functions.Mapper
import futures.ResultCallback
import id.TrackedStreams
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.net.Socket
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import jobs.ObserveSkillsJob
import lifecycle.ActivityHost
import loaders.AssetFetcherFactory
import loaders.ChildDelegate
import loaders.LocalLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.PassThroughFactory
import loaders.UriFetcherFactory
import logging.CameraLogger
import logs.LogUtil
import measurement.AppMeasurementImpl
import measurement.AppMeasurementService
import measurement.ExecutorHolder
import measurement.ExecutorHolderParser
import measurement.NetworkResponseCallback
import models.Model
import network.BodyConverter
import network.Call
import network.CallFuture
import network.HttpCall
import network.ResponseAdapter
import packets.Packet
import paging.HintHolder
import paging.LoadKind
import proto.TraceRecord
import providers.Provider
import scheduler.TaskQueue
import scheduler.TaskRunner
import sessions.Session
import settings.Settings
import store.Store
import threading.CallbackExecutor
import translate.ModelLoader
import translate.TranslateOptions
import transport.SocketTransport
import util.IoUtils
import views.ViewSupport

class TaggedValue :
    ResultCallback,
    NetworkResponseCallback,
    OnSuccessListener<Any?>,
    OnFailureListener,
    ResponseAdapter,
    BodyConverter,
    Continuation<Any?, Any?>,
    Mapper,
    ViewCommand,
    ActivityHost,
    Provider,
    CheckedStateListener,
    ExecutorProvider,
    LoaderFactory,
    AssetFetcherFactory,
    UriFetcherFactory {
    /**
     * Fixed at construction. It selects the branch taken in onSuccess, onError, then and build,
     * and in the int constructor it decides what value starts as.
     */
    @JvmField
    val kind: Int

    /**
     * Public and mutable, so the object every method casts can be swapped after construction.
     */
    @JvmField
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Kind 19 leaves value null, and 24 starts a new AtomicLong. Kind 25 builds a p_2 from this
     * instance, and 29 creates a ConnectionPool on TaskRunner.INSTANCE with minutes as its unit.
     * Every other kind starts with an empty ConcurrentHashMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            19 -> {}
            24 -> value = AtomicLong()
            25 -> value = com.google.firebase.messaging.p_2(this)
            29 -> {
                val unit = TimeUnit.MINUTES
                value = ConnectionPool(TaskRunner.INSTANCE, unit)
            }
            else -> value = ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * getExecutor later casts this value back to Executor.
     */
    constructor(executor: Executor) {
        this.kind = 23
        Checks.notNull(executor, "object")
        this.value = executor
    }

    /**
     * Keeps only the manager, which loadAnimation later casts back to RemoteConfigManager.
     */
    constructor(manager: RemoteConfigManager, options: TranslateOptions) {
        this.kind = 0
        this.value = manager
    }

    private fun ignore(error: Throwable) {
    }

    override fun getExecutor(): Any {
        return value as Executor
    }

    /**
     * Enqueues the call with a RemoteConfigManager built from the future and kind 9. It hands the
     * same future back without waiting on the call.
     */
    override fun adapt(call: Call): Any {
        val httpCall = call as HttpCall
        val future = CallFuture(httpCall)
        httpCall.enqueue(RemoteConfigManager(future, 9))
        return future
    }

    /**
     * Ignores its argument. It takes the result registry from the host's activity when host is
     * set, and otherwise from requireHostActivity().
     */
    override fun apply(o: Any?): Any? {
        val fragment = value as HostedFragment
        val host = fragment.host
        return if (host != null) host.activity.resultRegistry else fragment.requireHostActivity().resultRegistry
    }

    override fun startForResult(requestCode: Int, intent: Intent) {
        (value as Activity).startActivityForResult(intent, requestCode)
    }

    /**
     * Builds a fresh Model from the job's store and settings on every call.
     */
    override fun get(): Any {
        val job = value as ObserveSkillsJob
        return Model(job.store as Store, job.settings as Settings)
    }

    /**
     * Only when the behavior's s check passes does the view slide one full width aside, turn
     * transparent and notify any listener. With direction 0 under RTL (layoutDirection 1), or
     * direction 1 under LTR, it moves by -width; every other pairing moves by +width.
     */
    override fun perform(view: View): Boolean {
        val swipeDismissBehavior = value as SwipeDismissBehavior<*>
        if (swipeDismissBehavior.s(view)) {
            val viewTags = ViewSupport.tags
            val isRtl = view.layoutDirection == 1
            val swipeDirection = swipeDismissBehavior.e
            view.offsetLeftAndRight(if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.width else view.width)
            view.alpha = 0.0f
            val listener = swipeDismissBehavior.b
            if (listener != null) {
                listener.onDismiss(view)
            }
            return true
        }
        return false
    }

    override fun getHostActivity(): Activity {
        return value as Activity
    }

    override fun buildFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(value as ContentResolver, uri, 1)
    }

    /**
     * Passes every argument unchanged to the wrapped service.
     */
    override fun onResponse(
        appId: String,
        status: Int,
        error: IOException?,
        body: ByteArray?,
        headers: Map<*, *>?
    ) {
        (value as AppMeasurementService).handleResponse(appId, status, error, body, headers)
    }

    /**
     * A null conversion becomes an empty Optional rather than null.
     */
    override fun convert(o: Any?): Any? {
        return Optional.ofNullable(
            (value as BodyConverter).convert(
                o,
            ),
        )
    }

    override fun onCheckedStateChanged(group: ChipGroup, list: ArrayList<*>) {
        val chipGroup = value as ChipGroup
        if (chipGroup.N.a) {
            chipGroup.checkedChipId
            throw NullPointerException()
        }
    }

    override fun buildFetcher(
        manager: AssetManager,
        path: String
    ): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.k(manager, path, 1)
    }

    override fun onResult(o: Any?) {
    }

    /**
     * Converts the wrapped Trace into a TraceRecord holding its name, start time, duration, every
     * counter, every attribute and its non-null sessions. Each subtrace is wrapped as kind 17 and
     * converted recursively into a nested record.
     */
    fun toTraceRecord(): TraceRecord {
        val builder = TraceRecord.newBuilder()
        builder.setName((value as Trace).d)
        builder.setStartTimeUs((value as Trace).Q.a)
        val trace = value as Trace
        builder.setDurationUs(trace.Q.d(trace.R))
        for (counter in (value as Trace).e.values as Collection<Counter>) {
            val name = counter.name
            builder.putCounter(counter.count.get(), name)
        }
        val subtraces = (value as Trace).N
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                builder.addSubtrace(TaggedValue(subtrace, 17).toTraceRecord())
            }
        }
        val attributes: Map<String, String> = (value as Trace).attributes
        builder.copyOnWrite()
        TraceRecord.mutableAttributes(builder.instance as TraceRecord).putAll(attributes)
        val sessionOwner = value as Trace
        // The session list is copied under its own lock with null entries dropped.
        // Session.toRecords therefore gets a stable, unmodifiable snapshot.
        val sessions = synchronized(sessionOwner.M) {
            val copy = ArrayList<Session>()
            for (session in sessionOwner.M as List<Session?>) {
                if (session != null) {
                    copy.add(session)
                }
            }
            Collections.unmodifiableList(copy)
        }
        val records = Session.toRecords(sessions)
        // When toRecords returns null, the record carries no sessions.
        if (records != null) {
            val recordList = Arrays.asList(*records)
            builder.copyOnWrite()
            TraceRecord.addAllSessions(builder.instance as TraceRecord, recordList)
        }
        return builder.build() as TraceRecord
    }

    /**
     * Each String argument is queued on EventThread as a kind-2 DispatchTask and each ByteArray as
     * kind 3, both using the transport's writer. Nulls and other types are skipped. Afterwards the
     * transport is marked not busy, and the oldest pending packet is sent if one exists.
     */
    fun dispatchArgs(args: Array<Any?>) {
        val length = args.size
        var i = 0
        val transport = value as SocketTransport
        while (i < length) {
            val o: Any? = args[i]
            if (o is String) {
                val writer = transport.writer
                EventThread.exec(DispatchTask(2, writer, o))
            } else if (o is ByteArray) {
                val writer = transport.writer
                EventThread.exec(DispatchTask(3, writer, o))
            }
            i++
        }
        transport.busy = false
        val pending = transport.pending
        if (!pending.isEmpty() && !transport.busy) {
            transport.send(pending.removeAt(0) as Packet)
        }
    }

    /**
     * Connections that still have calls stay in the queue untouched. If the queue is empty after
     * the pass, every task in the pool's cleanup queue is cancelled.
     */
    fun closeConnections() {
        val pool = value as ConnectionPool
        val iterator = (pool.connections as ConcurrentLinkedQueue<*>).iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next() as PooledConnection
            // Idle connections are removed under the connection's lock and closed outside it.
            val socket: Socket? = synchronized(connection) {
                if (connection.calls.isEmpty()) {
                    iterator.remove()
                    connection.retired = true
                    connection.socket!!
                } else {
                    null
                }
            }
            if (socket == null) {
                continue
            }
            IoUtils.closeQuietly(socket)
        }
        if ((pool.connections as ConcurrentLinkedQueue<*>).isEmpty()) {
            (pool.cleanupQueue as TaskQueue).cancelAll()
        }
    }

    /**
     * Picks a format from the MIME type and from the URL with its query removed. Zip types or a
     * .lottie path give ZIP, gzip types or a .tgs path give GZIP, and anything else gives JSON; a
     * null MIME type counts as JSON. For example, a URL ending in a.tgs?v=1 is checked as a.tgs
     * and so loads as GZIP. With a cacheKey the stream is first written to a temp file and parsed
     * from there; without one, the stream is parsed directly.
     */
    @Throws(IOException::class)
    fun loadAnimation(
        context: Context,
        url: String,
        stream: InputStream,
        mimeType: String?,
        cacheKey: String?
    ): LoadResult {
        var contentType = mimeType
        if (contentType == null) {
            contentType = "application/json"
        }
        val isZip = contentType.contains("application/zip")
        val manager = value as RemoteConfigManager
        val format: CacheFormat
        val result: LoadResult
        if (!isZip && !contentType.contains("application/x-zip") && !contentType.contains("application/x-zip-compressed") && !url.split(Regex("\\?"))[0].endsWith(".lottie")) {
            if (!contentType.contains("application/gzip") && !contentType.contains("application/x-gzip") && !url.split(Regex("\\?"))[0].endsWith(".tgs")) {
                LogUtil.debug()
                format = CacheFormat.JSON
                if (cacheKey != null) {
                    val cachedFile = manager.writeTempFile(url, stream, format)
                    val absolutePath = cachedFile.absolutePath
                    result = CompositionLoader.fromJsonStream(TrackedStreams.wrap(FileInputStream(absolutePath), absolutePath), url)
                } else {
                    result = CompositionLoader.fromJsonStream(stream, null)
                }
            } else {
                LogUtil.debug()
                format = CacheFormat.GZIP
                if (cacheKey != null) {
                    val cachedFile = manager.writeTempFile(url, stream, format)
                    result = CompositionLoader.fromJsonStream(GZIPInputStream(TrackedStreams.wrap(cachedFile, FileInputStream(cachedFile))), url)
                } else {
                    result = CompositionLoader.fromJsonStream(GZIPInputStream(stream), null)
                }
            }
        } else {
            LogUtil.debug()
            format = CacheFormat.ZIP
            if (cacheKey != null) {
                val cachedFile = manager.writeTempFile(url, stream, format)
                result = CompositionLoader.fromZipStream(context, ZipInputStream(TrackedStreams.wrap(cachedFile, FileInputStream(cachedFile))), url)
            } else {
                result = CompositionLoader.fromZipStream(context, ZipInputStream(stream), null)
            }
        }
        if (cacheKey != null && result.value != null) {
            // Promote the temporary cache file to its final name.
            val fileName = RemoteConfigManager.cacheFileName(url, format, true)
            val file = File(manager.cacheDir(), fileName)
            // The final path is the temp path with every ".temp" occurrence removed. The rename
            // happens only when parsing produced a value.
            val absolutePath = file.absolutePath.replace(".temp", "")
            val file2 = File(absolutePath)
            val renameSuccessful = file.renameTo(file2)
            file2.toString()
            LogUtil.debug()
            // A failed rename only logs a warning, and the parsed result is returned either way.
            if (!renameSuccessful) {
                LogUtil.warning("Unable to rename cache file " + file.absolutePath + " to " + file2.absolutePath + ".")
            }
        }
        return result
    }

    /**
     * Any failure resumes the wrapped task with null, and the exception is not passed on.
     */
    override fun onFailure(it: Exception) {
        (value as CancellableTask).resumeWith(null)
    }

    /**
     * Kind 1 ignores the result, and kind 2 processes the capture queue's current image. Every
     * other kind forwards the result to the wrapped SuccessHandler.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            1 -> return
            2 -> {
                val queue: CaptureRequestQueue
                val image: PendingImage
                val callback: CaptureCallbackHolder?
                val executor: CallbackExecutor?
                synchronized((value as CaptureRequestQueue).lock) {
                    queue = value as CaptureRequestQueue
                    if (queue.closed) {
                        return
                    }
                    queue.processing = true
                    image = queue.currentImage
                    callback = queue.callback
                    executor = queue.callbackExecutor
                }
                // Processing runs outside the lock. On failure the current image is released. If
                // both a callback and an executor are set, the error is also logged and reported
                // to the listener with code 2, the message and the cause.
                try {
                    queue.processor.process(image)
                } catch (e: Exception) {
                    synchronized((value as CaptureRequestQueue).lock) {
                        (value as CaptureRequestQueue).currentImage.release()
                        if (callback != null && executor != null) {
                            val message = e.message
                            val cause = e.cause
                            CameraLogger.error("ImageCapture", "Processing image failed! " + message)
                            (callback.listener as CaptureErrorListener).onError(2, message, cause)
                        }
                    }
                }
                // Whether processing succeeded or failed, the flag is cleared under the lock.
                // processNext then runs outside the lock.
                val finished: CaptureRequestQueue
                synchronized((value as CaptureRequestQueue).lock) {
                    finished = value as CaptureRequestQueue
                    finished.processing = false
                }
                finished.processNext()
                return
            }
            else -> {
                (value as SuccessHandler).invoke(o)
                return
            }
        }
    }

    /**
     * Ordinal 1 reads the flow through the holder's b field and ordinal 2 through its c field. Any
     * other load kind throws IllegalArgumentException.
     */
    fun hintsForLoadType(loadKind: LoadKind): HintFlow {
        val ordinal = loadKind.ordinal
        val holder = value as com.google.firebase.messaging.p_2
        return if (ordinal != 1) {
            if (ordinal != 2) {
                throw IllegalArgumentException("invalid load type for hints")
            }
            (holder.c as HintHolder).flow
        } else {
            (holder.b as HintHolder).flow
        }
    }

    /**
     * Only kind 1 reacts, by closing the wrapped image; every other kind ignores the error.
     */
    override fun onError(error: Throwable) {
        when (kind) {
            1 -> {
                (value as CloseableImage).close()
                return
            }
            else -> return
        }
    }

    override fun responseType(): Type = value as Type

    /**
     * Returns true only when appId is null or empty and the logger accepts level 3, checked after
     * checkInitialized(logger). A non-empty appId always gives false.
     */
    fun shouldRetry(): Boolean {
        val measurement = value as AppMeasurementImpl
        if (TextUtils.isEmpty(measurement.appId)) {
            val logger = measurement.logger
            AppMeasurementImpl.checkInitialized(logger)
            if (logger.isLoggable(3)) {
                return true
            }
        }
        return false
    }

    /**
     * Kind 13 handles a model download task. Every other kind turns a token task into the
     * wrapper's next value through y.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            13 -> {
                val loader = value as ModelLoader
                loader.pendingTask = null
                val exception = task.exception
                val backoff = loader.backoff
                if (exception != null) {
                    // Double the delay up to 60 seconds, then add random jitter.
                    val maxDelay = Math.max(backoff.delaySeconds, 0.5)
                    var delay = maxDelay + maxDelay
                    backoff.delaySeconds = delay
                    if (delay > 60.0) {
                        backoff.delaySeconds = 60.0
                        delay = 60.0
                    }
                    backoff.delaySeconds = Math.random() * backoff.delaySeconds + delay
                }
                // A failed task, or a result whose zza() is false, throws with code 13. The delay
                // resets to 0 only after a success, and a success still throws when no model file
                // exists.
                if (exception != null || !(task.result as zze).zza()) {
                    throw ModelLoadException(13, "Model not downloaded.", exception)
                }
                backoff.delaySeconds = 0.0
                if (!loader.modelFiles.hasModelFile()) {
                    ModelLoader.LOG.debug("TranslateModelLoader", "No existing model file")
                    throw ModelLoadException("No existing model file", 13)
                }
                return null
            }
            else -> {
                // A failed token task logs a warning and continues with the literal "NO_RECAPTCHA"
                // instead of propagating the error. A successful one passes its string result to
                // y.
                val successful = task.isSuccessful
                val wrapper = value as io.sentry.config.a_2
                val next = if (!successful) {
                    val exception = task.exception
                    K_2.j(exception)
                    CrashLogger.warn(
                        "RecaptchaCallWrapper",
                        "Failed to get Recaptcha token, error - " + exception!!.message +
                            "\n\n Failing open with a fake token."
                    )
                    wrapper.y("NO_RECAPTCHA")
                } else {
                    wrapper.y(task.result as String)
                }
                return next
            }
        }
    }

    /**
     * Kind 26 builds a LocalLoader from the AssetManager, passing this. Kind 27 builds one from
     * Resources with PassThroughFactory. Every other kind wraps this in a ChildDelegate.
     */
    override fun build(registry: LoaderRegistry): Loader {
        when (kind) {
            26 -> {
                val assets = value as AssetManager
                return LocalLoader(0, assets, this)
            }
            27 -> {
                val factory = PassThroughFactory.INSTANCE
                val resources = value as Resources
                return LocalLoader(resources, factory)
            }
            else -> return ChildDelegate(this)
        }
    }

    companion object {
        @JvmStatic
        fun fromSingleChar(code: String?): TaggedValue {
            // Only a non-empty code of at most one character is parsed from its first character. A
            // null, empty or longer code yields ExecutorHolder.UNINITIALIZED. Either result is
            // wrapped as kind 3.
            val state = if (!TextUtils.isEmpty(code) && code!!.length <= 1) ExecutorHolderParser.fromChar(code[0]) else ExecutorHolder.UNINITIALIZED
            return TaggedValue(state, 3)
        }
    }
}
