/*
 * Runs one of a dozen unrelated deferred jobs on a background or callback thread, picking the job
 * by the integer action code and casting the four untyped constructor arguments to whatever that
 * job needs. Each branch is self-contained: the arguments are cast, the job runs once, and no
 * state is shared between branches. Passing arguments of the wrong type for a given code fails
 * with a ClassCastException at the first cast. Codes 10 and 11 and every other value outside 0 to
 * 11 forward camera capture callbacks to a stored CaptureCallback.
 */
package app.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.view.PixelCopy
import android.view.Surface
import android.view.View
import android.view.Window

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import io.sentry.J_2
import io.sentry.l1
import io.sentry.android.core.w_2
import io.sentry.android.core.internal.util.g_2
import io.sentry.android.replay.p_2
import io.sentry.android.replay.r_2
import io.sentry.internal.debugmeta.c_2

import log.AndroidLog
import utility.AppUtils
import inference.MtmlInference
import inference.PredictionTaskType
import suggestions.PredictionModel
import suggestions.PredictionLogger
import suggestions.ButtonPredictionTracker
import results.ResultDispatcher
import results.ResultPayload
import preview.SurfaceTextureHolder
import preview.ScreenshotListener
import future.SurfaceListener
import windowhooks.WindowCallbackInstaller
import crashguard.CrashGuard
import sdk.ContextHolder
import process.ProcessCallback
import config.ConfigOptions
import taskdata.TaskResultData
import camera.CaptureListener
import camera.CaptureSessionHolder
import camera.CaptureRequestManager
import app.retry.DeferredAction
import events.EventEnvelope
import events.EventContext
import delivery.DeliveryCallback
import scheduling.EventScheduler
import transport.TransportFactory
import storage.BackgroundExecutor
import taskgroups.TaskGroup
import taskgroups.TaskFactory
import taskutil.TaskHelper
import dispatch.DispatchHandler

import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

import org.json.JSONObject

/**
 * Runs one of several deferred actions, selected by [action], on the given arguments.
 */
class ActionRunner(
  @JvmField val base: Any?,
  @JvmField val arg1: Any?,
  @JvmField val arg2: Any?,
  @JvmField val arg3: Any?,
  @JvmField val action: Int
) : Runnable {
  /**
   * Runs the job for action; the meaning and type of base, arg1, arg2 and arg3 differ in each
   * branch.
   */
  override fun run() {
    when (action) {
      0 -> {
        val t0 = base as EventSender
        val t1 = arg1 as c_2
        val t2 = arg2 as Executor
        val t3 = arg3 as ProcessCallback
        t0.process(t1, t2, t3)
      }

      1 -> {
        val viewData = base as JSONObject
        val buttonText = arg1 as String
        val tracker = arg2 as ButtonPredictionTracker
        val pathId = arg3 as String
        // The whole prediction is skipped while CrashGuard has the tracker class disabled.
        if (!CrashGuard.isDisabled(ButtonPredictionTracker::class.java)) {
          try {
            // The inner catch silently drops ordinary exceptions from prediction, while the outer
            // catch routes only non-Exception throwables such as Errors to CrashGuard.
            try {
              val appName = AppUtils.getAppName(ContextHolder.getApplicationContext()) as String
              // Lowercasing uses the default locale, so the same app name can yield different
              // features on devices with different locales.
              val lowerAppName = appName.lowercase(Locale.getDefault())
              val dense = PredictionModel.denseFeatures(lowerAppName, viewData)
              val textFeature = PredictionModel.textFeature(buttonText, tracker.activityName, lowerAppName)
              // With no dense features the model is not run and nothing is recorded for pathId.
              if (dense != null) {
                val predictions = MtmlInference.predict(
                  PredictionTaskType.MTML_APP_EVENT_PREDICTION,
                  arrayOf(dense),
                  arrayOf(textFeature)
                )
                if (predictions != null) {
                  // Only the first prediction is used because exactly one dense and one text
                  // feature row are passed in.
                  val predicted = predictions[0]
                  PredictionLogger.record(pathId, predicted)
                  // The label "other" is still recorded for pathId but never applied to the
                  // button.
                  if (predicted != "other") {
                    PredictionModel.applyPrediction(predicted, buttonText, dense)
                  }
                }
              }
            } catch (e: Exception) {
              // failures while predicting are ignored
            }
          } catch (e: Throwable) {
            CrashGuard.handle(e, ButtonPredictionTracker::class.java)
          }
        }
      }

      2 -> {
        val dispatcher = base as ResultDispatcher
        (arg2 as SessionController).tracker.clear()
        val payload = ResultPayload(arg1 as HashMap<*, *>, arg3 as HashMap<*, *>)
        dispatcher.consumer.accept(payload)
      }

      3 -> {
        val holder = base as SurfaceTextureHolder
        AndroidLog.debug("TextureViewImpl", "Safe to release surface.")
        // Completing the pending release first lets whoever waits on it proceed before the surface
        // is actually released.
        val pending = holder.pendingRelease
        if (pending != null) {
          pending.complete()
          holder.pendingRelease = null
        }
        (arg1 as Surface).release()
        // The identity checks clear the listener and request only if they are still the ones this
        // release was scheduled for, so a newer listener or request set in the meantime is kept.
        if (holder.surfaceListener === (arg2 as SurfaceListener?)) {
          holder.surfaceListener = null
        }
        if (holder.surfaceRequest === (arg3 as SurfaceRequest?)) {
          holder.surfaceRequest = null
        }
      }

      4 -> {
        val eventContext = arg1 as EventContext
        val backendName = eventContext.backendName
        val callback = arg2 as DeliveryCallback
        val event = arg3 as EventEnvelope
        val scheduler = base as EventScheduler
        val logger = EventScheduler.LOGGER
        try {
          val backend = scheduler.backendRegistry.get(backendName)
          // An unknown backend name is reported to the callback as an IllegalArgumentException
          // instead of being thrown.
          if (backend == null) {
            val message = "Transport backend '$backendName' is not registered"
            logger.warning(message)
            callback.onSchedule(IllegalArgumentException(message))
          } else {
            val decorated = (backend as TransportFactory).decorate(event)
            val guard = scheduler.guard
            // The decorated event is stored through a DeferredAction with code 6, handed to the
            // scheduler's guard.
            val storeAction = DeferredAction(scheduler, eventContext, decorated, 6)
            (guard as BackgroundExecutor).runGuarded(storeAction)
            // The callback reports success once runGuarded returns.
            callback.onSchedule(null)
          }
        } catch (e: Exception) {
          logger.warning("Error scheduling event " + e.message)
          callback.onSchedule(e)
        }
      }

      5 -> {
        val window = base as Window
        val decorView = window.peekDecorView()
        // Without a decor view, neither the window callback nor the installer runs.
        if (decorView != null) {
          window.callback = arg1 as Window.Callback?
          WindowCallbackInstaller.install(
            decorView,
            arg2 as ScreenshotListener,
            arg3 as w_2
          )
        }
      }

      6 -> {
        val view = base as View
        val cvs = arg1 as Canvas
        val logger = arg2 as J_2
        val latch = arg3 as CountDownLatch
        // The latch is counted down exactly once on each path, so a thread waiting on it is
        // released even when drawing fails.
        try {
          view.draw(cvs)
        } catch (e: Throwable) {
          try {
            logger.r(l1.ERROR, "Taking screenshot failed (view.draw).", e)
          } catch (e2: Throwable) {
            // If logging the draw failure itself throws, the latch is released before that error
            // propagates.
            latch.countDown()
            throw e2
          }
        }
        latch.countDown()
      }

      7 -> {
        val t1 = base as r_2
        val window = arg1 as Window
        val bmp = arg2 as Bitmap
        val recording = arg3 as View
        try {
          // Q is set to false before the copy is requested.
          t1.Q.set(false)
          val listener = p_2(
            t1,
            bmp,
            recording
          )
          PixelCopy.request(window, bmp, listener, t1.c.a)
        } catch (e: Throwable) {
          t1.b.logger
            .r(l1.WARNING, "Failed to capture replay recording", e)
          bmp.recycle()
        }
      }

      8 -> {
        val holder = base as CaptureRequestManager
        val listener = arg1 as CaptureListener
        // The listener is taken out of pendingListeners before its result task is built.
        holder.pendingListeners.remove(listener)
        val task = holder.buildResult(listener)
        val scope = arg2 as SessionScope
        // The scope is started before its container is wrapped in an already completed task, so
        // both tasks are joined by the TaskGroup.
        scope.start()
        val deferredTasks = listOf(task, TaskFactory.immediate(scope.container))
        val taskList = ArrayList(deferredTasks)
        val joinTask = TaskGroup(taskList, false, TaskHelper.defaultExecutor())
        // The joined result is delivered to arg3 on the default executor.
        joinTask.dispatch(arg3 as g_2, TaskHelper.defaultExecutor())
      }

      9 -> {
        val t = base as DispatchHandler
        val tcs = arg1 as TaskCompletionSource<*>
        val ctx = arg2 as Context
        val opts = arg3 as ConfigOptions
        try {
          val taskResult = tcs.getTask()
          // Tasks.await blocks this thread until the task finishes and throws
          // IllegalStateException if called on the main thread, so this job must run off it.
          val result = Tasks.await(taskResult) as TaskResultData
          t.handleTaskResult(ctx, result, opts)
        } catch (e: InterruptedException) {
          throw RuntimeException(e)
        } catch (e: ExecutionException) {
          throw RuntimeException(e)
        }
      }

      10 -> {
        // Completed captures are forwarded unchanged to the holder's stored callback.
        val params = (base as CaptureSessionHolder).params as CameraCaptureSession.CaptureCallback
        val session = arg1 as CameraCaptureSession
        val request = arg2 as CaptureRequest
        val result = arg3 as TotalCaptureResult
        params.onCaptureCompleted(
          session,
          request,
          result
        )
      }

      11 -> {
        val t0 = base as CaptureSessionHolder
        // Partial capture results are forwarded the same way as completed ones.
        val params = t0.params as CameraCaptureSession.CaptureCallback
        val session = arg1 as CameraCaptureSession
        val request = arg2 as CaptureRequest
        val result = arg3 as CaptureResult
        params.onCaptureProgressed(
          session,
          request,
          result
        )
      }

      else -> {
        // Every action value not matched above, not only 12, is treated as a capture failure, so
        // an unexpected code fails when arg3 is not a CaptureFailure.
        val params = (base as CaptureSessionHolder).params as CameraCaptureSession.CaptureCallback
        params.onCaptureFailed(
          arg1 as CameraCaptureSession,
          arg2 as CaptureRequest,
          arg3 as CaptureFailure
        )
      }
    }
  }
}
