/*
 * Implements one suspending two-argument function whose behaviour is chosen by caseId. Cases 0, 1
 * and 3 emit paging values into a FlowCollector, and case 2 builds the next paging Generation from
 * the previous one. Cases 4 to 6 and the else branch act as HTTP pipeline steps that pass a
 * subject on through a PipelineStep, and case 7 sends a request and validates its response. The
 * owner field holds a different type in each case, so owner and caseId must be paired by whoever
 * constructs it. Most cases return Unit; case 2 returns the new Generation and case 7 returns the
 * Call.
 */
package app.flow3

import android.util.Log
import app.coroutines.core.Jobs
import app.flow2.Generation
import app.flow2.PageData
import app.flow2.PageDataDefaults
import app.flow2.PageDataEvent
import app.flow2.PageEventTransform
import app.flow2.PageFlowHolder
import app.flow2.PageSnapshot
import app.flow2.PageState
import app.headerparse.HeaderParsing
import app.hints.HintReceiver
import app.http.call.Call
import app.http.client.Client
import app.http.content.QualityComparator
import app.http.errors.ExceptionUnwrapping
import app.http.negotiation.ContentNegotiationLogging
import app.http.negotiation.NegotiationConverter
import app.http.parsing.ContentTypeParser
import app.http.request.RequestBuilder
import app.http.response.Response
import app.http.response.ResponseContainer
import app.http.validation.RequestSender
import app.http.validation.RequestView
import app.http.validation.ResponseValidator
import app.http.validation.ValidationKeys
import app.http.validation.ValidatorLambda
import app.pagingsupport.PagingTag
import app.pipeline.PipelineStep
import app.receivers.UiReceiver
import app.text.CharsetDefaults
import java.nio.charset.Charset

/**
 * Each case casts owner and both arguments to its own expected types, so a mismatched owner or
 * argument fails with ClassCastException only when invoked.
 */
class PagingFlowLambda(
    private val owner: Any?,
    private val caseId: Int
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        // Any caseId other than 0 to 7 falls into the content negotiation branch.
        when (caseId) {
            0 -> {
                val collector = first as FlowCollector<Any?>
                // Here owner is a suspending mapping function, and the value it produces for
                // second is what gets emitted.
                val transform = owner as suspend (Any?) -> Any?
                collector.emit(transform(second))
            }
            1 -> {
                val collector = first as FlowCollector<Any?>
                // The owner tag is paired with the incoming PageData, so downstream collectors
                // receive PageDataEvent rather than bare page data.
                collector.emit(PageDataEvent(owner as PagingTag, second as PageData))
            }
            2 -> {
                val holder = owner as PageFlowHolder
                // A null previous generation means this is the first load, so state stays null and
                // the holder's initial key is used.
                val previous = first as Generation?
                val source = PageFlowHolder.createSource(
                    holder,
                    if (previous != null) previous.snapshot.source else null
                )
                var state: PageState? = if (previous == null) null else previous.snapshot.currentState()
                // Falls back to the previous generation's state when the current one has no pages or no position
                val pages = state?.pages
                // For example, if the live snapshot reports no pages but previous.state still has
                // pages, the new generation restarts from previous.state instead.
                if ((pages == null || pages.isEmpty()) && previous != null) {
                    val lastState = previous.state
                    if (lastState != null && lastState.pages.isNotEmpty()) {
                        state = lastState
                    }
                }
                // This check runs after the pages fallback, so a state chosen there can still be
                // replaced if it has no position.
                if (state?.position == null && previous != null) {
                    val lastState = previous.state
                    if (lastState?.position != null) {
                        state = lastState
                    }
                }
                // The source decides the refresh key from the chosen state, and a null key is
                // passed on as is; it is logged only when debug logging is enabled for the Paging
                // tag.
                val key = if (state == null) {
                    holder.initialKey
                } else {
                    val refreshKey = source.getRefreshKey(state)
                    if (refreshKey == null && Log.isLoggable("Paging", Log.DEBUG)) {
                        Log.d("Paging", "Refresh key null returned from PagingSource $source", null)
                    }
                    refreshKey
                }
                // Both old jobs are cancelled only after the state and refresh key have been read
                // from the previous generation.
                if (previous != null) {
                    previous.snapshot.job.cancel(null)
                }
                if (previous != null) {
                    previous.job.cancel(null)
                }
                val snapshot = PageSnapshot(
                    key,
                    source,
                    holder.config,
                    holder.retryEvents.flow as EventFlow,
                    state,
                    holder::refresh
                )
                // Each generation gets a fresh job, which the next call of this case cancels.
                return Generation(snapshot, state, Jobs.create())
            }
            3 -> {
                val collector = first as FlowCollector<Any?>
                val generation = second as Generation
                val snapshot = generation.snapshot
                val holder = owner as PageFlowHolder
                // Snapshot page events pass through PageEventTransform before being wrapped with a
                // retry receiver and a hint receiver bound to this generation's snapshot.
                val events = TransformedFlow(snapshot.pageEvents, PageEventTransform(2, null), 2)
                val receiver = UiReceiver(holder, holder.retryEvents)
                val hints = HintReceiver(generation.snapshot, 25)
                collector.emit(PageData(events, receiver, hints, PageDataDefaults.initial))
            }
            4 -> {
                val context = first as PipelineStep
                val subject = second
                // The error message reports the unexpected subject together with its runtime
                // class.
                if (subject !is Call) {
                    throw IllegalStateException(
                        "Error: HttpClientCall expected, but found $subject(${subject!!::class})."
                    )
                }
                // The call's raw response runs through the client's receive pipeline, and the
                // result is stored as the call's current response before the call is passed on.
                val response = (owner as Client).receivePipeline.execute(Unit, subject.response()) as Response
                subject.currentResponse = response
                context.proceedWith(subject)
            }
            5 -> {
                val validator = owner as ResponseValidator
                val context = first as PipelineStep
                val content = second
                try {
                    (context.context as RequestBuilder).attributes
                        .computeIfAbsent(ValidationKeys.attributeKey, ValidatorLambda(validator, 0))
                    context.proceedWith(content)
                } catch (e: Throwable) {
                    val cause = ExceptionUnwrapping.unwrap(e)
                    val request = RequestView(context.context as RequestBuilder)
                    ResponseValidator.processException(validator, cause, request)
                    throw cause
                }
            }
            6 -> {
                val context = first as PipelineStep
                val container = second as ResponseContainer
                try {
                    context.proceedWith(container)
                } catch (e: Throwable) {
                    val cause = ExceptionUnwrapping.unwrap(e)
                    val request = (context.context as Call).request()
                    ResponseValidator.processException(owner as ResponseValidator, cause, request)
                    throw cause
                }
            }
            7 -> {
                val sender = first as RequestSender
                val request = second as RequestBuilder
                // The call is returned only after validateResponse has run on its response.
                val call = sender.execute(request) as Call
                ResponseValidator.validateResponse(owner as ResponseValidator, call.response())
                return call
            }
            else -> {
                val context = first as PipelineStep
                val container = second as ResponseContainer
                val typeInfo = container.typeInfo
                val responseHeaders = (context.context as Call).response().headers()
                val contentTypeHeader = responseHeaders.get("Content-Type")
                val contentType = if (contentTypeHeader != null) {
                    ContentTypeParser.parse(contentTypeHeader)
                } else {
                    null
                }
                // When the header is absent or parses to null, the step returns without proceeding
                // and leaves the container unchanged.
                if (contentType == null) {
                    ContentNegotiationLogging.logger.trace(
                        "Response doesn't have \"Content-Type\" header, skipping ContentNegotiation plugin"
                    )
                    return Unit
                }
                val call = context.context as Call
                val requestHeaders = call.request().headers()
                val defaultCharset = CharsetDefaults.fallback
                // First acceptable charset from Accept-Charset in comparator order; "*" means the default
                var charset: Charset? = null
                // If no listed name is "*" or a supported charset, charset stays null and
                // defaultCharset is used in the conversion below.
                for (headerValue in HeaderParsing.parseHeaderValue(requestHeaders.get("Accept-Charset"))
                    .sortedWith(QualityComparator())) {
                    val name = headerValue.value
                    if (name == "*") {
                        charset = defaultCharset
                        break
                    }
                    if (Charset.isSupported(name)) {
                        charset = Charset.forName(name)
                        break
                    }
                }
                // A null result from the converter ends the step without proceeding.
                val result = (owner as NegotiationConverter).convertResponse(
                    call.request().url(),
                    typeInfo,
                    container.body,
                    contentType,
                    charset ?: defaultCharset
                ) ?: return Unit
                // The converted body replaces the original one, and the original typeInfo is kept.
                context.proceedWith(ResponseContainer(typeInfo, result))
            }
        }

        // This is the shared result for every case that does not return earlier.
        return Unit
    }
}
