/*
 * Builds or looks up one of many unrelated values from initialValue: view-model owners, storage
 * and preference stores, paging sources, serializer descriptors, a Firestore collection reference,
 * certificate lists, a video MediaFormat, a coroutine context and a scheduler. Every branch casts
 * initialValue to the type that its case expects, so pairing a value with the wrong index throws
 * ClassCastException at invoke time. The secondary constructor pins caseIndex to 11, so a
 * certificate producer always goes through the branch that guards against failed peer
 * verification.
 */
package app.payment.setup

import android.media.MediaCodec
import android.media.MediaFormat

import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModelStoreOwner

import builders.BuilderLambda
import chat.ChatSession
import comparators.SelectionComparator
import connections.SecureConnection
import coroutines.ContextName
import coroutines.Dispatcher
import coroutines.HandlerKey
import coroutines.RootJob
import descriptors.Descriptor
import descriptors.DescriptorImpl
import descriptors.ObjectKind
import encoders.ReplayEncoder
import engine.ClientEngine
import handlers.SilentHandler
import helpers.ContextHelpers
import helpers.DescriptorBuilders
import modules.ContextModule
import okhttpengine.OkHttpClientEngine
import options.OptionsAdapter
import pages.PageOwnerLambda
import pagingevents.CachedEventSource
import pagingevents.InsertEvent
import pagingevents.LoadKind
import pagingevents.PagingEvent
import pagingevents.RefreshTrigger
import panels.PanelOwnerLambda
import prefs.PrefsStore
import providers.ValueSource
import providers.ValueSourceImpl
import questions.QuestionHolder
import schedulers.IoScheduler
import screens.NestedScreenOwnerLambda
import screens.ScreenOwnerLambda
import serializers.DescriptorHashing
import serializers.SingletonSerializer
import sources.CompletedGigsSource
import sources.HomeItemsSource
import storage.LocalStorage
import views.ChildViewOwnerLambda
import views.ViewOwnerLambda

import com.google.firebase.firestore.FirebaseFirestore
import com.renlaro.app.core.data.model.response.Option
import com.renlaro.app.ui.gigs.CompletedGigsViewModel
import com.renlaro.app.ui.home.HomeViewModel
import com.renlaro.app.ui.personal.PersonalViewModel

import io.sentry.C1_2
import io.sentry.android.replay.capture.d_2
import io.sentry.android.replay.video.a_2
import io.sentry.l1
import io.sentry.z_2

import java.security.cert.X509Certificate
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

import javax.net.ssl.SSLPeerUnverifiedException

// Shared provider lambda; caseIndex selects what is produced from initialValue.
class ProviderLambda(private val initialValue: Any?, private val caseIndex: Int) :
    Function0<Any?> {

    // Wraps a certificate producer; a failed peer verification yields an empty list.
    constructor(producer: Function0<*>) : this(producer, 11)

    /**
     * The lambda holds only its two fields, so each invoke recomputes its result from
     * initialValue.
     */
    override fun invoke(): Any? {
        // Any index outside 0..28, including negatives, reaches else, which needs a ValueSource
        // that is a ValueSourceImpl and returns its computed value.
        return when (caseIndex) {
            // The owner cases (0, 5, 6, 13 and 16 to 21) only call another lambda and cast its
            // result. Cases 17 and 18 are identical, and so are 19 to 21.
            0 -> (initialValue as OwnerLambda).invoke() as ViewModelStoreOwner
            1 -> {
                val descriptor = initialValue as DescriptorImpl
                DescriptorHashing.hashCodeOf(descriptor, descriptor.typeParameterDescriptors)
            }
            2 -> {
                val context = (initialValue as ContextModule).context
                LocalStorage(context)
            }
            3 -> {
                val kind = ObjectKind.INSTANCE
                val typeParameters = arrayOf<Descriptor>()
                val serializer = initialValue as SingletonSerializer
                // Builds a descriptor named kotlin.Unit of object kind with no type parameters,
                // and passes the serializer on to a BuilderLambda with case 12.
                DescriptorBuilders.build("kotlin.Unit", kind, typeParameters, BuilderLambda(serializer, 12))
            }
            4 -> {
                val holder = initialValue as QuestionHolder
                val question = holder.question
                // Only the String entries of a List answer count. An answer that is not a list, or
                // a list with no strings, leaves selected null.
                val selected = (question.ans as? List<*>)
                    ?.filterIsInstance<String>()
                    ?.takeIf { it.isNotEmpty() }
                // Selected answers, if any, decide the order of the options
                val options: List<Option> = if (selected != null) {
                    (question.options ?: emptyList()).sortedWith(SelectionComparator(selected, 2))
                } else {
                    // Without selections the options keep their given order. Null options become
                    // an empty list in both branches.
                    question.options ?: emptyList()
                }
                OptionsAdapter(holder, options)
            }
            5 -> (initialValue as ScreenOwnerLambda).invoke() as ViewModelStoreOwner
            6 -> (initialValue as NestedScreenOwnerLambda).invoke() as ViewModelStoreOwner
            7 -> {
                val completedGigsViewModel = initialValue as CompletedGigsViewModel
                val repository = completedGigsViewModel.repository
                // A missing task-status entry is passed on as an empty string.
                val str = completedGigsViewModel.savedStateHandle.get<String>("com.renlaro.app.extras.TASK_STATUS")
                CompletedGigsSource(repository, str ?: "", completedGigsViewModel.tracker)
            }
            8 -> {
                // Only the first event in the snapshot is examined; an empty snapshot gives null.
                val event = (initialValue as CachedEventSource).cachedFlow.controller.events.snapshot()
                    .firstOrNull() as PagingEvent?
                var refreshEvent: InsertEvent? = null
                // The event is returned only when it is an InsertEvent of load type REFRESH; any
                // other event yields null.
                if (event != null && event is InsertEvent) {
                    if (event.loadType == LoadKind.REFRESH) {
                        refreshEvent = event
                    }
                }
                refreshEvent
            }
            9 -> {
                val refreshEvents = (initialValue as RefreshTrigger).refreshEvents
                // The Boolean returned by tryEmit is discarded, and this case always returns Unit.
                refreshEvents.tryEmit(Unit)
                Unit
            }
            10 -> {
                val session = initialValue as ChatSession
                val firestore = session.firestore as FirebaseFirestore
                // Points at the messages subcollection of the chat document named by chatId as
                // text; for example, chatId 42 gives chat/42/messages.
                firestore.collection("chat").document(session.chatId.toString()).collection("messages")
            }
            // Only SSLPeerUnverifiedException is caught; any other failure from the producer
            // propagates to the caller.
            11 -> try {
                (initialValue as Function0<*>).invoke() as List<*>
            } catch (unused: SSLPeerUnverifiedException) {
                emptyList<Any?>()
            }
            12 -> V_2.f(initialValue as ViewModelStoreOwner)
            13 -> (initialValue as PageOwnerLambda).invoke() as ViewModelStoreOwner
            14 -> {
                val homeViewModel = initialValue as HomeViewModel
                HomeItemsSource(null, homeViewModel.repository)
            }
            15 -> {
                val handshake = (initialValue as SecureConnection).handshake
                // Throws NullPointerException when the connection has no handshake. Each peer
                // certificate is cast to X509Certificate, and a certificate of another type
                // throws.
                handshake!!.peerCertificates().map { it as X509Certificate }
            }
            16 -> (initialValue as ViewOwnerLambda).invoke() as ViewModelStoreOwner
            17 -> (initialValue as ChildViewOwnerLambda).invoke() as ViewModelStoreOwner
            18 -> (initialValue as ChildViewOwnerLambda).invoke() as ViewModelStoreOwner
            19 -> (initialValue as PanelOwnerLambda).invoke() as ViewModelStoreOwner
            20 -> (initialValue as PanelOwnerLambda).invoke() as ViewModelStoreOwner
            21 -> (initialValue as PanelOwnerLambda).invoke() as ViewModelStoreOwner
            22 -> {
                val personalViewModel = initialValue as PersonalViewModel
                PrefsStore(personalViewModel.context)
            }
            23 -> kotlin.jvm.internal.j_2.k(initialValue as Array<Any?>)
            24 -> (initialValue as d_2).h_2
            25 -> {
                // A supplied executor is returned as is. Only a null one leads to creating a new
                // single-thread scheduled executor.
                val executor = initialValue as ScheduledExecutorService?
                executor ?: Executors.newSingleThreadScheduledExecutor(z_2(4))
            }
            26 -> {
                val encoder = initialValue as ReplayEncoder
                val config = encoder.config as a_2
                val options = encoder.options as C1_2
                // Starts from the configured bit rate and changes it only when the codec reports a
                // range that excludes it.
                var bitRate = config.e
                try {
                    val videoCapabilities = (encoder.codec as MediaCodec).codecInfo
                        .getCapabilitiesForType(config.f).videoCapabilities
                    // Example: with a supported range of 100000..2000000 and a configured rate of
                    // 5000000, clamp gives 2000000.
                    if (!videoCapabilities.bitrateRange.contains(bitRate)) {
                        options.logger.k(
                            l1.DEBUG,
                            "Encoder doesn't support the provided bitRate: $bitRate, the value will be clamped to the closest one"
                        )
                        bitRate = videoCapabilities.bitrateRange.clamp(bitRate)
                    }
                } catch (th: Throwable) {
                    // Any failure while reading the capabilities is logged, and the unclamped rate
                    // is kept.
                    options.logger.r(l1.DEBUG, "Could not retrieve MediaCodec info", th)
                }
                // Mime type, width and height come from the config. The frame rate is stored as a
                // float, and the key-frame interval is 6 seconds.
                val mediaFormat = MediaFormat.createVideoFormat(config.f, config.b, config.c)
                mediaFormat.setInteger("color-format", 2130708361)
                mediaFormat.setInteger("bitrate", bitRate)
                mediaFormat.setFloat("frame-rate", config.d.toFloat())
                mediaFormat.setInteger("i-frame-interval", 6)
                mediaFormat
            }
            27 -> {
                val job = RootJob(null)
                val key = HandlerKey.INSTANCE
                // A parentless root job is combined with a handler keyed by HandlerKey. The
                // engine's dispatcher and a context name are then added on top.
                val context = ContextHelpers.combine(job, SilentHandler(key))
                val engine = initialValue as ClientEngine
                context.plus((engine as OkHttpClientEngine).dispatcher.value as Dispatcher)
                    .plus(ContextName("ktor-okhttp-context"))
            }
            // Each invoke asks the IO scheduler for a view capped at 4 parallel tasks.
            28 -> IoScheduler.INSTANCE.limitedParallelism(4, null)
            else -> ((initialValue as ValueSource) as ValueSourceImpl).compute()
        }
    }
}
