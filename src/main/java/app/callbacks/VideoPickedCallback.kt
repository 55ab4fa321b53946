/*
 * Acts as a single-argument callback that switches on callbackType, casts target and input to the
 * types each case needs, and mostly returns Unit. Cases cover session replay segments, failing a
 * waiting continuation, and finishing or navigating activities. Others install plugins, update
 * paging load states, and accept picked files under a size limit. The rest build serialization
 * descriptors, capitalize text, handle locations, show a QR code, update the leaderboard and clean
 * up a file store. Cases 26, 13 and 11 return strings, and any type outside 0..28 returns a
 * SuccessListener's result.
 */
package app.callbacks

import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import attributes.ContextScope
import channels.ChannelHolder
import client.ScopeContext
import client.ScopeFactory
import com.renlaro.app.features.checklist.GigChecklistActivity
import com.renlaro.app.features.leaderboard.LeaderboardViewModel
import com.renlaro.app.features.pdfviewer.PdfViewerActivity
import com.renlaro.app.features.referralcode.ReferFriendsActivity
import com.renlaro.app.ui.activity.TaskSubmittedActivity
import com.renlaro.app.ui.paymentaccount.ConnectBankAccountActivity
import com.renlaro.app.ui.paymentaccount.ConnectMobileMoneyAccountActivity
import app.adapter.AlertDialogBuilder
import crash.CrashReporter
import datastore.FailureMessage
import datastore.FileStore
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorKinds
import descriptors.ElementLabels
import descriptors.NoOpBuilder
import dialog.AlertParams
import app.localization.ApiResponse
import flow.SignalChannel
import footer.LoadStateTracker
import app.gig.ui.CompletedGigsFragment
import gigs.GigsPagerFragment
import app.location.LocationHelper
import app.location.LocationTracker
import http.HttpConnection
import images.ImageRequests
import io.sentry.android.replay.ReplayIntegration
import kotlinx.coroutines.launch
import app.leaderboard.LeaderboardFragment
import media.UriUtils
import app.flow2.CollectingScope
import app.flow2.CombinedLoadStates
import paging.StateDispatcher
import plugins.Feature
import plugins.FeatureRegistry
import polymorphic.PolymorphicSerializer
import app.question.ui.NameAndMediaQuestionItem
import app.question.ui.SuccessListener
import serializers.EnumMapping
import serializers.StringSerializer
import serializers.TripleSerializer
import timber.log.Timber
import util.DescriptorFactory
import values.ResultValue
import java.io.File
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

// Single-argument callback whose work is chosen by callbackType.
class VideoPickedCallback(private val target: Any, private val callbackType: Int) :
    Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        // -1 is Activity.RESULT_OK, which is used as the result in case 0.
        val int = -1
        when (callbackType) {
            28 -> {
                val timestamp = input as Date
                val replayIntegration = target as ReplayIntegration

                val captureStrategy = replayIntegration.Q
                if (captureStrategy != null) {
                    // The segment id is advanced by one before the timestamp is passed on, so
                    // segment 4 becomes 5.
                    val nextSegmentId =
                        (captureStrategy as io.sentry.android.replay.capture.d_2).j() + 1
                    captureStrategy.n(nextSegmentId)
                }
                val currentStrategy = replayIntegration.Q
                if (currentStrategy != null) {
                    (currentStrategy as io.sentry.android.replay.capture.d_2).p(timestamp)
                }
                return Unit
            }

            27 -> {
                val throwable = input as Throwable?
                if (throwable != null) {
                    val cont = target as io.ktor.utils.io.jvm.javaio.c_2
                    cont.b.resumeWith(Result.failure(throwable))
                }
                return Unit
            }

            26 -> {
                // The identity check keeps a collection that contains itself from recursing when
                // printed. A null element prints as "null".
                return if (input === this.target) "(this Collection)" else input.toString()
            }

            25 -> {
                val activity = target as ConnectMobileMoneyAccountActivity
                activity.finish()
                return Unit
            }

            24 -> {
                val activity = target as ConnectBankAccountActivity
                activity.finish()
                return Unit
            }

            23 -> {
                val context = input as ScopeContext
                val all = context.registry.get(FeatureRegistry.key, ScopeFactory.INSTANCE) as ContextScope
                val feature = target as Feature<Any, Any>
                // The feature's config entry must exist, or !! throws. The created instance is
                // installed into the context and then stored under the feature key in the
                // registry's scope.
                val pluginConfig = context.config.elements.get(feature.key)!!
                val instance = feature.create(pluginConfig as Function1<Any?, Unit>)
                feature.install(instance, context)
                all.put(feature.key, instance)
                return Unit
            }

            22 -> {
                (target as HttpConnection).broken = true
                return Unit
            }

            21 -> {
                val loadStates = input as CombinedLoadStates
                val tracker = target as LoadStateTracker
                // Only the append state matters here. The single footer item at position 0 is
                // removed, inserted or changed, depending on whether the old and new states show
                // an item.
                val newState = loadStates.append

                if (tracker.state != newState) {
                    val had = LoadStateTracker.hasItem(tracker.state)
                    val has = LoadStateTracker.hasItem(newState)
                    if (had && !has) {
                        tracker.callback.onRemoved(0, 1)
                    } else if (has && !had) {
                        tracker.callback.onInserted(0, 1)
                    } else if (had && has) {
                        tracker.notifyItemChanged(0)
                    }
                    // The state is stored only after notifying, so hasItem above compares against
                    // the previous state.
                    tracker.state = newState
                }
                return Unit
            }

            20 -> {
                val channel = target as CollectingScope
                channel.collector.update(false, null)
                return Unit
            }

            19 -> {
                val holder = target as ChannelHolder
                (holder.channel as SignalChannel).trySend(null)
                return Unit
            }

            18 -> {
                val newState = input as CombinedLoadStates
                val dispatcher = target as StateDispatcher

                // When the check is true, any pending task is removed, the latest state is stored
                // and the task is reposted, so older queued states are never delivered. Otherwise
                // listeners are called directly.
                val current = dispatcher.mainThreadCheck.current() as Boolean
                if (!current) {
                    for (callback in dispatcher.listeners) {
                        callback.invoke(newState)
                    }
                } else {
                    val handler = dispatcher.handler.value as Handler
                    val task = dispatcher.dispatchTask
                    handler.removeCallbacks(task)
                    (task.argument as AtomicReference<Any?>).set(newState)
                    handler.post(task)
                }
                return Unit
            }

            17 -> {
                val fragment = target as GigsPagerFragment
                GigsPagerFragment.updatePage(fragment, fragment.binding.gigsVp.currentItem)
                return Unit
            }

            16 -> {
                val it = input as String?
                val fragment = target as CompletedGigsFragment
                // The adapter refreshes only when the status matches this fragment's and it has
                // not loaded yet.
                if (it == fragment.taskStatus && !fragment.hasLoaded) {
                    val gigsAdapter = fragment.completedGigsAdapter
                    gigsAdapter.refresh()
                }
                return Unit
            }

            15 -> {
                val path = input as String
                val file = File(path)
                val sizeInMb: Double
                if (file.exists()) {
                    // 1048576 bytes is one mebibyte, so a 150,000,000-byte file is about 143 MB. A
                    // missing file counts as 0 and is accepted.
                    sizeInMb = file.length().toDouble() / 1048576
                } else {
                    sizeInMb = 0.0
                }

                val questionItem = target as NameAndMediaQuestionItem
                // Files over 100 MB are rejected with a dialog
                if (sizeInMb > 100.0) {
                    val activity = questionItem.context

                    // The dialog shows only when the activity is at least CREATED. Otherwise the
                    // oversized file is dropped without feedback.
                    if (activity.lifecycle.currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
                        val builder = AlertDialogBuilder(activity)
                        builder.setTitle(2131886793)
                        val message = activity.getString(2131886321, 100)
                        (builder.params as AlertParams).message = message
                        builder.setPositiveButton(2131886162, null)
                        builder.show()
                    }
                } else {
                    questionItem.selectedFiles.add(File(path))
                    questionItem.updateList()
                    // The answer receives the whole list, including files picked earlier.
                    questionItem.answer.setAns(questionItem.selectedFiles)

                    try {
                        // If resolving the names throws, the exception is reported and the view is
                        // still refreshed below.
                        val mediaFileNames = UriUtils.resolveList(Uri.fromFile(File(path)))
                        questionItem.context.lifecycleScope.launch {
                            questionItem.loadFileNames(mediaFileNames)
                        }
                    } catch (e: Exception) {
                        CrashReporter.instance().logException(e)
                    }
                    questionItem.refreshView()
                }

                return Unit
            }

            14 -> {
                val desc = input as DescriptorBuilder
                val d = target as TripleSerializer<Any, Any, Any>

                // The element order first, second, third defines the triple's descriptor layout.
                desc.element("first", d.first.descriptor)
                desc.element("second", d.second.descriptor)
                desc.element("third", d.third.descriptor)
                return Unit
            }

            13 -> {
                val index = (input as Number).toInt()
                val d = target as EnumMapping
                // Builds "name: serialName" for the element at index. An out-of-range index
                // throws.
                return d.names[index] + ": " + d.descriptorAt(index).serialName()
            }

            12 -> {
                return Unit
            }

            11 -> {
                val index = (input as Number).toInt()
                val d = target as ElementLabels
                return d.names[index] + ": " + d.descriptors[index].serialName()
            }

            10 -> {
                val desc = input as DescriptorBuilder
                val d = target as PolymorphicSerializer<*>
                // A polymorphic value is described as a type string plus a value element whose
                // serial name embeds the base class.
                desc.element("type", StringSerializer.descriptor)
                desc.element(
                    "value",
                    DescriptorFactory.build(
                        "kotlinx.serialization.Polymorphic<" + d.baseClass.e() + ">",
                        DescriptorKinds.VALUE,
                        emptyArray<Descriptor>(),
                        NoOpBuilder.INSTANCE
                    )
                )
                return Unit
            }

            9 -> {
                var text = input as String
                // Only the first character is upper-cased, so "pending" becomes "Pending". An
                // empty string is set unchanged.
                if (text.length > 0) {
                    val firstChar = Character.toUpperCase(text[0])
                    val rest = text.substring(1)
                    text = firstChar.toString() + rest
                }
                (target as TextView).text = text
                return Unit
            }

            8 -> {
                (target as TaskSubmittedActivity).navigateBack()
                return Unit
            }

            7 -> {
                // Null locations are ignored.
                val handleLocation = input as Location?

                if (handleLocation != null) {
                    (target as LocationTracker).handleLocation(handleLocation)
                }
                return Unit
            }

            6 -> {
                Timber.c.i("GPS setting is enabled")

                // If the callback is null, only the log line is written.
                val callback = (target as LocationHelper).callback as Function0<*>?

                callback?.invoke()
                return Unit
            }

            5 -> {
                val qrCode = input as Bitmap?

                val activity = target as ReferFriendsActivity
                // A bitmap is loaded into the QR image view. A null bitmap shows a dialog that
                // cannot be cancelled, whose button is handled by UriPathResolver with kind 2.
                if (qrCode != null) {
                    val request = (com.bumptech.glide.b_2.b(activity).f(activity) as ImageRequests)
                        .t()
                        .I(qrCode)
                    request.G(activity.binding.qrCodeIv)
                } else {
                    val builder = AlertDialogBuilder(activity)
                    builder.setTitle(2131886791)
                    builder.setMessage(2131886356)
                    builder.setPositiveButton(
                        2131886162,
                        UriPathResolver(activity, 2)
                    )
                    (builder.params as AlertParams).cancelable = false
                    builder.show()
                }
                return Unit
            }

            4 -> {
                val show = input as Boolean

                if (show) {
                    (target as PdfViewerActivity).showDialog()
                } else {
                    (target as PdfViewerActivity).dismissDialog()
                }
                return Unit
            }

            3 -> {
                val throwable = input as Throwable?

                val store = target as FileStore

                // The failure is offered as a message only when present. The file path is removed
                // from the active set in either case, under the shared lock.
                if (throwable != null) {
                    val message = FailureMessage(throwable)
                    store.messages.offerMessage(null, message)
                }

                synchronized(FileStore.lock) {
                    FileStore.activeFiles.remove(store.file().absolutePath)
                }
                return Unit
            }

            2 -> {
                val items = input as List<*>
                (target as LeaderboardViewModel).leaderboardItems.k(items)
                return Unit
            }

            1 -> {
                val items = input as List<*>
                val fragment = target as LeaderboardFragment

                val adapter = fragment.leaderboardAdapter
                adapter.items = items
                adapter.notifyItemChanged(0)
                return Unit
            }

            0 -> {
                val response = input as ApiResponse<*>
                // A null or false value leaves the activity open. Only true sets result -1 and
                // finishes.
                if (response.getValue() == true) {
                    (target as GigChecklistActivity).setResult(int)
                    (target as GigChecklistActivity).finish()
                }
                return Unit
            }

            else -> {
                // Any other type returns the listener's result cast to ResultValue.
                val callback = target as SuccessListener<*>
                return callback.result as ResultValue
            }
        }
    }
}
