/*
 * Runs posted work by switching on arrangement and casting target to the type each branch needs,
 * with argument used as a step count, rotation, key or value. Branch 0 sizes checklist step views,
 * and branch 1 updates capture state for a new rotation. Branch 2 forwards to a batch handler, and
 * branch 3 calls u on the side sheet's child. Branch 4 releases a tracked target and its requests,
 * and any other value emits a value event.
 */
package app.callbacks

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.sidesheet.SideSheetBehavior
import com.renlaro.app.features.checklist.ChecklistSteps
import config.ConfigSource
import events.EventSink
import events.ValueEvent
import app.maps2.ViewModelLazyFactory
import handler.BatchHandler
import model.Request
import rotation.CaptureSession
import sync.RequestTracker
import sync.TargetManager
import sync.TargetRecord
import app.util4.CrashLogger
import kotlin.math.abs

// Runs one of several posted tasks, chosen by arrangement.
class DispatchRunnable(private val target: Any, private val argument: Int, private val arrangement: Int) : Runnable {

    override fun run() {
        when (arrangement) {
            0 -> {
                val steps = target as ChecklistSteps
                // Example: a width of 1000 with 20 padding on each side leaves 960. Four steps
                // with spacing 16 then get (960 - 48) / 4 = 228 each, unless maxStepWidth is
                // smaller.
                val availableWidth = steps.width - steps.paddingStart - steps.paddingEnd
                // Splits the free width over the steps, capped at the maximum step width
                val stepWidth = Math.min(
                    (availableWidth - (argument - 1) * steps.stepSpacing) / argument,
                    steps.maxStepWidth
                )
                for (view in steps.stepViews) {
                    val params = view.layoutParams as LinearLayout.LayoutParams
                    params.width = stepWidth
                    // A weight of 0 lets the fixed width apply instead of sharing leftover space
                    // between the step views.
                    params.weight = 0.0f
                    view.layoutParams = params
                }
            }

            1 -> {
                val owner = target as CaptureSession
                // Nothing is updated once the session is no longer active.
                if (owner.isActive.get()) {
                    val controller = owner.host.controller
                    val captureHost = controller.captureHost
                    if (captureHost.isReady(argument)) {
                        val request = captureHost.activeManager()
                        if (request != null) {
                            // The capture host's target is set only when the host is ready for
                            // this rotation and has an active manager. The value converted is the
                            // current value at index 0 of its source.
                            captureHost.state.target =
                                request.source.convert((captureHost.source as ConfigSource).valueAt(0))
                        }
                    }
                    val output = controller.captureOutput
                    // The previous rotation is read from the output source before the readiness
                    // check.
                    val combinedRotation = (output.source as ConfigSource).valueAt(0)
                    if (output.isReady(argument) && output.outputSize != null) {
                        val lastAngle = ViewModelLazyFactory.surfaceRotationToDegrees(combinedRotation)
                        val currentAngle = ViewModelLazyFactory.surfaceRotationToDegrees(argument)
                        // The output size is adjusted by the absolute difference between the old
                        // and new degree values, so 90 followed by 270 gives 180.
                        output.outputSize = CrashLogger.accumulate(abs(currentAngle - lastAngle), output.outputSize)
                    }
                    controller.analysisHost.isReady(argument)
                }
            }

            2 -> {
                val tracker = target as BatchHandler
                tracker.handle(argument)
            }

            3 -> {
                val behavior = target as SideSheetBehavior<View>
                val child = behavior.o.get() as View?
                if (child != null) {
                    behavior.u(child, argument, false)
                }
            }

            4 -> {
                val manager = target as TargetManager
                val targets = manager.targets
                val targetRecord = targets.get(argument) as TargetRecord?

                com.bumptech.glide.c_2.h(
                    targetRecord != null,
                    "Tried to release nonexistent target: %s",
                    argument
                )

                // Every request registered under this key is removed from the tracker before the
                // target itself is evicted.
                val requests = manager.requests.get(argument).iterator()
                val tracker = manager.tracker
                while (requests.hasNext()) {
                    val trackedRequest = requests.next() as Request
                    tracker.acquire().remove(trackedRequest)
                }

                val trackerHandle = tracker.acquire()
                // The record is evicted from the cache under the tracker handle's key. It is then
                // dropped from both the target map and the key set.
                val targetWithKey = targetRecord!!.withKey(trackerHandle.key())
                (trackerHandle.owner as RequestTracker).cache.evict(targetWithKey)

                targets.remove(argument)
                manager.keys.remove(targetRecord.key)
            }

            else -> {
                // Any unmatched arrangement emits argument as a ValueEvent with a null second
                // value.
                val sink = target as EventSink
                sink.channel.emit(ValueEvent(argument, null))
            }
        }
    }
}
