package app.flow2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.receiveAsFlow

internal class FlowCollectTask(
    private val channel: ReceiveChannel<Any?>,
    private val sink: EventSink,
) {
    // Forwards every element received from the channel to the sink within the given scope.
    suspend fun collect(scope: CoroutineScope) {
        // Collection suspends until the channel is closed or the scope is cancelled; each element
        // goes to SinkCollector, which also gets the scope.
        channel.receiveAsFlow().collect(SinkCollector(sink, scope))
    }
}
