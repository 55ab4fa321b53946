// SentryConfigLambda's callbacks over libraries' internals under other names and over classes the
// first commit does not hold, moved here unchanged with their imports: the class's other
// interfaces (CameraX's image and surface callbacks, a tab-label strategy, a file download, futures,
// a country-code picker, a guarded block, a release hook, a value supplier, Tasks' success listener),
// their members (kinds 5, 7, 11, 16, 21 to 23 and the rest: CameraX, datatransport's uploads,
// Facebook's model download, the leaderboard's tab labels, the profile's country code), kind 10's
// before-send filter (BeforeSendFilter is not in the first commit) and the result callback's other
// kinds (an app.result.ResultHandler the first commit lacks). Not built.
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.activityresult.ActivityOutcome
import app.activityresult.ActivityResultListener
import app.backend.TransportFactory
import app.backend.TransportRequest
import app.backend.TransportResponse
import app.callback.SurfaceTextureHolder
import app.callbacks.VideoPickedCallback
import app.camera.ImageAvailableListener
import app.camera.ImageSource
import app.camera.TaskContainer
import app.components.SupplierContext
import app.components.ValueSupplier
import app.concurrent.FutureCompleter
import app.concurrent.SurfaceRequestListener
import app.download.FileDownloadCallback
import app.download.FileDownloadTask
import app.encoding.EncodeFailedException
import app.executor.ExecutorProvider
import app.functions.StoreFunction
import app.futures.AsyncTransform
import app.futures.FutureChains
import app.io.FileStreams
import app.json.JsonEncoderConfig
import app.json.JsonEncoderContext
import app.lifecycle.ReleaseListener
import app.metrics.ClientMetrics
import app.metrics.DropReason
import app.ml.Model
import app.ml.ModelManager
import app.ml.ModelTask
import app.ml.Tensor
import app.model.LogResponse
import app.picker.CountryChangeListener
import app.resource.ManagedResource
import app.result.ResultHandler
import app.safety.CrashShield
import app.scheduling.Uploader
import app.scheduling.WorkInitializer
import app.store.EventStore
import app.sync.GuardedBlock
import app.tasks.TaskResult
import app.transport.EventEnvelope
import app.widget.tint.LabelHolder
import app.widget.tint.TabLabelStrategy
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnSuccessListener
import com.renlaro.app.R
import com.renlaro.app.RenlaroApp
import com.renlaro.app.features.leaderboard.LeaderboardActivity
import com.renlaro.app.features.outlets.SearchOutletActivity
import com.renlaro.app.ui.activity.EditProfileActivity
import com.renlaro.app.ui.activity.MainActivity
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.fragment.FragmentLifecycleIntegration
import io.sentry.android.timber.SentryTimberIntegration
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class SentryConfigLambda(@JvmField val target: Any, @JvmField val kind: Int) :
    ImageAvailableListener, SurfaceRequestListener, TabLabelStrategy,
    ActivityResultListener, Sentry.OptionsConfiguration<SentryAndroidOptions>, FileDownloadCallback,
    AsyncTransform, OnSuccessListener<Any?>,
    CountryChangeListener, GuardedBlock, ReleaseListener, ValueSupplier {

        options.setBeforeSend(BeforeSendFilter(9))

            else -> {
                (target as ResultHandler).invoke(result)
                return
            }

    override fun create(context: SupplierContext): Any {
        return this.target
    }

    override fun updateCountryCodeLabel() {
        val binding = (this.target as EditProfileActivity).binding
        // The selected code gets a "+" prefix. For example, "254" is shown as "+254".
        binding.tvCcp.text = String.format("+" + binding.ccp.selectedCountryCode)
    }

    override fun apply(input: Any?): TaskResult? {
        return (this.target as PaymentMethodsFragment).pendingResult
    }

    override fun bindLabelHolder(holder: LabelHolder, position: Int) {
        val activity = target as LeaderboardActivity
        // Position 0 shows the weekly label, and every other position shows the monthly one.
        val label = if (position == 0) {
            activity.getString(R.string.label_this_week)
        } else {
            activity.getString(R.string.label_this_month)
        }
        // TextUtils.isEmpty(null) is always true, so the content description is set whenever the
        // label is non-empty.
        if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(label)) {
            holder.tab.contentDescription = label
        }
        holder.label = label
        val tab = holder.tab
        if (tab != null) {
            tab.update()
        }
    }

    override fun onComplete(file: File) {
        // Weights file layout: little-endian header length, JSON of tensor shapes, then float data.
        val weights: HashMap<String, Tensor>? = run parse@{
            if (CrashShield.isCrashing(ModelManager::class.java)) {
                return@parse null
            }
            try {
                val stream = FileStreams.instrument(file, FileInputStream(file))
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // Fewer than 4 bytes cannot hold the length header, so the file yields no weights.
                if (available < 4) {
                    return@parse null
                }
                val header = ByteBuffer.wrap(bytes, 0, 4)
                header.order(ByteOrder.LITTLE_ENDIAN)
                val jsonLength = header.int
                // The data section starts right after the 4-byte length and the JSON. For example,
                // a 20-byte JSON header puts the first tensor at offset 24.
                var offset = jsonLength + 4
                if (available < offset) {
                    return@parse null
                }
                val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                val names = json.names()
                val count = names.length()
                val keys = arrayOfNulls<String>(count)
                for (index in 0 until count) {
                    keys[index] = names.getString(index)
                }
                if (count > 1) {
                    // Float blocks are read in sorted-name order, so the data section of the file
                    // must store tensors in that same order or each tensor receives another's
                    // values.
                    Arrays.sort(keys)
                }
                val result = HashMap<String, Tensor>()
                for (key in keys) {
                    if (key == null) {
                        continue
                    }
                    val shapeArray = json.getJSONArray(key)
                    val rank = shapeArray.length()
                    val shape = IntArray(rank)
                    var size = 1
                    for (index in 0 until rank) {
                        shape[index] = shapeArray.getInt(index)
                        size *= shape[index]
                    }
                    // Each value is a 4-byte float. For example, shape [2, 3] gives size 6 and 24
                    // bytes. An empty shape array gives size 1, a single scalar.
                    val byteCount = size * 4
                    val end = offset + byteCount
                    // A block running past the end of the file discards every tensor, including
                    // those already read.
                    if (end > available) {
                        return@parse null
                    }
                    val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val tensor = Tensor(shape)
                    buffer.asFloatBuffer().get(tensor.data, 0, size)
                    result[key] = tensor
                    offset = end
                }
                return@parse result
            } catch (e: Exception) {
            } catch (e: Throwable) {
                CrashShield.handle(e, ModelManager::class.java)
            }
            null
        }
        // Replaces weight names with their mapped names; a name mapped to null discards everything.
        val renamed: HashMap<String, Tensor>? = run remap@{
            if (weights == null) {
                return@remap null
            }
            val result = HashMap<String, Tensor>()
            val mapping: Map<String, String?>? = if (!CrashShield.isCrashing(Model::class.java)) {
                try {
                    Model.NAME_MAPPING
                } catch (e: Throwable) {
                    CrashShield.handle(e, Model::class.java)
                    null
                }
            } else {
                null
            }
            for ((name, tensor) in weights) {
                var key = name
                if (mapping!!.containsKey(name)) {
                    key = mapping[name] ?: return@remap null
                }
                result[key] = tensor
            }
            result
        }
        // If the model cannot be built, model stays null and no rule downloads start for any task.
        val model = if (renamed != null) {
            try {
                Model(renamed)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (item in this.target as ArrayList<*>) {
                val task = item as ModelTask
                val ruleFileName = "${task.useCase}_${task.versionId}_rule"
                val callback = DownloadStep(5, task, model)
                val ruleFile = File(ModelManager.modelDirectory(), ruleFileName)
                val ruleUrl = task.ruleUrl
                // A task with no rule URL, or whose rule file is already on disk, skips the
                // download and goes straight to the callback with the local file.
                if (ruleUrl != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUrl, ruleFile, callback).execute()
                    continue
                }
                callback.onComplete(ruleFile)
            }
        }
    }

    override fun execute(): Any? {
        val b = this.target
        when (this.kind) {
            21 -> {
                val store = b as EventStore
                val builder = com.google.firebase.messaging.p_2(8, false)
                builder.c = null
                builder.d = ArrayList<Any?>()
                builder.e = null
                builder.b = ""
                val droppedCounts = HashMap<Any?, Any?>()
                val database = store.database()
                // The transaction commits only after the cursor has been fully mapped. The
                // endTransaction in finally rolls it back if the mapping throws.
                database.beginTransaction()
                try {
                    val metrics = EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        StoreFunction(store, droppedCounts, builder, 9)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                    return metrics
                } finally {
                    database.endTransaction()
                }
            }

            22 -> {
                val store = b as EventStore
                // The cutoff is now minus eventCleanUpAge. For example, now 10,000 ms and an age
                // of 3,000 ms deletes events stamped before 7,000.
                val oldestAllowedTimestamp = store.clock.now() - store.config.eventCleanUpAge
                val database = store.database()
                database.beginTransaction()
                try {
                    val args = arrayOf(oldestAllowedTimestamp.toString())
                    // Per-transport counts are recorded as MESSAGE_TOO_OLD with the same cutoff
                    // and inside the same transaction as the delete, so the recorded counts match
                    // the rows removed.
                    val groupedCursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (groupedCursor.moveToNext()) {
                            val count = groupedCursor.getInt(0)
                            val transportName = groupedCursor.getString(1)
                            store.recordLogEventDropped(
                                count,
                                DropReason.MESSAGE_TOO_OLD,
                                transportName
                            )
                        }
                    } finally {
                        groupedCursor.close()
                    }
                    // The number of deleted rows is the result.
                    val deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    return deleted
                } finally {
                    database.endTransaction()
                }
            }

            23 -> {
                val store = (b as Uploader).store as EventStore
                val database = store.database()
                database.beginTransaction()
                try {
                    // Clearing the dropped counts and stamping last_metrics_upload_ms commit
                    // together, so neither happens without the other.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                val initializer = b as WorkInitializer
                for (context in (initializer.store as EventStore).runInTransaction(BeforeSendFilter(24)) as Iterable<*>) {
                    initializer.scheduler.schedule(context as EventEnvelope, 1, false)
                }
                return null
            }
        }
    }

    override fun release() {
        (this.target as ManagedResource).close()
    }

    @Throws(IOException::class)
    fun sendRequest(t: Any): TransportResponse {
        val request = t as TransportRequest
        val transportBackend = this.target as TransportFactory
        val url = request.url
        val str = io.sentry.config.a_2.k("CctTransportBackend")
        if (Log.isLoggable(str, 4)) {
            Log.i(str, String.format("Making request to: %s", url))
        }
        val openConnection = request.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // factory.
        openConnection.setConnectTimeout(30000)
        openConnection.setReadTimeout(transportBackend.readTimeout)
        openConnection.setDoOutput(true)
        // Redirects are not followed here. A 301, 302 or 307 is returned with its Location URL so
        // the caller can decide whether to resend.
        openConnection.setInstanceFollowRedirects(false)
        openConnection.setRequestMethod("POST")
        openConnection.setRequestProperty(
            "User-Agent",
            String.format("datatransport/%s android/", "3.1.9")
        )
        openConnection.setRequestProperty("Content-Encoding", "gzip")
        openConnection.setRequestProperty("Content-Type", "application/json")
        openConnection.setRequestProperty("Accept-Encoding", "gzip")
        val str2 = request.apiKey
        if (str2 != null) {
            openConnection.setRequestProperty("X-Goog-Api-Key", str2)
        }
        // Only opening the connection and encoding the body are mapped to error responses.
        try {
            // The nested `use` blocks close the gzip stream before the response is read, which
            // writes the gzip trailer. Reading the response code inside the block would send an
            // incomplete body.
            openConnection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    val config = transportBackend.encoder.config as JsonEncoderConfig
                    val encoderContext = JsonEncoderContext(
                        bufferedWriter,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    encoderContext.add(request.payload)
                    encoderContext.close()
                    encoderContext.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            io.sentry.config.a_2.i(
                e,
                "CctTransportBackend",
                "Couldn't open connection, returning with 500"
            )
            return TransportResponse(
                500,
                null,
                0L
            )
        } catch (e2: UnknownHostException) {
            io.sentry.config.a_2.i(
                e2,
                "CctTransportBackend",
                "Couldn't open connection, returning with 500"
            )
            return TransportResponse(
                500,
                null,
                0L
            )
        } catch (e3: EncodeFailedException) {
            io.sentry.config.a_2.i(
                e3,
                "CctTransportBackend",
                "Couldn't encode request, returning with 400"
            )
            return TransportResponse(
                400,
                null,
                0L
            )
        } catch (e4: IOException) {
            io.sentry.config.a_2.i(
                e4,
                "CctTransportBackend",
                "Couldn't encode request, returning with 400"
            )
            return TransportResponse(
                400,
                null,
                0L
            )
        }
        // An IOException while reading the status or the body is not mapped to a response and
        // reaches the caller.
        val responseCode = openConnection.responseCode
        val str3 = io.sentry.config.a_2.k("CctTransportBackend")
        if (Log.isLoggable(str3, 4)) {
            Log.i(str3, String.format("Status Code: %d", responseCode))
        }
        io.sentry.config.a_2.g(
            openConnection.getHeaderField("Content-Type"),
            "CctTransportBackend",
            "Content-Type: %s"
        )
        io.sentry.config.a_2.g(
            openConnection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = openConnection.getHeaderField("Location")
            return TransportResponse(
                responseCode,
                URL(location),
                0L
            )
        }
        // Any status other than 200 or the three redirects returns a wait time of 0.
        if (responseCode != 200) {
            return TransportResponse(
                responseCode,
                null,
                0L
            )
        }
        val inputStream = openConnection.inputStream
        inputStream.use {
            // The body is gunzipped only when the server reports Content-Encoding exactly "gzip".
            // Otherwise it is parsed as sent.
            val inputStream2 =
                if ("gzip" == openConnection.getHeaderField("Content-Encoding")) GZIPInputStream(
                    inputStream
                ) else inputStream
            inputStream2.use {
                val logResponse =
                    LogResponse.parse(BufferedReader(InputStreamReader(inputStream2)))
                return TransportResponse(
                    responseCode,
                    null,
                    logResponse.nextRequestWaitMillis
                )
            }
        }
    }

    override fun onImageAvailable(reader: ImageSource) {
        // Every kind other than 1 counts the image under the helper's lock before processing it.
        if (this.kind != 1) {
            val refCountHelper = this.target as RefCountHelper
            synchronized(refCountHelper.lock) { refCountHelper.count++ }
            refCountHelper.process(reader)
            return
        }
        val completer = this.target as FutureCompleter
        try {
            val image: AutoCloseable? = reader.acquireLatestImage()
            if (image != null) {
                // If set returns false the completer did not take the image, so it is closed here
                // rather than left open.
                if (!completer.set(image)) {
                    image.close()
                }
            } else {
                completer.setException(IllegalStateException("Unable to acquire image"))
            }
        } catch (e: IllegalStateException) {
            completer.setException(e)
        }
    }

    override fun onSurfaceRequest(completer: FutureCompleter): String {
        when (this.kind) {
            5 -> {
                val reader = this.target as ImageProcessingReader
                synchronized(reader.lock) { reader.closeCompleter = completer }
                return "ProcessingImageReader-close"
            }

            7 -> {
                val container = this.target as TaskContainer
                synchronized(container.lock) { container.terminationCompleter = completer }
                return "DeferrableSurface-termination($container)"
            }

            11 -> {
                val executor = ExecutorProvider.direct()
                val future = this.target as TaskResult
                FutureChains.propagate(false, future, completer, executor)
                return "nonCancellationPropagating[$future]"
            }

            else -> {
                (this.target as SurfaceTextureHolder).nextFrameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
        }
    }

    override fun onSuccess(result: Any?) {
        (this.target as VideoPickedCallback).invoke(result)
    }
