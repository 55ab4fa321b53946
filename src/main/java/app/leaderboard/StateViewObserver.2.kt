// StateViewObserver's members that serve library internals (kotlinx.coroutines' channel and
// first-value collectors, Paging's page-event producer, a held-state relay), moved here unchanged:
// they use the libraries' internal types, which no served public member offers. Not built.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
import app.relay.ValueRelay
import app.state.HeldState
import app.state.StateHolder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import androidx.paging.PageEvent
import androidx.paging.SimpleProducerScope
import kotlin.jvm.internal.Ref
    /**
     * A bare SendChannel gets case 11, which forwards every value, null included, to that channel.
     */
    constructor(channel: SendChannel<*>) : this(channel, 11)
            4 -> {
                // null values travel through the channel as the NULL marker
                (owner as ProducerScope<Any>).channel.send(value ?: NULL)
            }
            // The ObjectRef keeps only the first value, since the exception ends collection before
            // a second emit.
            5 -> {
                (owner as Ref.ObjectRef<Any?>).element = value
                // stops the collection after the first value
                throw AbortFlowException(this)
            }
            10 -> {
                collectState(value as ic.s_2)
            }
            /**
             * Null is sent as is here, unlike case 4's NULL marker.
             */
            11 -> {
                (owner as SendChannel<Any?>).send(value)
            }
            12 -> {
                sendPageEvent(value as PageEvent<*>)
            }
            /**
             * trySend never suspends; a signal the channel cannot take is dropped.
             */
            13 -> {
                (owner as Channel<Unit>).trySend(value as Unit)
            }
            else -> {
                (owner as StateHolder).state.set(value as HeldState)
            }
    suspend fun sendPageEvent(event: PageEvent<*>) {
        // Sending to a closed scope is expected once the consumer is gone, and must not end the
        // upstream flow.
        try {
            (owner as SimpleProducerScope<PageEvent<*>>).channel.send(event)
        } catch (e: ClosedSendChannelException) {
            // the channel may already be closed; the event is dropped
        }
    }
    suspend fun collectState(value: ic.s_2) {
        // In this case the owner has to be a ValueRelay, or the cast throws.
        val relay = owner as ValueRelay
        // The value goes to the flow first and then to the handler, so flow collectors see it
        // before the handler runs; a suspended emit also holds up the handler.
        relay.flow.emit(value)
        relay.handler.handle(value)
    }
