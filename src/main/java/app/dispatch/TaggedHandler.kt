/*
 * A single class implements many callback and factory interfaces. The integer kind, fixed at
 * construction, picks which branch a shared method runs, and target holds the one object that
 * branch works on. Each constructor sets a kind and, for some kinds, builds or derives target
 * itself. A method therefore only works for kinds whose target has the type it casts to; any other
 * kind fails with ClassCastException. Methods such as then, onSuccess, onError, logEvent and
 * newDelegate switch on kind, while the rest assume a single target type.
 */
package app.dispatch

import A.SurfaceOutput
import A.SurfaceProcessor
import A2.Logger
import A2.ValueRef
import A6.ReconnectListener
import C.ConnectionError
import E4.AppMeasurementClient
import E4.AppMeasurementImpl
import E4.AppMeasurementService
import E4.EventTask
import F.FutureCallback
import F.FutureChain
import F0.InputTransform
import F0.TransformInput
import F7.TranslateException
import J8.ContinuationCallback
import Kd.Call
import Kd.Callback
import Kd.CompletableFuture
import Kd.Response
import L2.DialogFeature
import L2.DialogUrlBuilder
import M7.TranslateModelLoaderHolder
import P0.Processor
import T5.RecaptchaConfigException
import V.Completer
import V.PendingAction
import V1.LayoutState
import V1.ViewState
import V9.MessageCallback
import Vb.AppDefaults
import X1.InstallReferrerClient
import X2.CrashLogger
import X2.Preconditions
import Y1.StyleValue
import Y5.AnalyticsEventReceiver
import Ya.ResultAccessor
import Ya.ResultHolder
import Ya.ResultUtils
import Z.StyleConfig
import Z0.AppMeasurementHolder
import Z0.Message
import Z0.MessageHandler
import Z0.ReplyMessage
import Z1.BoundedQueue
import Z1.ChildDelegate
import Z1.ComponentEntryPoint
import Z1.LoaderFactory
import Z1.MultiLoaderFactory
import Z1.RateLimiter
import Z1.SessionFactory
import Z1.UriFetcherFactory
import Z5.BreadcrumbSource
import a6.AnalyticsController
import a6.BreadcrumbReceiver
import a6.LogWriter
import a6.TaskAwaiter
import a6.UncaughtExceptionTask
import android.os.Bundle
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import c6.SettingsProvider
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.n_2
import com.google.android.gms.internal.mlkit_translate.zzvy
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import java.util.HashSet
import java.util.concurrent.TimeoutException
import org.json.JSONException
import org.json.JSONObject
import n.ViewStateParts
import q2.ValueProvider
import r4.PackageUtils
import w2.ContextHolder

// Multi-purpose handler whose behaviour is selected by [kind].
class TaggedHandler private constructor(val kind: Int, var target: Any?) : FutureCallback, PendingAction, InputTransform, OnSuccessListener<Any?>, Callback<Any?>, Continuation<Any?, Any?>, ValueProvider, AnalyticsEventReceiver, BreadcrumbSource, ResultAccessor, MessageHandler, UriFetcherFactory, LoaderFactory {
    /**
     * The flag argument is not kept, and target starts null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Same as the primary constructor with the arguments swapped, so callers can pass the target
     * first.
     */
    constructor(target: Any?, kind: Int) : this(kind, target)

    /**
     * Kind 13 stores the stats object as target after calling zzi on it once, here at
     * construction.
     */
    constructor(stats: zzvy) : this(13, stats) {
        stats.zzi(2132082694)
    }

    /**
     * Kind 3 keeps the service's measurement value as target, not the service itself.
     */
    constructor(service: AppMeasurementService) : this(3, service.measurement)

    /**
     * Kind 12 turns a dialog action and its parameters into a Uri held in target; a null bundle
     * becomes an empty one, so the builder always gets parameters.
     */
    constructor(action: String?, bundle: Bundle?) : this(12, null) {
        val b2 = bundle ?: Bundle()

        // Actions matching some DialogFeature's dialogName use a fixed host and an unversioned
        // dialog path. Any other action, including null, goes to the default dialog authority with
        // ContextHolder's version string before dialog/<action>.
        target = if (DialogFeature.values().map { it.dialogName }.contains(action)) {
            DialogUrlBuilder.buildUri(String.format("%s", "fb.gg"), "dialog/$action", b2)
        } else {
            DialogUrlBuilder.buildUri(DialogUrlBuilder.dialogAuthority(), "${ContextHolder.graphApiVersion()}/dialog/$action", b2)
        }
    }

    /**
     * Kind 22 wraps the context in a new InstallReferrerClient.
     */
    constructor(context: Context) : this(22, null) {
        this.target = InstallReferrerClient(context)
    }

    /**
     * Kind 26 gets a BoundedQueue of 7, kind 27 a RateLimiter built with 500L, and any other kind
     * an empty HashSet; newDelegate relies on kind 26 holding the BoundedQueue.
     */
    constructor(kind: Int) : this(kind, null) {
        target = when (kind) {
            26 -> BoundedQueue(7)
            27 -> RateLimiter(500L)
            else -> HashSet<Any>()
        }
    }

    /**
     * Kind 7 keeps a one-argument function that invokeWith later calls.
     */
    constructor(l: Function1<*, *>) : this(7, l)

    /**
     * Reads through ResultUtils, so target must be a ResultHolder; setValue writes through the
     * same holder.
     */
    override fun resolve(): Any? = ResultUtils.readValue(target as ResultHolder)

    /**
     * Replaces target with the receiver that logBreadcrumb reads later; until this runs on an
     * instance built with a null target, logBreadcrumb does nothing.
     */
    override fun register(receiver: BreadcrumbReceiver) {
        target = receiver
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Reassembles a ViewState from a ViewStateParts target; the constructor takes the four style
     * values first and the two layouts after them, unlike the order the parts are read.
     */
    override fun build(): Any {
        val defaultState = ViewState.DEFAULT
        val parts = target as ViewStateParts
        val first = parts.first as StyleValue
        val layoutState = parts.firstLayout as LayoutState
        val layoutState2 = parts.secondLayout as LayoutState
        val second = parts.second as StyleValue
        val third = parts.third as StyleValue
        val fourth = parts.fourth as StyleValue
        val config = parts.config as StyleConfig
        return ViewState(first, second, third, fourth, layoutState, layoutState2, config)
    }

    /**
     * Passes the input straight to the stored function and returns its result unchanged.
     */
    override fun invokeWith(input: TransformInput): Any? = (target as Function1<Any?, Any?>).invoke(input)

    override fun logBreadcrumb(name: String, bundle: Bundle) {
        (target as BreadcrumbReceiver?)?.let {
            try {
                // The breadcrumb text is a fixed prefix followed by a JSON object with name and
                // parameters keys from toEventJson.
                val message = "\$A\$:" + toEventJson(name, bundle)
                val session = it.core
                // LogWriter gets milliseconds elapsed since the session's startTime, not
                // wall-clock time.
                val elapsed = System.currentTimeMillis() - session.startTime
                val controller = session.controller
                // Writing is queued on the controller's worker, so this returns before the
                // breadcrumb is stored.
                controller.worker.submit(LogWriter(controller, elapsed, message))
            } catch (e: JSONException) {
                CrashLogger.warn("FirebaseCrashlytics",
                    "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Builds a Glide data fetcher for the Uri that reads through the ContentResolver held in
     * target.
     */
    override fun createFetcher(uri: Uri): DataFetcher<*> = n_2(1, uri, target as ContentResolver)

    /**
     * A non-null error clears the reconnecting flag, starts another reconnect and emits
     * reconnect_error. Success clears the flag, resets the backoff attempt count to zero and emits
     * reconnect.
     */
    fun onReconnect(error: ConnectionError?) {
        (target as ReconnectListener).apply {
            if (error != null) {
                AppDefaults.logger.fine("reconnect attempt error")
                ((holder as ValueRef).value as AppDefaults).reconnecting = false
                ((holder as ValueRef).value as AppDefaults).reconnect()
                ((holder as ValueRef).value as AppDefaults).emit("reconnect_error", error)
            } else {
                AppDefaults.logger.fine("reconnect success")
                val manager = (holder as ValueRef).value as AppDefaults
                val backoff = manager.backoff
                // Read before the reset so the emitted value is the count that led to this
                // success, e.g. three attempts then success emits 3.
                val attempts = backoff.attempts
                manager.reconnecting = false
                backoff.attempts = 0
                manager.emit("reconnect", attempts)
            }
        }
    }

    /**
     * The message is narrowed to ReplyMessage, or null if it is another Message type. It is
     * forwarded to the handler's D method together with a MessageCallback that wraps the original
     * message.
     */
    override fun handleMessage(message: Message) {
        val handler = (target as AppMeasurementHolder).handler
        val reply = message as? ReplyMessage
        val callback = MessageCallback(message, 3)
        (handler.value as com.google.firebase.messaging.p_2).D(reply, callback)
    }

    /**
     * Attaches the completer to the FutureChain once; a second call fails the precondition because
     * completer is already non-null. The returned string is a description built from the chain.
     */
    override fun setFutureResult(result: Completer): Any {
        val chain = target as FutureChain
        Preconditions.checkState("The result can only set once!", chain.completer == null)
        chain.completer = result
        return "FutureChain[$chain]"
    }

    fun flush() {
        (target as Processor).queue.flush()
    }

    override fun setValue(value: Any?) {
        ResultUtils.writeValue(target as ResultHolder, value)
    }

    /**
     * Holds the controller's lock for the whole call, so concurrent uncaught exceptions are
     * handled one at a time, and blocks the crashing thread until the submitted task finishes.
     */
    fun handleUncaughtException(settingsProvider: SettingsProvider, thread: Thread, e: Throwable) {
        (target as AnalyticsController).apply {
            synchronized(this) {
                val message = "Handling uncaught exception \"$e\" from thread ${thread.name}"
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null)
                }
                val currentTimeMillis = System.currentTimeMillis()
                // The timestamp is taken here, so the task records when the exception was seen
                // rather than when the worker runs it.
                val task = worker.submitTask(UncaughtExceptionTask(this, currentTimeMillis, e, thread, settingsProvider))
                try {
                    // A timeout means settings were not fetched in time and no reports are sent;
                    // any other failure is logged. Neither is rethrown, so the caller continues.
                    TaskAwaiter.await(task)
                } catch (ex: TimeoutException) {
                    CrashLogger.error("FirebaseCrashlytics",
                        "Cannot send reports. Timed out while fetching settings.", null)
                } catch (ex: Exception) {
                    CrashLogger.error("FirebaseCrashlytics", "Error handling uncaught exception", ex)
                }
            }
        }
    }

    /**
     * Kind 14 handles a model download task; every other kind treats the task result as a
     * RecaptchaTasksClient and target as the action to run.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        14 -> {
            (target as TranslateModelLoaderHolder).modelHandler.run {
                if (task.isSuccessful) {
                    task.result as Void?
                } else {
                    try {
                        TranslateModelLoaderHolder.logger.a("TranslateModelLoader", "Try to load newly downloaded model file.")
                        // A null result from loading the new file becomes a TranslateException, so
                        // the same catch falls back to an existing file.
                        if (tryLoadDownloaded() == null) {
                            throw TranslateException("Newly downloaded model file could not be loaded.", 13)
                        }
                    } catch (e: TranslateException) {
                        TranslateModelLoaderHolder.logger.a("TranslateModelLoader", "Loading existing model file.")
                        // If neither file loads, the exception propagates and fails the
                        // continuation; otherwise the continuation yields null.
                        if (!loadExisting()) {
                            TranslateModelLoaderHolder.logger.a("TranslateModelLoader", "No existing model file")
                            throw TranslateException("No existing model file", 13)
                        }
                    }
                    null
                }
            }
        }
        else -> {
            // On success, the client runs the stored action and its task becomes the
            // continuation's result.
            if (task.isSuccessful) {
                (task.result as RecaptchaTasksClient).executeTask(target as RecaptchaAction)
            } else {
                (task.exception)!!.let {
                    com.google.android.gms.common.internal.Preconditions.checkNotNull(it)
                    // Config fetch errors are downgraded to an already-completed task holding an
                    // empty string, so the chain continues; any other exception becomes a failed
                    // task.
                    if (it is RecaptchaConfigException) {
                        if (Log.isLoggable("RecaptchaHandler", 4)) Log.i("RecaptchaHandler",
                            String.format("%s %s", "Ignoring error related to fetching recaptcha config -", it.message))

                        Tasks.forResult("")
                    } else {
                        Tasks.forException(it)
                    }
                }
            }
        }
    }

    /**
     * Kind 1 ignores the value. Kind 2 stores the Surface, possibly null, under key 1 in the
     * processor's outputs while holding its lock. Other kinds hand the value to a
     * ContinuationCallback.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            1 -> {
                val ignored = value as Void?
            }
            2 -> {
                val surface = value as Surface?
                synchronized((target as SurfaceProcessor).lock) { (target as SurfaceProcessor).outputs.put(1, surface) }
            }
            else -> {
                (target as ContinuationCallback).invoke(value)
            }
        }
    }

    /**
     * Kind 1 closes the SurfaceOutput target on failure; all other kinds only log the error.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            1 -> {
                (target as SurfaceOutput).close()
            }
            else -> Logger.error("ProcessingSurfaceTextur",
                "Failed to extract Listenable<Surface>.", e)
        }
    }

    /**
     * Kind 4 logs calls without an app id as an _err event with origin auto at the current time,
     * and throws if an id is given. Other kinds need an app id to schedule an EventTask. Without
     * one, the event name is logged as an error and the event dropped, and nothing happens at all
     * if measurement is null.
     */
    fun logEvent(appId: String?, eventName: String?, bundle: Bundle?) {
        when (kind) {
            4 -> {
                if (TextUtils.isEmpty(appId)) {
                    (target as AppMeasurementClient).apply {
                        logEventInternal(
                            "auto",
                            "_err",
                            bundle,
                            true,
                            true,
                            System.currentTimeMillis()
                        )
                    }
                } else (target as AppMeasurementClient).apply {
                    throw IllegalStateException("Unexpected call on client side")
                }
            }
            else -> {
                if (TextUtils.isEmpty(appId)) {
                    (target as AppMeasurementService).measurement?.apply {
                        AppMeasurementImpl.checkInitialized(logger)
                        logger.errorLog.logValue("AppId not known when logging event", eventName)
                    }
                } else {
                    (target as AppMeasurementService).getScheduler().execute(EventTask(this, appId, eventName, bundle))
                }
            }
        }
    }

    /**
     * Returns false, after logging a warning, when the package client is unavailable or the lookup
     * throws. Otherwise it compares the installed package's versionCode with a fixed minimum.
     */
    fun isPlayStoreCompatible(): Boolean = try {
        val client = PackageUtils.getClient((target as AppMeasurementImpl).context)
        if (client == null) {
            AppMeasurementImpl.checkInitialized((target as AppMeasurementImpl).logger)
            (target as AppMeasurementImpl).logger.warningLog.log("Failed to get PackageManager for Install Referrer Play Store compatibility check")
            false
        } else {
            client.getPackageInfo(128, "com.android.vending").versionCode >= 80837300
        }
    } catch (e: Exception) {
        AppMeasurementImpl.checkInitialized((target as AppMeasurementImpl).logger)
        (target as AppMeasurementImpl).logger.warningLog.logValue("Failed to retrieve Play Store version for Install Referrer", e)
        false
    }

    /**
     * Completes the future held in target exceptionally with the failure.
     */
    override fun onFailure(call: Call<Any?>, e: Throwable) {
        (target as CompletableFuture<Any>).completeExceptionally(e)
    }

    /**
     * Completes the future with the Response object itself rather than a value taken from it.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        (target as CompletableFuture<Any?>).complete(response)
    }

    /**
     * Kind 26 builds a SessionFactory over the BoundedQueue created by the Int constructor; other
     * kinds wrap this handler in a ChildDelegate.
     */
    override fun newDelegate(factory: MultiLoaderFactory): ComponentEntryPoint {
        return when (kind) {
            26 -> SessionFactory(target as BoundedQueue, 1)
            else -> ChildDelegate(this)
        }
    }

    companion object {
        /**
         * Volatile, so a write from one thread is seen by other threads reading this shared slot.
         */
        @Volatile var instance: TaggedHandler? = null

        /**
         * The inner object copies every bundle key with its value, so an empty bundle gives an
         * empty parameters object; put can throw JSONException, which logBreadcrumb catches.
         */
        @JvmStatic fun toEventJson(event: String, params: Bundle): String = JSONObject().run {
            JSONObject().apply {
                params.keySet().forEach {
                    put(it, params[it])
                }
            }.let {
                put("name", event)
                put("parameters", it)
                toString()
            }
        }
    }
}
