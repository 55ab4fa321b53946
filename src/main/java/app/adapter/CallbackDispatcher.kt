/*
 * Routes many unrelated callback interfaces through one class that holds two captured values,
 * first and second, and casts them to whatever types the invoked callback needs. Three methods
 * have several bodies and choose one by kind: execute, startOperation and then(Task). The other
 * methods ignore kind and always apply the same casts. The work covers loading and deleting stored
 * events, camera start-up and still capture, config fetch bookkeeping, real-time connection
 * retries, and small UI and result hand-offs. Pairing a kind with the wrong values fails at the
 * first cast. No state is kept beyond the three constructor values, so shared state lives in the
 * captured objects and is guarded by their own locks.
 */
package app.adapter

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.ImageFormat
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.util.Pair
import android.view.Surface
import android.widget.TextView
import assets.DownloadTarget
import assets.RuleSet
import callbacks.CompletionCallback
import camera.CaptureConfigBuilder
import camera.CaptureSettings
import camera.CaptureStep
import camera.FrameAvailableListener
import camera.FrameSource
import camera.MutableOptions
import camera.MutableTags
import cancel.CancelListener
import collections.IndexedMap
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import common.AutoLogTask
import common.AutoLogger
import common.DebugLog
import components.ComponentCreator
import components.DependencySource
import concurrent.FutureResult
import configerrors.ServerErrorException
import configerrors.ThrottledFetchException
import configsync.ConfigCache
import configsync.ConfigMetadataStore
import configsync.ConfigSnapshot
import configsync.FetchCoordinator
import configsync.RealtimeClient
import crash.CrashGuard
import deferred.DeferredProvider
import deferred.ProviderCallback
import download.FileReadyCallback
import eventstore.EventStore
import eventstore.MetadataEntry
import eventstore.StoreFunction
import eventstore.StoredEvent
import exec.ExecutorSource
import fragments.FragmentOperation
import functions.FunctionAdapter
import futures.FutureAttacher
import futures.FutureCompleter
import futureutils.CallbackListener
import futureutils.ChainedFuture
import futureutils.FutureTransforms
import futureutils.ImmediateFuture
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Collections
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import jobs.AwaitableJob
import jobs.JobBase
import lifecycle.ProviderState
import metrics.DropReason
import platform.ActivityCallbackManager
import platform.AppSettings
import platform.RequestCodeBase
import preview.SurfaceResultCallback
import preview.TextureViewHost
import preview.ViewRequest
import priorities.EventPriority
import quirks.CaptureQuirk
import quirks.DeviceQuirks
import relay.CallbackRelay
import result.ResultCallback
import result.ResultLauncher
import scheduling.UploadScheduler
import sdk.SdkConfig
import sdk.UserSettingsStore
import session.ActiveSession
import session.SessionBase
import session.SessionConfig
import shared.SharedHolder
import sync.GuardedBlock
import transport.EventContext
import versions.LauncherHolder
import versions.VersionEntry

/**
 * Dispatcher que implementa várias interfaces de callback sobre dois valores capturados.
 *
 * @property kind Código que seleciona o corpo executado nos métodos com mais de um caso.
 * @property first Primeiro valor capturado.
 * @property second Segundo valor capturado.
 */
class CallbackDispatcher(
  @JvmField val kind: Int,
  @JvmField val first: Any?,
  @JvmField val second: Any?
) : FutureAttacher, FrameAvailableListener, Continuation<Any?, Any?>, FileReadyCallback, GuardedBlock, CancelListener, StoreFunction, OnFailureListener, ResultCallback, ProviderCallback, ComponentCreator, SuccessContinuation<Any?, Any?>, OnCompleteListener<Any?>, io.sentry.d0_2, io.sentry.M0_2 {
  /**
   * Builds the kind 7 form that startOperation expects, storing the runtime as first and the state
   * as second, so the argument order is swapped relative to this constructor's parameters.
   */
  constructor(state: ProviderState, runtime: CameraRuntime) : this(7, runtime, state)

    // Lê o próximo valor numérico, tentando os formatos um após o outro.
    override fun a(): Any? {
        val reader = (second as io.sentry.j0_2)
        // If L() throws, K() is tried, and if that also throws, M() is tried. The first two
        // exceptions are discarded, and one thrown by M() reaches the caller.
        val builtValue: Any? = try {
            (reader.b as io.sentry.vendor.gson.stream.a_2).L()
        } catch (e: Exception) {
            try {
                (reader.b as io.sentry.vendor.gson.stream.a_2).K()
            } catch (e2: Exception) {
                (reader.b as io.sentry.vendor.gson.stream.a_2).M()
            }
        }
        return builtValue
    }

    override fun apply(o: Any?): Any? {
        // Expects an open database passed in. The store and the event context come from first and
        // second.
        val database = (o as SQLiteDatabase)
        val store = (first as EventStore)
        val eventContext = (second as EventContext)
        // Loads up to batchSize events for the context's own priority first. The loop then tops up
        // from each other priority in EventPriority.values() order. Example: with batchSize 100
        // and 70 loaded here, m is 30 for the next priority; if that returns 30, m is 0 on the
        // next pass and the loop stops.
        val l = store.loadEvents(database, eventContext, store.config.batchSize)
        for (p in EventPriority.values()) {
          // The requested priority was already loaded above, so it is skipped to avoid loading its
          // events twice.
          if (p == eventContext.priority) continue
          val m = store.config.batchSize - l.size
          if (m <= 0) break
          l.addAll(store.loadEvents(database, eventContext.withPriority(p), m))
        }
        val events = l
        // Bulk-load all metadata in a single query
        val metaMap = HashMap<Long, MutableSet<MetadataEntry>>()
        // Builds a comma-separated id list, so ids 4, 9 and 12 give event_id IN (4,9,12).
        val metaSb = StringBuilder("event_id IN (")
        for (i in 0 until events.size) {
          metaSb.append((events[i] as StoredEvent).id)
          if (i < events.size - 1) metaSb.append(',')
        }
        metaSb.append(')')
        // Columns are read by position, so the order event_id, name, value must match the
        // getLong(0), getString(1) and getString(2) calls below.
        val metaCursor = database.query(
            "event_metadata", arrayOf("event_id", "name", "value"),
            metaSb.toString(), null, null, null, null)
        try {
          while (metaCursor.moveToNext()) {
            // Groups rows by event id. Because each id gets a HashSet, a name and value pair
            // repeated across rows is kept once.
            metaMap.getOrPut(metaCursor.getLong(0)) { HashSet() }
                .add(MetadataEntry(metaCursor.getString(1), metaCursor.getString(2)))
          }
        } finally {
          // Closed in finally so the cursor is released even if reading a row throws.
          metaCursor.close()
        }

        // The list iterator lets each event be replaced in place, keeping the list's order and
        // size.
        val listIter = events.listIterator()
        while (listIter.hasNext()) {
          val wrapper = listIter.next() as StoredEvent
          val eventId = wrapper.id
          // Events with no metadata rows are left exactly as loaded.
          val metaData = metaMap[eventId] ?: continue
          val builder = wrapper.event.toBuilder()
          for (md in metaData) {
            builder.putMetadata(md.name, md.value)
          }
          // Rebuilds the entry with the same id and context and an event that now carries the
          // metadata.
          listIter.set(StoredEvent(eventId, wrapper.context, builder.build()))
        }
        // l and events are the same list, so the returned list already holds the rebuilt events.
        return l
    }

    // Inicia o registro automático uma única vez, se as configurações do app e do usuário permitirem.
    fun startAutoLogging() {
        val appId = (second as String?)
        // Nothing runs while CrashGuard reports AutoLogger as crashing. Any throwable below is
        // handed to CrashGuard instead of escaping.
        if (!CrashGuard.isCrashing(AutoLogger::class.java)) {
            val settings = (first as AppSettings?)
            try {
                // Both the app setting and the user-level setting must be on. Null settings count
                // as off.
                val enabled = settings != null && settings.autoLogEnabled
                // The user setting reads as false when its store is flagged as crashing or throws
                // while loading. The throwable is then reported under UserSettingsStore.
                val userEnabled: Boolean = if (!CrashGuard.isCrashing(UserSettingsStore::class.java)) {
                    try {
                        UserSettingsStore.instance.ensureLoaded()
                        UserSettingsStore.autoLogSetting.isEnabled()
                    } catch (e: Throwable) {
                        CrashGuard.handle(e, UserSettingsStore::class.java)
                        false
                    }
                } else {
                    false
                }
                if (enabled && userEnabled) {
                    val logger = AutoLogger.instance
                    if (!CrashGuard.isCrashing(logger)) {
                        try {
                            // started is set before the task is submitted, so later calls see it
                            // and do not submit a second AutoLogTask.
                            if (!AutoLogger.started) {
                                AutoLogger.started = true
                                // The app id from second is passed to the task, which runs on the
                                // SDK executor.
                                SdkConfig.executor().execute(AutoLogTask(appId, 0))
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handle(e, logger)
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashGuard.handle(e, AutoLogger::class.java)
            }
        }
    }

    /**
     * Sends the same provider to first and then to second. If first throws, second is not called.
     */
    override fun forwardEvent(provider: DeferredProvider) {
        (first as ProviderCallback).forwardEvent(provider)
        (second as ProviderCallback).forwardEvent(provider)
    }

    override fun cancelAnimator() {
        val operation = (second as FragmentOperation)
        val animator = (first as Animator)
        // Ends the animator from first. The message naming the operation from second is written
        // only when verbose logging is enabled for the FragmentManager tag.
        animator.end()
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation $operation has been canceled.")
        }
    }

    override fun execute(): Any? = when (kind) {
      // Kind 10 deletes the events whose ids are in second from the upload scheduler's store.
      10 -> {
          val store = ((first as UploadScheduler).eventStore as EventStore)
          val ids = (second as Iterable<*>)
          // An empty id collection issues no statement, so no DELETE with an empty list is
          // compiled.
          if (ids.iterator().hasNext()) {
              val s = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids)
              store.database().compileStatement(s).execute()
          }
          null
      }
      else -> {
          // For any other kind, second maps a key to a count. Each entry is recorded on the
          // metrics store as that many drops with the invalid-payload reason, so an entry "k" to 3
          // records 3 drops under "k".
          val scheduler = (first as UploadScheduler)
          for (entry in (second as HashMap<*, *>).entries) {
              val count = (entry.value as Int).toLong()
              val reason = DropReason.INVALID_PAYLOD
              val key = entry.key as String
              (scheduler.metricsStore as EventStore).recordDropped(count, reason, key)
          }
          null
      }
    }

    /**
     * Stores both scope values in the atomic references held as first and second, so their owner
     * can read them after this returns.
     */
    override fun f(scope: io.sentry.L0_2) {
        (first as AtomicReference<Any?>).set(scope.b)
        (second as AtomicReference<Any?>).set(scope.r)
    }

    override fun startOperation(completer: FutureCompleter): Any? {
      return when (kind) {
      0 -> {
          val wVar = (first as CameraRuntime)
          val executor = wVar.executor
          // elapsedRealtime is monotonic, so the start time handed to the task is not affected by
          // wall-clock changes.
          val startTime = SystemClock.elapsedRealtime()
          // Start-up runs on the runtime's own executor with the context from second. The label
          // below is returned at once, before the task finishes.
          executor.execute(CameraInitTask(wVar, second as Context?, executor, completer, startTime, 0))
          "CameraX initInternal"
      }
      1 -> {
          val f0Var = (first as PictureCapture)
          val cVar = (second as CaptureRequestInfo?)

          // Ties the completer to the pending capture future through a listener run on the main
          // thread.
          f0Var.pendingFuture.addListener(MultiCallback(completer, 1), ExecutorSource.mainThread())

          // The flash mode is stored only when none is set yet, and this happens under the
          // reference's own lock, so an earlier stored mode is kept.
          synchronized(f0Var.lockedFlashMode) {
                if (f0Var.lockedFlashMode.get() == null) {
                    f0Var.lockedFlashMode.set(f0Var.currentFlashMode())
                }
          }

          DebugLog.debug("ImageCapture", "issueTakePicture")

          val arrayList = arrayListOf<CaptureSettings>()

          val tagKey: String?
          val capturePipelineCaptures: CaptureBundleHolder
          // With a processing reader, three checks run on the resolved bundle. Each failure goes
          // to finishStartOperation with a failed future, so the completer still receives the
          // error.
          if (f0Var.processingReader != null) {
              capturePipelineCaptures = f0Var.resolveBundle(CaptureUtils.defaultBundle())

              val captureStages = capturePipelineCaptures.stages
              if (captureStages == null) {
                  return finishStartOperation(ImmediateFuture(IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages"), 1),
                      completer,
                      f0Var,
                      arrayList
                  )
              }

              // More than one stage needs a capture processor. A single stage passes without one.
              if (f0Var.captureProcessor == null &&
                  captureStages.size > 1
              ) {
                  return finishStartOperation(ImmediateFuture(IllegalArgumentException("No CaptureProcessor can be found to process the images captured for multiple CaptureStages."), 1),
                     completer,
                     f0Var,
                     arrayList
                  )
              }

              // Example: with maxCaptureStages set to 2, a bundle of 3 stages fails here.
              if (captureStages.size > f0Var.maxCaptureStages) {
                  return finishStartOperation(ImmediateFuture(IllegalArgumentException("ImageCapture has CaptureStages > Max CaptureStage size"), 1),
                      completer,
                      f0Var,
                      arrayList
                  )
              }

              // The bundle is handed to the reader only after all checks have passed.
              f0Var.processingReader.setCaptureBundle(capturePipelineCaptures)

              val capturePipeline = f0Var.processingReader
              val errorExecutor = ExecutorSource.direct()
              val errorListener = MultiCallback(cVar, 2)
              // The executor and listener are set together under the pipeline's lock, so code
              // holding that lock never sees one without the other. Errors go to a MultiCallback
              // built from the request.
              synchronized(capturePipeline.lock) {
                  capturePipeline.errorExecutor = errorExecutor
                  capturePipeline.errorListener = errorListener
              }

              // This key is later put on every capture request with its stage's id.
              tagKey = f0Var.processingReader.tagBundleKey
          } else {
              // Without a processing reader, only a single stage is accepted, and tagKey stays
              // null, so no stage tags are added.
              capturePipelineCaptures = f0Var.resolveBundle(CaptureUtils.defaultBundle())

              if (capturePipelineCaptures.stages == null) {
                  return finishStartOperation(ImmediateFuture(IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages"), 1),
                      completer,
                      f0Var,
                      arrayList
                  )
              }

              if (capturePipelineCaptures.stages.size > 1) {
                  return finishStartOperation(ImmediateFuture(IllegalArgumentException("ImageCapture have no CaptureProcess set with CaptureBundle size > 1."), 1),
                      completer,
                      f0Var,
                      arrayList
                  )
              }

              tagKey = null
          }

          // The success path passes the bundle, the request and the tag key so that one request
          // per stage can be built.
          return finishStartOperation(null,
              completer,
              f0Var,
              arrayList,
              capturePipelineCaptures,
              cVar,
              tagKey
          )
      }
      8 -> {
          val closureVar = (first as TextureViewHost)

          DebugLog.debug("TextureViewImpl", "Surface set on Preview.")
          val surface = (second as Surface?)
          // Hands the surface from second to the host's request. The result callback, built around
          // the completer, runs on the direct executor.
          closureVar.surfaceRequest.provideSurface(surface, ExecutorSource.direct(), SurfaceResultCallback(completer, 1))

          "provideSurface[request=${closureVar.surfaceRequest} surface=$surface]"
      }
      7 -> {
          val lVar = (second as ProviderState)
          val wVar = (first as CameraRuntime)

          // The whole chain is built while holding the provider state's lock.
          synchronized(lVar.lock) {
              // Chains from ImmediateFuture.NULL_RESULT through MultiCallback(wVar, 15) on the
              // direct executor.
              val chain = ChainedFuture.from(ImmediateFuture.NULL_RESULT)
              val transformed = FutureTransforms.transform(
                  chain,
                  MultiCallback(wVar, 15),
                  ExecutorSource.direct()
              )
              // The outcome of the transformed future is passed to the completer through this
              // relay.
              val relay = CallbackRelay(11, completer, wVar, false)
              transformed.addListener(
                  CallbackListener(0, transformed, relay),
                  ExecutorSource.direct()
              )
          }

          "ProcessCameraProvider-initializeCameraX"
      }
      else -> {
          val job: JobBase = (first as AwaitableJob)
          // The job's completion is fed to the completer, and second is returned unchanged as the
          // label.
          job.onCompletion(CompletionCallback(5, completer, job))
          second
      }
      }
    }

    // Monta as requisições de captura quando não houve falha e liga o resultado ao completer.
    private fun finishStartOperation(failed: FutureResult?, completer: FutureCompleter, capture: PictureCapture, requests: ArrayList<CaptureSettings>, bundle: CaptureBundleHolder? = null, request: CaptureRequestInfo? = null, tagKey: String? = null): Any? {
        val builtValue: FutureResult
        // A failed future from a check skips building, so no request is submitted and only the
        // listener wiring below runs.
        if (failed != null) {
            builtValue = failed
        } else {
            // bundle must be non-null whenever failed is null, and callers pass it only on the
            // success path. One request is built per stage, in stage order.
            for (w in bundle!!.stages as List<CaptureStep>) {
                val b0 = CaptureConfigBuilder()

                val baseConfig = capture.captureConfig
                // Each request starts from the capture's base template type and options.
                b0.templateType = baseConfig.templateType

                b0.addOptions(baseConfig.implementationOptions)

                b0.addCallbacks(Collections.unmodifiableList(
                    capture.sessionConfig.cameraCaptureCallbacks
                ))

                (b0.callbacks as HashSet<Any?>).add(capture.metadataCallback)

                // For JPEG input, the rotation option is set unless the device reports
                // CaptureQuirk, and quality is always set. request must therefore be non-null
                // here.
                if (capture.useCaseConfig.inputFormat() == ImageFormat.JPEG) {
                    if (DeviceQuirks.quirks.get(CaptureQuirk::class.java) == null) {
                        (b0.options as MutableOptions).insertOption(CaptureSettings.OPTION_ROTATION, request!!.rotation)
                    }

                    (b0.options as MutableOptions).insertOption(CaptureSettings.OPTION_JPEG_QUALITY, request!!.jpegQuality)
                }

                // The stage's own options are added after the base options.
                b0.addOptions(w.config.implementationOptions)

                // When a processing reader supplied a key, the request is tagged with its stage
                // id.
                if (tagKey != null) {
                    (b0.tags as MutableTags).tagMap.put(tagKey, w.id)
                }

                b0.addCallback(capture.sessionCallback)

                requests.add(b0.build())
            }

            CaptureUtils.checkThread()

            // All requests are submitted in one call with the capture mode and flash type. The
            // result is then mapped through FunctionAdapter on the direct executor.
            builtValue = FutureTransforms.transform(
                capture.cameraControl().submitStillCaptureRequests(requests, capture.captureMode, capture.flashType),
                FunctionAdapter(IndexedFunction(1), 4),
                ExecutorSource.direct()
            )
        }

        // Both paths relay the outcome to the completer on the capture executor.
        val relay = CallbackRelay(1, capture, completer)
        builtValue.addListener(
            CallbackListener(0, builtValue, relay),
            capture.captureExecutor
        )

        // If the completer exposes a cancellation future, a CancelPropagator over the result is
        // attached to it. Otherwise nothing is attached.
        val cancelListener = CancelPropagator(builtValue, 2)
        val directExecutor = ExecutorSource.direct()
        completer.cancellationFuture?.addListener(
            cancelListener,
            directExecutor
        )

        // Both the failed and the successful path return this same label.
        return "takePictureInternal"
    }

    override fun onConfigured(source: FrameSource) {
      // Forwards to the listener in second, passing the wrapper from first rather than the source
      // argument.
      val dVar = (first as FrameReaderWrapper)
      (second as FrameAvailableListener).onConfigured(dVar)
    }

    override fun create(container: DependencySource): Any? {
        val metah = (container as SharedHolder).get(Context::class.java) as Context
        // The index from second chooses which value is paired with the name from first.
        val metad = (second as IndexedFunction).index
        val metaimport = (first as String?)

        val metad1: String = when(metad) {
            // Index 14 gives the target SDK and 15 the minimum SDK. Both give an empty string when
            // applicationInfo is null.
            14 -> { val applicationInfo = metah.applicationInfo
            if (applicationInfo != null) { applicationInfo.targetSdkVersion.toString() } else { "" } }
            15 -> { val applicationInfo = metah.applicationInfo
            if (applicationInfo != null) { applicationInfo.minSdkVersion.toString() } else { "" } }
            // Index 16 gives the form factor, where the first matching feature wins in the order
            // tv, watch, auto, embedded. Embedded is checked only on O or later, and no match
            // gives an empty string.
            16 -> { val i1 = Build.VERSION.SDK_INT
            val context = metah

            if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
            "tv" } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
            "watch" } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            "auto" } else if (i1 >= Build.VERSION_CODES.O &&
            context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
            "embedded" } else { "" }
            }
            else -> { val installerPackageName = metah.packageManager.getInstallerPackageName(metah.packageName)

                // Other indexes use the installer package name, giving an empty string when none
                // is reported.
                if (installerPackageName != null) {
                    FirebaseCommonRegistrar.a(installerPackageName)
                }
                else { "" }

            }
            }
        // Pairs the name from first with the chosen value.
        return VersionEntry(metaimport, metad1)
    }

    /**
     * The task's outcome is not read, so this runs the same way on success and failure, passing
     * the intent from second.
     */
    override fun onComplete(task: Task<Any?>) {
      (first as com.google.firebase.messaging.g_2).a((second as Intent?))
    }

    override fun onResult(o: Any?) {
        // pair.first carries the result code and pair.second the data intent.
        val pair = (o as Pair<*, *>)
        val relay = (first as CallbackRelay)
        val holder = (second as LauncherHolder)
        // The request code is always the Login code, whatever started the request.
        val requestCode = RequestCodeBase.Login.toRequestCode()
        val resultCode = (pair.first as Number).toInt()
        val data = pair.second as Intent?
        (relay.callbackManager as ActivityCallbackManager).onActivityResult(
            requestCode,
            resultCode,
            data
        )
        (holder.launcher as ResultLauncher?)?.unregister()
        // The launcher is unregistered and cleared after the first result, so the holder no longer
        // keeps it.
        holder.launcher = null
    }

    override fun onFileReady(f: File) {
      val dVar = (first as DownloadTarget)
      // The rules and file are set before onReady runs, so the callback sees both. A null onReady
      // means nothing runs.
      dVar.rules = (second as RuleSet?)
      dVar.file = f
      dVar.onReady?.run()
    }

    override fun then(o: Any?): Task<Any?> {
      val cVar = (first as ConfigCache)
      val dVar = (second as ConfigSnapshot?)
      // The incoming value is only cast and not used.
      o as Void?
      synchronized(cVar) {
          // Replaces the cached task under the cache's lock. The returned task is a separate
          // completed task with the same snapshot.
          cVar.cachedTask = Tasks.forResult(dVar)
      }
      return Tasks.forResult(dVar)
    }

    override fun onFailure(e: Exception) {
      // The exception is ignored. The text from second is shown with its first letter in upper
      // case, so "timeout" shows "Timeout", an empty string stays empty and null clears the view.
      val p = (first as TextView)
      val m = (second as String?)
      p.text = when {
          m == null -> { null }
          m.isEmpty() -> { m }
          else -> { m[0].uppercaseChar() + m.substring(1) }
      }
    }

    override fun then(task: Task<Any?>): Any? = when(kind) {
      4 -> {
          val holder = (first as SharedHolder)
          // task.result throws if the task failed. The result must be an ActiveSession.
          val result: SessionBase = task.result as ActiveSession
          val config = holder.config as SessionConfig
          val request = (second as ViewRequest?)
          Tasks.forResult(result.prepare(request, config))
      }
      // Kind 21 records the fetch outcome. Success writes -1 and the fetch time in milliseconds, a
      // ThrottledFetchException writes 2, and any other exception writes 1. A failed task with no
      // exception writes nothing. fetchTime must be non-null on success.
      21 -> {
          val coordinator = (first as FetchCoordinator)
          val fetchTime = (second as Date?)

          if (task.isSuccessful) {
              val store = coordinator.metadataStore
              synchronized(store.lock) {
                  store.prefs.edit().putInt(
                      "last_fetch_status",
                      -1
                  ).putLong(
                      "last_fetch_time_in_millis",
                      fetchTime!!.time
                  ).apply()
              }
          } else {
              val exception = task.exception
              if (exception != null) {
                  if (exception is ThrottledFetchException) {
                      val store = coordinator.metadataStore
                      synchronized(store.lock) {
                          store.prefs.edit()
                              .putInt("last_fetch_status", 2)
                              .apply()
                      }
                  }
                  else {
                      val store = coordinator.metadataStore
                      synchronized(store.lock) {
                          store.prefs.edit()
                          .putInt("last_fetch_status", 1)
                          .apply()
                      }
                  }
              }
          }

          // Returns the task unchanged, so later steps see its original outcome.
          task
      }
      22 -> {
          // Kind 22 runs fetchIfNeeded with 0L and the optional map from second.
          val map = (second as HashMap<String, String>?)
          (first as FetchCoordinator).fetchIfNeeded(task, 0L, map)
      }
      23 -> connectRealtime(task)
      else -> {
          // Other kinds remove the key from second from the map under iVar's lock and return the
          // task as it is.
          val iVar = (first as com.google.firebase.messaging.i_2)
          val m = (second as String?)
          synchronized(iVar) {
              (iVar.b as IndexedMap<String?, Any?>).remove(m)
              task
          }
      }
    }

    // Abre o fluxo em tempo real; ao final fecha a conexão e decide entre nova tentativa ou falha definitiva.
    private fun connectRealtime(task: Task<Any?>): Any? {
        val client = (first as RealtimeClient)
        val connectionTask = (second as Task<*>)
        var responseCode: Int? = null
        var connection: HttpURLConnection? = null
        try {
            try {
                // A failed connection task becomes an IOException, so it takes the same logged
                // path as network errors.
                if (!connectionTask.isSuccessful) {
                    throw IOException(connectionTask.exception)
                }
                synchronized(client) {
                    // The flag stays true only while the connection is in use and is cleared in
                    // finally on every exit.
                    client.connectionRunning = true
                }
                connection = connectionTask.result as HttpURLConnection
                val code = connection.responseCode
                responseCode = code
                // Only a 200 sets retryCount to 8 and clears the backoff, and it does so before
                // the stream starts listening.
                if (code == 200) {
                    synchronized(client) {
                        client.retryCount = 8
                    }
                    client.metadata.setRealtimeBackoff(0, ConfigMetadataStore.NO_BACKOFF)
                    client.startAutoRefresh(connection).listen()
                }
            } catch (e: IOException) {
                // An IOException is only logged. If it happens before the code is read,
                // responseCode stays null, which counts as retryable below. Other exception types
                // escape after finally runs.
                Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e)
            }
        } finally {
            // The connection is closed even when it is null or listening ended with an error.
            RealtimeClient.closeConnection(connection)
            synchronized(client) {
                client.connectionRunning = false
            }
            val code = responseCode
            var retry = true
            // A null code or a retryable code records a failure time and schedules a retry. A
            // non-retryable code other than 200 reports the error and stops retrying. A
            // non-retryable 200 schedules a retry without recording a failure.
            if (code != null && !RealtimeClient.isRetryable(code)) {
                retry = false
            }
            if (retry) {
                client.recordFailedConnection(Date(System.currentTimeMillis()))
            }
            if (!retry && code != 200) {
                val s = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", code)
                // A 403 reads its message from the error stream, and any other non-retryable code
                // uses the formatted text. The listeners are told before retrying stops.
                val message = if (code == 403) RealtimeClient.readErrorMessage(connection!!.errorStream) else s
                client.propagateErrors(ServerErrorException(code!!, message, 0))
                client.stopRetrying()
            } else {
                client.scheduleRetry()
            }
        }
        // Unless an exception escapes, the result is always a completed null task, whatever the
        // outcome.
        return Tasks.forResult(null)
    }
}
