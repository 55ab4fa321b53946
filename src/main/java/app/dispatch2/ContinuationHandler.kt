/*
 * Gathers many unrelated callbacks into one class, each instance holding a target object and an
 * integer tag. Most instance methods cast target to the one type they need, so only the methods
 * matching the chosen constructor can run; the others throw ClassCastException. The notification
 * helpers all read a Bundle target through getRawValue, and the typed getters are built on
 * getJsonArray. Other methods cover a polling transport, JSON response decoding, window insets,
 * permission results, camera tap-to-focus, translation model warm-up, install referrer handling
 * and barcode detector options. In onApplyWindowInsets the tag picks the branch, and in the
 * tag-only constructor it picks the target.
 */
package app.dispatch2

import analytics.EventConnectorImpl
import android.app.Service
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import barcode.BarcodeModuleInfo
import bottomsheet.EdgeToEdgeCallback
import bottomsheet.SheetDialog
import callbacks.DispatchTask
import camera.CanceledOperationException
import camera.FocusResult
import camera.PatternCache
import cameralog.CameraLogger
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.common.internal.K_2
import com.google.android.gms.internal.mlkit_translate.zzbm
import com.google.android.gms.internal.mlkit_translate.zzq
import com.google.android.gms.internal.mlkit_translate.zzx
import com.google.android.gms.internal.mlkit_translate.zzy
import com.google.android.gms.internal.mlkit_vision_barcode.zzpi
import com.google.android.gms.internal.mlkit_vision_barcode.zzpj
import com.google.android.gms.internal.mlkit_vision_barcode.zzpl
import com.google.android.gms.internal.mlkit_vision_barcode.zzqa
import com.google.android.gms.internal.mlkit_vision_barcode.zztm
import com.google.android.gms.internal.mlkit_vision_barcode.zztw
import com.google.android.gms.internal.mlkit_vision_barcode.zzua
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzj
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzso
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzsp
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzst
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.j_2
import com.google.gson.n_2
import com.google.gson.y_2
import concurrent.ListenableResult
import controller.CameraControllerBase
import conversation.ConversationStore
import converter.BodyConverter
import crashevents.AppExceptionListener
import crashshield.CrashShield
import descriptors.DescriptorInfo
import events.RetryEventBus
import fragment.FragmentCoordinator
import fragment.LaunchedFragment
import functions.Transform
import futures.AsyncTransform
import futures.FutureListener
import futures.FutureUtils
import http.ByteOrderMarkReader
import http.ResponseContent
import insets.InsetsListener
import insets.WindowInsetsData
import jsonstream.JsonTokenReader
import kotlinx.coroutines.tasks.await
import loaders.DispatchLoader
import logs.LogUtils
import measurement.MeasurementLog
import measurement.MeasurementRuntime
import mlcommon.MlExecutor
import mlcommon.MlPreferences
import modelloading.Loader
import modelloading.LoaderFactory
import modelloading.LoaderRegistry
import org.json.JSONArray
import org.json.JSONException
import packet.Packet
import phonenumber.NumberDescription
import referral.ReferrerCallback
import referrer.ReferrerClient
import results.ResultCallback
import retry.RetryCoordinator
import retry.RetryTrigger
import schema.SchemaKey
import sdk.SdkContext
import taskflow.TaskContinuation
import taskflow.TaskResultMapper
import translation.TranslationModel
import translator.CompletionRunnable
import translator.ModelLoaderRegistry
import translator.ModelWarmup
import translator.TranslateLanguages
import translator.TranslationModelLoader
import transport.PollingTransport
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

/**
 * The target is fixed at construction, and the tag is stored unchanged, so a target built for one
 * tag stays with that tag. A method meant for a different target fails at its cast, not at
 * construction.
 */
class ContinuationHandler(
    val target: Any,
    val tag: Int
) : AsyncTransform<Any?, Any?>, BodyConverter<Any?, Any?>, Continuation<Any?, Task<Void>>, FutureListener<Any?>,
    InsetsListener, ResultCallback<Any?>, zztw, AppExceptionListener, RetryTrigger, LoaderFactory {

    /**
     * Builds a PatternCache whose delegate is a detector creator made from this context, and uses
     * tag 5.
     */
    constructor(fontManager: Context) : this(contextTarget(fontManager), 5)

    /**
     * Only the adapter is kept as target, for readJsonValue; the gson argument is not stored.
     */
    constructor(gson: j_2, adapter: y_2<*>) : this(adapter, 8)

    /**
     * The callback argument is not stored; only the client becomes target, and onInstallReferrer
     * later reads it.
     */
    constructor(client: ReferrerClient, callback: ReferrerCallback) : this(client, 7)

    /**
     * createTarget chooses the target from the tag. For example, tag 3 yields a PatternCache(100)
     * while the stored tag stays 3.
     */
    constructor(tag: Int) : this(createTarget(tag), tag)

    /**
     * Copies the bundle so that later changes to the caller's bundle do not reach the notification
     * getters. A null bundle throws NullPointerException("data").
     */
    constructor(bundle: Bundle?) : this(copyBundle(bundle), 24)

    /**
     * The event bus is not stored; publishTrue only needs the coordinator.
     */
    constructor(coordinator: RetryCoordinator, retryEventBus: RetryEventBus) : this(coordinator, 20)

    fun getTracker(): MeasurementLog {
        // The target must be a Service. checkInitialized runs on the log before it is handed out,
        // so callers never receive it unchecked.
        val name: MeasurementLog = MeasurementRuntime.getInstance(target as Service, null, null).log
        MeasurementRuntime.checkInitialized(name)
        return name
    }

    // Handles one decoded packet; returns false once the close packet arrives.
    fun onPacket(packet: Packet): Boolean {
        // An "open" packet is honoured only when readyState is 1; it then moves to 2 and the
        // transport becomes writable. The open packet is also re-emitted as "packet" below.
        val fXmlManager: PollingTransport = target as PollingTransport
        if (fXmlManager.readyState == 1 && "open" == packet.type) {
            fXmlManager.readyState = 2
            fXmlManager.writable = true
            fXmlManager.emit("open")
        }
        // A close packet sets readyState to 3 whatever the prior state was, and it is not emitted
        // as "packet".
        if ("close" == packet.type) {
            fXmlManager.readyState = 3
            fXmlManager.emit("close")
            return false
        }
        fXmlManager.emit("packet", packet)
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(param: Any?): ListenableResult<Any?> {
        // The transform runs synchronously on the caller's thread, and its result is wrapped in an
        // already-completed future. An exception thrown by apply reaches the caller directly and
        // does not fail the future.
        val netTCPSettings = FutureUtils.immediateFuture((target as Transform<Any?, Any?>).apply(param))
        return netTCPSettings
    }

    @Suppress("UNCHECKED_CAST")
    fun lookupCachedValue(descriptor: DescriptorInfo, key: SchemaKey): Any? {
        // Lookups go two levels deep: descriptor to an inner map, then key to the value. A missing
        // descriptor or a missing key both give null.
        val driverProgramming = target as ConcurrentHashMap<Any?, Any?>
        val value: Map<Any?, Any?>? = driverProgramming.get(descriptor) as Map<Any?, Any?>?
        val abstractRegistryFactory: Any?
        abstractRegistryFactory = if (value != null) value.get(key) else null
        return if (abstractRegistryFactory != null) abstractRegistryFactory else null
    }

    fun getBoolean(s: String): Boolean {
        val charValue = "1"
        val rawValue: String? = getRawValue(s)
        // Only "1" or a case-insensitive "true" count as true. A missing key gives null, and
        // Boolean.parseBoolean(null) is false, so absent means false.
        return charValue == rawValue || java.lang.Boolean.parseBoolean(rawValue)
    }

    fun getInteger(s: String): Int? {
        val rawValue: String? = getRawValue(s)
        // Null and empty both return null without logging; only text that is present but not
        // numeric, such as "abc", logs a warning.
        if (TextUtils.isEmpty(rawValue)) {
            return null
        }
        try {
            return Integer.parseInt(rawValue)
        } catch (e: NumberFormatException) {
            LogUtils.warn(
                "NotificationParams",
                "Couldn't parse value of " + stripNotificationPrefix(s) + "(" + rawValue
                        + ") into an int"
            )
            return null
        }

    }

    fun getJsonArray(s: String): JSONArray? {
        val rawValue = getRawValue(s)
        // A missing or empty value returns null silently, while malformed JSON logs the key
        // without its "gcm.n." prefix and also returns null.
        if (!TextUtils.isEmpty(rawValue)) {
            try {
                return JSONArray(rawValue)
            } catch (e: JSONException) {
                LogUtils.warn(
                    "NotificationParams",
                    "Malformed JSON for key " + stripNotificationPrefix(s) + ": " + rawValue
                            + ", falling back to default"
                )
            }
        }
        return null
    }

    fun getLightSettings(): IntArray? {
        // The value must be a three-element JSON array: a colour string, then two integers. For
        // example, ["#FF0000", 100, 200] gives {parsed red, 100, 200}. Every invalid form returns
        // null rather than partial settings.
        val jsonArray = getJsonArray("gcm.n.light_settings")
        return if (jsonArray == null) {
            null
        } else {
            val lightSettings = IntArray(3)
            try {
                if (jsonArray.length() != 3) {
                    throw JSONException("lightSettings don't have all three fields")
                }

                val argbColor = jsonArray.optString(0)
                // Color.parseColor throws IllegalArgumentException for text it cannot parse, and
                // that exception reaches the second catch below.
                lightSettings[0] = Color.parseColor(argbColor)


                val blackColor = Color.BLACK
                if (lightSettings[0] == blackColor) {
                    throw IllegalArgumentException("Transparent color is invalid")
                }

                // optInt gives 0 for an entry that is not numeric, so only entry 0 can reject the
                // array.
                lightSettings[1] = jsonArray.optInt(1)
                lightSettings[2] = jsonArray.optInt(2)
            } catch (e: JSONException) {
                LogUtils.warn(
                    "NotificationParams",
                    "LightSettings is invalid: " + jsonArray + ". Skipping setting LightSettings"
                )
                return null
            } catch (e: IllegalArgumentException) {
                LogUtils.warn(
                    "NotificationParams", "LightSettings is invalid: " + jsonArray
                            + ". " + e.message + ". Skipping setting LightSettings"
                )
                return null
            }

            lightSettings
        }
    }

    override fun logEvent(param: Bundle) {
        (target as EventConnectorImpl).logEvent("clx", "_ae", param)
    }

    override fun readJsonValue(o: Any?): Any? {
        val p0 = o as ResponseContent
        // The reader is cached on the content, so a later read reuses it. The charset comes from
        // the content type when it declares one, and UTF-8 otherwise.
        var reader = p0.reader
        if (reader == null) {
            val contentType = p0.contentType()
            val charset = contentType?.charset(Charsets.UTF_8)
            reader = ByteOrderMarkReader(p0.source(), charset ?: Charsets.UTF_8)
            p0.reader = reader
        }
        val jsonReader = JsonTokenReader(reader)
        // The adapter decodes the whole value from this reader. Trailing tokens after that value
        // raise n_2.
        jsonReader.strictness = 2
        try {
            val value = (target as y_2<*>).b(jsonReader)
            // 10 is the end-of-document token
            if (jsonReader.peek() != 10) {
                throw n_2("JSON document was not fully consumed.")
            }
            return value
        } finally {
            // The content is closed in all cases, including when decoding throws or trailing data
            // is found.
            p0.close()
        }
    }

    fun getLocArgs(s: String): Array<String?>? {
        // Arguments live under the key plus "_loc_args". Each array element is converted with
        // optString, so the result has one entry per element and never a null slot.
        val jsonArray = getJsonArray(s + "_loc_args") ?: return null
        val length = jsonArray.length()
        val args = arrayOfNulls<String>(length)
        var i = 0

        while (i < length) {
            args[i] = jsonArray.optString(i)
            ++i
        }
        return args
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        // Tag 11 treats target as an AppBarLayout; every other tag treats it as a SheetDialog.
        when (tag) {
            11 ->  {
                val layout = target as AppBarLayout


                // Insets are kept only while the layout fits system windows, and otherwise null is
                // stored. Nothing happens unless the stored value M changes, which avoids
                // redundant relayouts.
                val lastInsets: WindowInsetsData? = if (layout.getFitsSystemWindows()) insets else null
                if (!Objects.equals(layout.M, lastInsets)) {
                    layout.M = lastInsets
                    var hasForeground: Boolean
                    if (layout.d0 != null) {
                        hasForeground = layout.getTopInset() > 0
                    } else {
                        hasForeground = false
                    }

                    // Drawing is enabled only when d0 is set and the top inset is positive. For
                    // example, a top inset of 24 gives setWillNotDraw(false).
                    layout.setWillNotDraw(hasForeground.xor(true))
                    layout.requestLayout()
                }

                return insets
            }

            else -> {
                val dialog = target as SheetDialog

                // The previous callback is removed before a new one is built for the fresh insets,
                // so repeated inset passes do not leave stale callbacks in W.
                val previous = dialog.edgeToEdgeCallback
                if (previous != null) {
                    dialog.behavior
                        .W
                        .remove(previous)
                }

                val created = EdgeToEdgeCallback(dialog.container, insets)
                dialog.edgeToEdgeCallback = created
                created.setWindow(dialog.getWindow())
                val callbacks = dialog.behavior.W
                val callback = dialog.edgeToEdgeCallback
                // The contains check keeps the new callback from being added twice.
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback)
                }
                return insets

            }
        }
    }

    override fun publishTrue() {
        (target as RetryCoordinator).retrySignal.publish(java.lang.Boolean.TRUE)
    }

    fun getLocKey(s: String): String? {
        // Returns the resource name stored under the key plus "_loc_key", or null.
        return this.getRawValue(s + "_loc_key")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPermissionsResult(o: Any?) {
        val results = o as Map<*, *>
        // Permissions come from the keys and grants from the values, so this relies on the map's
        // key and value views iterating in the same order.
        val permissions = (results.keys as Collection<String>).toTypedArray()
        val grants = ArrayList(results.values)
        val grantResults = IntArray(grants.size)
        for (i in grants.indices) {
            // A granted entry maps to 0 and a denied one to -1, the values
            // Fragment.onRequestPermissionsResult expects.
            grantResults[i] = if (grants[i] as Boolean) 0 else -1
        }
        val manager = target as FragmentCoordinator
        // pollFirst removes the oldest pending request, so each delivered result consumes exactly
        // one entry. An empty queue only logs a warning.
        val launched = manager.launchedFragments.pollFirst() as LaunchedFragment?
        if (launched == null) {
            LogUtils.warn("FragmentManager", "No permissions were requested for " + this)
        } else {
            val store = manager.fragmentStore
            val who = launched.who
            // The fragment is looked up through the store by the request's who. If no fragment
            // matches, the warning is logged and the result is dropped.
            val fragment = store.o(who)
            if (fragment == null) {
                LogUtils.warn("FragmentManager", "Permission request result delivered for unknown Fragment " + who)
            } else {
                fragment.onRequestPermissionsResult(launched.requestCode, permissions, grantResults)
            }
        }
    }

    val eventTime: Long?
        get() {
            // The value must be a decimal long. Empty or missing gives null, and unparsable text
            // logs a warning and gives null.
            val rawValue: String? = this.getRawValue("gcm.n.event_time")
            if (TextUtils.isEmpty(rawValue)) {
                return null
            }
            return try {
                java.lang.Long.parseLong(rawValue)
            } catch (e: NumberFormatException) {
                LogUtils.warn(
                    "NotificationParams",
                    "Couldn't parse value of " + stripNotificationPrefix("gcm.n.event_time") + "("
                            + rawValue + ") into a long"
                )
                null
            }

        }

    fun getLocalizedString(resources: Resources, s: String, s1: String): String? {
        // Lookup order: the literal value under s1 first, then a string resource named by s1 plus
        // "_loc_key" in package s, formatted with the "_loc_args" values if any.
        val rawValue: String? = getRawValue(s1)
        if (!TextUtils.isEmpty(rawValue)) {
            return rawValue
        } else {
            val locKey = getLocKey(s1)
            if (TextUtils.isEmpty(locKey)) {
                return null
            } else {
                val identifier = resources.getIdentifier(locKey, "string", s)
                // getIdentifier returns 0 when no such resource exists, so a missing resource
                // yields null.
                if (identifier == 0) {
                    LogUtils.warn(
                        "NotificationParams", stripNotificationPrefix(s1 + "_loc_key") + " resource not found: "
                                + s1 + " Default value will be used."
                    )
                    return null
                } else {
                    // Without arguments the resource is returned as is. With arguments, too few
                    // for the format string makes MissingFormatArgumentException, and the result
                    // is null.
                    val locArgs = getLocArgs(s1) ?: return resources.getString(identifier)

                    return try {
                        resources.getString(identifier, *locArgs)
                    } catch (e: MissingFormatArgumentException) {
                        LogUtils.warnWithError(
                            "NotificationParams", "Missing format argument for " + stripNotificationPrefix(s1)
                                    + ": " + Arrays.toString(locArgs) + " Default value will be used.", e)
                        null
                    }

                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // A null result is ignored. Otherwise the posted state is 2 for a successful focus and 3
        // for an unsuccessful one.
        val focusResult = result as FocusResult?
        if (focusResult != null) {
            val successful = focusResult.focusSuccessful
            CameraLogger.debug("CameraController", "Tap to focus onSuccess: " + successful)
            val controller = target as CameraControllerBase
            val state = if (successful) 2 else 3
            controller.tapToFocusState.post(state)
        }

    }

    fun getRawValue(s: String): String? {
        var s = s
        val bundle = target as Bundle
        // The short "gcm.n." form is tried first. When it is absent, the "gcm.notification."
        // spelling is used if present; for example, "gcm.n.title" falls back to
        // "gcm.notification.title". Otherwise the original key is read, which yields null.
        if (!bundle.containsKey(s) && s.startsWith("gcm.n.")) {
            val notProvider = s.replace("gcm.n.", "gcm.notification.")
            if (bundle.containsKey(if (!s.startsWith("gcm.n.")) s else notProvider)) {
                s = notProvider
            }

        }
        return bundle.getString(s)
    }

    val vibrateTimings: LongArray?
        get() {
            // At least two entries are required, so a single-element or empty array is rejected
            // with a warning and null.
            val vibrateTimings = getJsonArray("gcm.n.vibrate_timings") ?: return null
            try {
                if (vibrateTimings.length() <= 1) {
                    throw JSONException("vibrateTimings have invalid length")
                } else {
                    val arrayLength = vibrateTimings.length()
                    val xs = LongArray(arrayLength)
                    var i = 0
                    while (i < arrayLength) {
                        // optLong gives 0 for entries that are not numeric rather than failing the
                        // whole array.
                        xs[i] = vibrateTimings.optLong(i)
                        i++
                    }
                    return xs
                }
            } catch (e: JSONException) {
                LogUtils.warn(
                    "NotificationParams", "User defined vibrateTimings is invalid: " + vibrateTimings
                            + ". Skipping setting vibrateTimings."
                )
                return null
            } catch (e: NumberFormatException) {
                LogUtils.warn(
                    "NotificationParams", "User defined vibrateTimings is invalid: " + vibrateTimings
                            + ". Skipping setting vibrateTimings."
                )
                return null
            }
        }

    override fun onTapFocusFailed(th: Throwable) {
        // A cancellation caused by a newer action is only logged. Any other failure is logged when
        // debug logging is enabled for the tag and posts state 4.
        val canceled = th as? CanceledOperationException ?: run {
            val tag = CameraLogger.truncateTag("CameraController")
            if (CameraLogger.isLoggable(3, tag)) {
                Log.d(tag, "Tap to focus failed.", th)
            }
            (target as CameraControllerBase).tapToFocusState.post(4)
            return
        }
        CameraLogger.debug("CameraController", "Tap-to-focus is canceled by new action.")
    }

    suspend fun updateResponse(
        conversationId: String,
        response: String?,
        errorMessage: String?
    ) {
        val various = (target as ConversationStore)
            .documents.value.let { it.document(conversationId) }
        val trimmedResponse: String? = response?.let { it.trim() }
        val responseEntry = "response" to trimmedResponse
        var state: String
        // The state is "error" whenever an error message is present or the response is null or
        // empty; only a non-empty response with no error is "completed". The emptiness check uses
        // the untrimmed response, so "  " becomes completed with response "".
        if (!errorMessage.isNullOrEmpty()) {
            state = "error"
        } else if (response.isNullOrEmpty()) {
            state = "error"
        } else {
            state = "completed"
        }
        val stateEntry = "state" to state
        // linkedMapOf keeps the response, state and optional errorMessage in insertion order.
        val fields: MutableMap<String, Any?> = linkedMapOf(responseEntry, stateEntry)
        if (!errorMessage.isNullOrEmpty()) {
            fields["errorMessage"] = errorMessage
        }
        // Suspends until the update task finishes; a failed update is rethrown to the caller.
        various.update(fields).await()
    }

    override fun then(task: Task<Any?>): Task<Void> {
        val translateItems = target as ModelWarmup
        K_2.d(MlExecutor.getInstance().handler)
        val pending = zzq()
        // A source of "en" uses the zzy.zzj() set. Any other source builds a set holding that
        // language.
        val language = translateItems.options.sourceLanguage
        val languages: zzy
        if ("en" == language) {
            languages = zzy.zzj()
        } else {
            val builder = zzx()
            if (language != "en") {
                builder.zzc(language)
            }
            languages = builder.zzd()
        }

        val iterator = languages.zzd_3()
        while (iterator.hasNext()) {
            val code = iterator.next() as String
            val model = TranslationModel(code)
            val registry = translateItems.registryProvider.get() as ModelLoaderRegistry
            // Loaders are shared per model name in the registry map. The synchronized block makes
            // get-or-create atomic, so concurrent warm-ups reuse one loader per key.
            val key = "COM.GOOGLE.BASE_TRANSLATE:" + TranslateLanguages.modelNameFor(model.language)
            val loaders = registry.loaders
            val loader: TranslationModelLoader = synchronized(loaders) {
                if (!registry.loaders.containsKey(key)) {
                    val files = registry.fileFactory.create(model)
                    val created = TranslationModelLoader(files, registry.settings)
                    registry.loaders.put(key, created)
                    created
                } else {
                    registry.loaders.get(key) as TranslationModelLoader
                }
            }
            K_2.d(MlExecutor.getInstance().handler)
            // Only the first warm-up for a loader schedules loading. Later calls reuse the
            // existing loadTask and just chain onto it.
            if (loader.loadTask == null) {
                TranslationModelLoader.LOGGER.debug("TranslateModelLoader", "Initial loading, check for model updates.")
                val cancellation = CancellationTokenSource()
                val delayed = TaskCompletionSource<Any?>(cancellation.token)
                // The first load waits initialDelaySeconds converted to milliseconds, for example
                // 2.5 seconds gives 2500 ms, before the delayed completion fires and the
                // continuations run.
                val delayMillis = loader.settings.initialDelaySeconds * 1000.0
                val executor = MlExecutor.getInstance()
                val completion = CompletionRunnable(0, delayed)
                executor.handler.postDelayed(completion, delayMillis.toLong())
                loader.loadTask = delayed.task.continueWithTask(zzbm.zza(), TaskContinuation(loader, 12))
                    .continueWith(zzbm.zza(), TaskResultMapper(loader, 13))
            }
            // Each language adds one continuation task, and the returned task completes once all
            // of them have completed.
            pending.zzc(loader.loadTask.continueWith(zzbm.zza(), DispatchTask(loader, 14)))
        }

        return Tasks.whenAll(pending.zzd())
    }

    override fun createHolder(context: LoaderRegistry): Loader {
        // The registry argument is not used; the loader only wraps the target task.
        return DispatchLoader(target as DispatchTask)
    }

    fun emulated(contentType: CharSequence, languageCode: NumberDescription): Boolean {
        val pattern = languageCode.nationalNumberPattern
        // An empty pattern never matches. Otherwise lookingAt acts as a cheap prefix test, and
        // matches() then requires the whole text to fit the pattern.
        return if (pattern.isNotEmpty()) (target as PatternCache).patternFor(pattern).matcher(contentType).run {
            if (lookingAt()) matches() else false
        } else false
    }


    public fun onInstallReferrer(responseCode: Int){
        // Returns at once while the object is flagged as crashing. Any Throwable thrown below goes
        // to CrashShield instead of reaching the caller.
        if(CrashShield.isObjectCrashing(this)){
            return
        }
        try{
            when(responseCode){
                InstallReferrerClient.InstallReferrerResponse.OK->{
                    val referrerName = target as ReferrerClient
                    // A RemoteException returns without setting is_referrer_updated, so the
                    // referrer is not marked as fetched.
                    val referrerDetails:ReferrerDetails = try {
                        referrerName.getInstallReferrer()
                    }catch (e:RemoteException){
                        return
                    }
                    val referrerUrl = referrerDetails.a.getString("install_referrer")
                    // The referrer URL is stored only when it contains "fb" or "facebook"
                    // (case-sensitive), but is_referrer_updated is set in every OK case.
                    if(referrerUrl!= null&& (referrerUrl.contains("fb", false) || referrerUrl.contains("facebook", false))){
                        SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putString("install_referrer", referrerUrl).apply();
                    }
                    SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply();
                }
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED->{
                    // An unsupported feature also marks the referrer as updated; any other
                    // response code writes nothing.
                    SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply();
                }
            }
        }catch (th:Throwable){
            CrashShield.handleThrowable(th, this)
        }
    }

    fun filterBundle(): Bundle {
        val bundle = target as Bundle
        // Keys are iterated on the original while being removed from the copy, so the loop never
        // modifies the set it walks. For example, {from, google.c.a.e, title} keeps only from and
        // google.c.a.e.
        val outBundle =
            Bundle(bundle)
        for (key in bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                outBundle.remove(key)
            }
        }
        return outBundle
    }

    fun removeChildAt(index: Int){
        val target = target as androidx.recyclerview.widget.RecyclerView
        val child = target.getChildAt(index)
        // getChildAt returns null for a missing child, and the cleanup is then skipped;
        // removeViewAt still runs with the same index.
        child?.let {
            target.r(it)
            it.clearAnimation()
        }
        target.removeViewAt(index)
    }

    override fun zza(): zztm {
        val detectorOptions = zzpl()
        // The detector type is TYPE_THICK when the barcode module is bundled and TYPE_THIN
        // otherwise. The format options come from the target.
        if (BarcodeModuleInfo.isBundled()) {
            detectorOptions.zze(zzpi.TYPE_THICK)
        } else {
            detectorOptions.zze(zzpi.TYPE_THIN)
        }
        val formatOptions = zzqa()
        formatOptions.zzb(target as zzpj)
        detectorOptions.zzh(formatOptions.zzc())
        return zzua.zzf(detectorOptions)
    }

    companion object {

        @JvmStatic
        fun stripNotificationPrefix(s: String): String {
            // Six is the length of "gcm.n.", so "gcm.n.title" becomes "title". Keys in the long
            // "gcm.notification." form are returned unchanged.
            return if (s.startsWith("gcm.n.")) s.substring(6) else s
        }

        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle?): Boolean {
            // A null bundle throws. Only the exact value "1" under either key spelling counts as
            // set.
            return "1" == bundle!!.getString("gcm.n.e") || "1" == bundle.getString(
                "gcm.n.e".replace(
                    "gcm.n.",
                    "gcm.notification."
                )
            )
        }

        private fun contextTarget(fontManager: Context): Any {
            // Builds a PatternCache whose delegate creates face detectors from this context's
            // preferences and module loader.
            val moduleOptions = zzso.zzd("optional-module-face").zzd()
            val preferences = MlPreferences(fontManager)
            val moduleLoader = zzsp(fontManager, moduleOptions)
            val moduleName = moduleOptions.zzb()

            val detectorCreator = zzst(fontManager, preferences, moduleLoader, moduleName)
            val holder = PatternCache()
            zzj.zza(fontManager)
            holder.delegate = detectorCreator
            zzj.zza(fontManager)
            return holder
        }

        // Picks the target object for the tag-only constructor.
        private fun createTarget(tag: Int): Any {
            // Tags 15, 22 and 28 each get a dedicated target, and every other tag falls back to a
            // PatternCache(100).
            return when (tag) {
                15 -> ConcurrentHashMap<Any?, Any?>(16)
                22 -> DispatchTask(27)
                28 -> io.sentry.hints.i_2(19)
                else -> PatternCache(100)
            }
        }

        private fun copyBundle(bundle: Bundle?): Bundle {
            if (bundle == null) {
                throw NullPointerException("data")
            }
            return Bundle(bundle)
        }
    }
}
