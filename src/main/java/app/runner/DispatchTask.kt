/*
 * Wraps one deferred action per instance as a Runnable, so callers can hand a prepared action to
 * an executor, handler or view queue and have it performed later on that thread. run switches on
 * kind and casts target and argument to the types that kind expects, so a task built with the
 * wrong objects fails with ClassCastException only when it executes. The actions cover engine
 * transports (polling, XHR callbacks, websockets), packet sending, IPC connection setup and
 * timeouts, list diff results, swipe dispatch, activity recreation, font and observer callbacks,
 * and render caching. Some kinds chain: a pause task builds an on-paused task that points back at
 * itself, and a swipe task reposts itself until its animations settle. Polled payloads are split
 * into packets, and binary chunks go through the private base64 state machine.
 */
package app.runner

import android.app.Application
import android.content.BroadcastReceiver
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.IBinder
import android.os.RemoteException
import android.os.StrictMode
import android.util.Log
import buffer.ByteSequence
import client.ClientEngine
import compat.ActivityRecreator
import compat.CacheManager
import compat.RecreationCallbacks
import diff.DiffTask
import dispatch.PacketCallback
import emitter.Listener
import engine.EngineException
import engine.EngineSocket
import engine.Transport
import errors.IpcException
import executors.WorkerThreadFactory
import fonts.FontCallbackHolder
import functional.Consumer
import functions.Callback
import handlers.RequestHandler
import io.sentry.C1_2
import io.sentry.android.core.H_2
import io.sentry.android.core.NetworkBreadcrumbsIntegration
import io.sentry.l1
import ipc.ConnectionTask
import ipc.IpcConnection
import ipc.IpcRequest
import java.nio.charset.Charset
import java.util.Collections
import java.util.PriorityQueue
import java.util.TreeMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import logging.Logs
import messaging.MessengerWrapper
import observe.Observation
import observe.ObserverHub
import pages.RenderedPart
import parser.Base64Codec
import parser.Packet
import parser.PacketParser
import recycler.DiffResult
import recycler.ListDiffer
import recycler.RecoverAnimation
import recycler.SwipeTouchHelper
import rendering.RenderHandler
import requests.Request
import sdk.IntegrationRegistry
import transports.PauseListener
import transports.Polling
import transports.WebSocketTransport
import transports.XhrCallback
import typefaces.FontCallback
import websocket.WebSocketHandler

/**
 * A [Runnable] that performs one of several small deferred actions, selected by [kind]
 * and applied to [target] and [argument].
 */
class DispatchTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    // The swipe's direction, handed to the swipe callback (KIND_SWIPE_DISPATCH only).
    private var direction = 0

    // Same as the primary constructor, with target and argument given in the other order.
    constructor(kind: Int, argument: Any?, target: Any?, swapped: Boolean) : this(kind, target, argument)

    /**
     * Observer tasks start with an empty reference; run delivers only what the reference holds at
     * the moment it executes, and does nothing while it still holds null.
     */
    constructor(observerHub: ObserverHub) :
        this(KIND_NOTIFY_OBSERVERS, observerHub, AtomicReference<Any?>(null))

    /**
     * direction is stored only here, so only tasks built through this constructor pass a nonzero
     * direction to onSwiped.
     */
    constructor(helper: SwipeTouchHelper, animation: RecoverAnimation, direction: Int) :
        this(KIND_SWIPE_DISPATCH, helper, animation) {
        this.direction = direction
    }

    /**
     * Each branch reads target and argument as the types its kind expects. Kind values without
     * their own branch fall through to the render-part branch at the end.
     */
    override fun run() {
        when (kind) {
            // Both BlurWorker kinds undo an earlier registration, so the argument must be the same
            // callback or receiver object that was registered.
            KIND_UNREGISTER_NETWORK_CALLBACK ->
                (target as BlurWorker).connectivityManager
                    .unregisterNetworkCallback(argument as ConnectivityManager.NetworkCallback)
            KIND_UNREGISTER_RECEIVER ->
                (target as BlurWorker).context.unregisterReceiver(argument as BroadcastReceiver)
            // Text and binary payloads are both wrapped as "message" packets; only the data type
            // differs.
            KIND_SEND_TEXT ->
                (target as ClientEngine).sendPacket(Packet("message", argument as String))
            KIND_SEND_BINARY ->
                (target as ClientEngine).sendPacket(Packet("message", argument as ByteArray))
            KIND_WAIT_FOR_UPGRADE -> {
                // target is an array whose first element is registered as a one-shot listener for
                // both the upgrade and the upgradeError event, so the same listener hears either
                // outcome.
                val listeners = target as Array<Listener>
                val listener = listeners[0]
                val socket = argument as EngineSocket
                socket.once("upgrade", listener)
                socket.once("upgradeError", listeners[0])
            }
            KIND_SEND_OVER_TRANSPORT -> {
                val transport = target as Transport
                // Writing is allowed only in readyState 2, which the poll branch below names OPEN;
                // any other state throws instead of queueing the packets.
                if (transport.readyState != 2) {
                    throw RuntimeException("Transport not open")
                }
                transport.write(argument as Array<Packet>)
            }
            KIND_RUN_ON_WORKER -> {
                val factory = target as WorkerThreadFactory
                // With penaltyDeath, any network call on the thread running this task ends the
                // process, so a flagged factory turns such calls into hard failures. The policy
                // applies to the current thread only.
                if (factory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
                    )
                }
                // Throwables from the job are caught so the worker thread keeps running; they are
                // logged only when the tag is loggable at ERROR and are otherwise dropped.
                try {
                    (argument as Runnable).run()
                } catch (t: Throwable) {
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Logs.error("GlideExecutor", "Request threw uncaught throwable", t)
                    }
                }
            }
            // target is the pause task that created this one, and its argument is the Runnable to
            // call once the transport is paused. readyState 4 is the state named PAUSED below.
            KIND_ON_PAUSED -> {
                Polling.logger.fine("paused")
                (argument as Polling).readyState = 4
                ((target as DispatchTask).argument as Runnable).run()
            }
            // argument must be the Runnable to run once pausing completes; the on-paused task
            // reaches it through this task, which it receives as its target.
            KIND_PAUSE_POLLING -> {
                val polling = target as Polling
                polling.readyState = 4
                val onPaused = DispatchTask(KIND_ON_PAUSED, this, polling)
                val pollingNow = polling.isPolling
                // With no poll in flight and writes drained, the pause completes at once on this
                // thread.
                if (!pollingNow && polling.writable) {
                    onPaused.run()
                } else {
                    // Counts the events still awaited before the transport may pause.
                    val total = intArrayOf(0)
                    if (pollingNow) {
                        Polling.logger.fine("we are currently polling - waiting to pause")
                        // Each pending condition adds one to the shared counter and registers a
                        // one-shot listener holding it, so with both a poll and a write pending
                        // the counter is 2 and both listeners share onPaused.
                        total[0]++
                        polling.once("pollComplete", PauseListener(total, onPaused, 0))
                    }
                    if (!polling.writable) {
                        Polling.logger.fine("we are currently writing - waiting to pause")
                        total[0]++
                        polling.once("drain", PauseListener(total, onPaused, 1))
                    }
                }
            }
            // Only the first element of the callback's argument array is forwarded as the headers.
            KIND_XHR_RESPONSE_HEADERS ->
                (target as XhrCallback).transport.emit("responseHeaders", (argument as Array<*>)[0])
            KIND_XHR_POST_ERROR -> {
                val args = argument as Array<*>
                var error: Exception? = null
                // A cause is taken only when the first argument is an Exception; anything else, or
                // an empty array, gives an EngineException with a null cause.
                if (args.isNotEmpty()) {
                    val first = args[0]
                    if (first is Exception) {
                        error = first
                    }
                }
                (target as XhrCallback).transport.emit("error", EngineException("xhr post error", error))
            }
            KIND_XHR_POLL_DATA -> {
                val args = argument as Array<*>
                // A null first element or an empty array gives a null payload, which is treated
                // like an empty one below.
                val data = if (args.isNotEmpty()) args[0] else null
                val transport = (target as XhrCallback).transport
                val payload = data as String?
                val level = Level.FINE
                val logger = Polling.logger
                if (logger.isLoggable(level)) {
                    logger.fine("polling got data $payload")
                }
                // Every decoded packet goes through this callback; a false return stops decoding
                // the remaining chunks.
                val callback = PacketCallback(transport, 19)
                val errorPacket = PacketParser.errorPacket
                // A null or empty payload skips decoding and delivers the parser's error packet
                // once.
                if (payload != null && payload.length != 0) {
                    // Packets in a payload are separated by the record separator; a leading 'b'
                    // marks base64-encoded binary data.
                    for (chunk in payload.split('\u001e').dropLastWhile { it.isEmpty() }) {
                        // For a binary chunk only the characters after the leading 'b' are
                        // decoded; they become bytes in the platform default charset before base64
                        // decoding.
                        val packet = if (chunk[0] == 'b') {
                            val bytes = chunk.substring(1).toByteArray(Charset.defaultCharset())
                            Packet("message", decodeBase64(bytes))
                        } else {
                            PacketParser.decodePacket(chunk)
                        }
                        // A chunk that decodes to the same type and data as the error packet
                        // delivers that packet and ends the loop, so any later chunks are ignored.
                        if (errorPacket.type == packet.type && (errorPacket.data as String) == packet.data) {
                            callback.call(errorPacket)
                            break
                        }
                        if (!callback.call(packet)) {
                            break
                        }
                    }
                } else {
                    callback.call(errorPacket)
                }
                // In state 3 (CLOSED) the polling flag and events are left alone. Otherwise the
                // flag is cleared and pollComplete is emitted, the event a pending pause waits on;
                // the next poll starts only while the state is still 2, so a transport paused
                // meanwhile (4) just logs "PAUSED".
                if (transport.readyState != 3) {
                    transport.isPolling = false
                    transport.emit("pollComplete")
                    if (transport.readyState == 2) {
                        transport.poll()
                    } else if (logger.isLoggable(Level.FINE)) {
                        val state = transport.readyState
                        // These names serve only the log message; an unknown state prints "null".
                        val stateName = when (state) {
                            1 -> "OPENING"
                            2 -> "OPEN"
                            3 -> "CLOSED"
                            4 -> "PAUSED"
                            else -> "null"
                        }
                        logger.fine("ignoring poll - transport state '$stateName'")
                    }
                }
            }
            // Same cause extraction as the post error branch, with a poll-specific message.
            KIND_XHR_POLL_ERROR -> {
                val args = argument as Array<*>
                var error: Exception? = null
                if (args.isNotEmpty()) {
                    val first = args[0]
                    if (first is Exception) {
                        error = first
                    }
                }
                (target as XhrCallback).transport.emit("error", EngineException("xhr poll error", error))
            }
            KIND_WS_OPEN -> {
                val handler = target as WebSocketHandler
                (handler.owner as WebSocketTransport).emit("responseHeaders", argument as TreeMap<*, *>)
                // The state is set to 2 and writable to true before "open" is emitted, so code
                // reacting to "open" already finds the transport open and writable.
                val transport = handler.owner as WebSocketTransport
                transport.readyState = 2
                transport.writable = true
                transport.emit("open")
            }
            // Text frames are parsed by the packet parser; binary frames below are wrapped as a
            // message packet without parsing.
            KIND_WS_TEXT_MESSAGE ->
                ((target as WebSocketHandler).owner as WebSocketTransport)
                    .emit("packet", PacketParser.decodePacket(argument as String))
            KIND_WS_BINARY_MESSAGE -> {
                val transport = (target as WebSocketHandler).owner as WebSocketTransport
                val args = arrayOfNulls<Any>(1)
                val bytes = (argument as ByteSequence).toByteArray()
                args[0] = Packet("message", bytes)
                transport.emit("packet", *args)
            }
            KIND_WS_ERROR -> {
                val transport = (target as WebSocketHandler).owner as WebSocketTransport
                val args = arrayOfNulls<Any>(1)
                // The raw exception becomes the cause of the wrapped EngineException.
                val error = argument as Exception
                args[0] = EngineException("websocket error", error)
                transport.emit("error", *args)
            }
            KIND_NOTIFY_OBSERVERS -> {
                val observation = (argument as AtomicReference<*>).get() as Observation?
                if (observation != null) {
                    // Each observer is cast to Callback, so every entry in the hub must be one.
                    for (observer in (target as ObserverHub).observers) {
                        (observer as Callback).invoke(observation)
                    }
                }
            }
            KIND_HANDLE_REQUEST ->
                RequestHandler.handle(target as RequestHandler, argument as Request)
            // The roles are reversed here: target is the activity value being stored, argument the
            // callbacks object, and target may be null.
            KIND_SET_CURRENT_ACTIVITY -> (argument as RecreationCallbacks).currentActivity = target
            KIND_UNREGISTER_LIFECYCLE_CALLBACK ->
                (argument as Application).unregisterActivityLifecycleCallbacks(target as RecreationCallbacks)
            KIND_RECREATE_STOP_ACTIVITY -> {
                try {
                    // The three-parameter form is preferred when it was found; otherwise the
                    // two-parameter form is called without the reason string.
                    val performStopActivity = ActivityRecreator.performStopActivity3Params
                    val activity = target
                    val activityThread = argument
                    if (performStopActivity != null) {
                        performStopActivity.invoke(activityThread, activity, false, "AppCompat recreation")
                    } else {
                        ActivityRecreator.performStopActivity2Params.invoke(activityThread, activity, false)
                    }
                } catch (e: RuntimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; other RuntimeExceptions, subclasses included, end here without
                    // logging, while any other Throwable is only logged.
                    if (
                        e.javaClass == RuntimeException::class.java
                        && e.message != null
                        && e.message!!.startsWith("Unable to stop")
                    ) {
                        throw e
                    }
                } catch (e: Throwable) {
                    Logs.error("ActivityRecreator", "Exception while invoking performStopActivity", e)
                }
            }
            KIND_SERVICE_CONNECTED -> {
                val connection = argument as IpcConnection
                val binder = target as IBinder?
                synchronized(connection) {
                    // A null binder fails the connection with code 0 instead of building a
                    // messenger.
                    if (binder == null) {
                        connection.fail(0, "Null service connection")
                    } else {
                        // If wrapping the binder throws RemoteException, the connection fails and
                        // run returns without setting the state or queueing work.
                        try {
                            connection.messenger = MessengerWrapper(binder)
                        } catch (e: RemoteException) {
                            connection.fail(0, e.message)
                            return
                        }
                        // The connection is marked 2 before ConnectionTask(connection, 0) is
                        // queued; the client's executor must be a ScheduledExecutorService or the
                        // cast throws.
                        connection.state = 2
                        (connection.client.executor as ScheduledExecutorService)
                            .execute(ConnectionTask(connection, 0))
                    }
                }
            }
            KIND_TIME_OUT_REQUEST -> {
                val connection = argument as IpcConnection
                val requestId = (target as IpcRequest).requestId
                synchronized(connection) {
                    // A request already gone from pendingRequests, for example one answered before
                    // the timeout, leaves the connection untouched.
                    val request = connection.pendingRequests.get(requestId) as IpcRequest?
                    if (request != null) {
                        Logs.warn("MessengerIpcClient", "Timing out request: $requestId")
                        // The request is removed before it is failed, then stopIfIdle runs after
                        // the map has shrunk.
                        connection.pendingRequests.remove(requestId)
                        request.fail(IpcException("Timed out waiting for response", null))
                        connection.stopIfIdle()
                    }
                }
            }
            KIND_LATCH_LIST -> {
                val task = target as DiffTask
                val differ = task.differ as ListDiffer
                // Only the diff for the latest scheduled generation is applied; e.g. with
                // generations 3 and 4 scheduled, the result for 3 is dropped because
                // maxScheduledGeneration is 4.
                if (differ.maxScheduledGeneration == task.generation) {
                    @Suppress("UNCHECKED_CAST")
                    val newList = task.newList as ArrayList<Any?>
                    // Both list fields change before updates are dispatched, so the update
                    // callback and onCurrentListChanged see the new list; the read-only field is a
                    // view over the same list, not a copy.
                    differ.list = newList
                    differ.readOnlyList = Collections.unmodifiableList(newList)
                    (argument as DiffResult).dispatchUpdatesTo(differ.updateCallback)
                    differ.onCurrentListChanged()
                }
            }
            KIND_SWIPE_DISPATCH -> {
                val helper = target as SwipeTouchHelper
                val recyclerView = helper.recyclerView
                // If there is no view, b0 is false, the animation was overridden or the holder has
                // position -1, the task ends without reposting and onSwiped is never called.
                if (recyclerView != null && recyclerView.b0) {
                    val animation = argument as RecoverAnimation
                    if (!animation.overridden) {
                        val viewHolder = animation.viewHolder
                        if (viewHolder.absoluteAdapterPosition != -1) {
                            val itemAnimator = helper.recyclerView.itemAnimator
                            // A running item animator skips the scan and goes straight to
                            // reposting.
                            if (itemAnimator == null || !itemAnimator.isRunning()) {
                                val recoverAnimations = helper.recoverAnimations
                                val size = recoverAnimations.size
                                var index = 0
                                while (true) {
                                    // Every recover animation has ended: the swipe is handed on.
                                    if (index >= size) {
                                        helper.callback.onSwiped(viewHolder, direction)
                                        return
                                    }
                                    // The first unfinished recover animation stops the scan and
                                    // falls through to reposting.
                                    if (!(recoverAnimations[index] as RecoverAnimation).ended) {
                                        break
                                    }
                                    index++
                                }
                            }
                            // Reposting this same task keeps its direction and retries on a later
                            // pass of the view's queue, until every recover animation has ended or
                            // a precondition fails.
                            helper.recyclerView.post(this)
                        }
                    }
                }
            }
            KIND_INSTALL_NETWORK_BREADCRUMBS ->
                installNetworkBreadcrumbs(
                    target as NetworkBreadcrumbsIntegration,
                    argument,
                )
            // A null callback in the holder drops the typeface without notice.
            KIND_FONT_RETRIEVED -> {
                val callback = (argument as FontCallbackHolder).callback as FontCallback?
                callback?.onFontRetrieved(target as Typeface)
            }
            // The consumer is argument and the value handed to it is target.
            KIND_CONSUME -> (argument as Consumer).accept(target)
            else -> {
                // Reached for every kind outside 0 to 28: stores a rendered part in the view's
                // caches, then invalidates the view.
                val pdfView = (target as RenderHandler).pdfView
                val part = argument as RenderedPart
                // Only an s0 of 2 is changed, to 3; every other value is kept.
                if (pdfView.s0 == 2) {
                    pdfView.s0 = 3
                }
                if (part.thumbnail) {
                    val cache = pdfView.d
                    val thumbnails = cache.thumbnails as ArrayList<*>
                    synchronized(thumbnails) {
                        // Thumbnails are capped at 8: the oldest entries at index 0 are evicted
                        // with their bitmaps recycled until fewer than 8 remain, so with 8 stored
                        // one goes, leaving 7 before the new part is considered.
                        while ((cache.thumbnails as ArrayList<*>).size >= 8) {
                            ((cache.thumbnails as ArrayList<*>).removeAt(0) as RenderedPart).bitmap.recycle()
                        }
                        @Suppress("UNCHECKED_CAST")
                        val current = cache.thumbnails as ArrayList<Any?>
                        // A part equal to a stored thumbnail is not added; its own bitmap is
                        // recycled instead, so the list holds no duplicates.
                        if (current.any { (it as RenderedPart) == part }) {
                            part.bitmap.recycle()
                        } else {
                            current.add(part)
                        }
                    }
                } else {
                    val cache = pdfView.d
                    // Under cacheLock the active cache is trimmed before the new part is offered
                    // to the queue.
                    synchronized(cache.cacheLock) {
                        cache.trimCache()
                        @Suppress("UNCHECKED_CAST")
                        (cache.activeCache as PriorityQueue<Any?>).offer(part)
                    }
                }
                // Both thumbnail and regular parts end with a redraw request after the caches are
                // updated.
                pdfView.invalidate()
            }
        }
    }

    /**
     * Returns at once when e is true; otherwise, holding d's monitor, builds a new M from b and
     * the date provider of deps, then registers it through CacheManager with a and c. c.k gets a
     * debug line either way, and only a successful registration adds "NetworkBreadcrumbs" to the
     * registry; deps must be a C1_2.
     */
    private fun installNetworkBreadcrumbs(
        integration: NetworkBreadcrumbsIntegration,
        deps: Any?,
    ) {
        if (integration.e) return
        synchronized(integration.d) {
            integration.M = H_2(integration.b, (deps as C1_2).dateProvider)
            if (CacheManager.registerNetworkCallback(integration.a, integration.c, integration.b, integration.M)) {
                integration.c.k(l1.DEBUG, "NetworkBreadcrumbsIntegration installed.")
                IntegrationRegistry.addIntegration("NetworkBreadcrumbs")
            } else {
                integration.c.k(l1.DEBUG, "NetworkBreadcrumbsIntegration not installed.")
            }
        }
    }

    // Base64 decoder state machine: states 1-3 hold partial quanta, 4 and 5 follow padding.
    private fun decodeBase64(input: ByteArray): ByteArray {
        val length = input.size
        // Four input characters yield at most three bytes, so length*3/4 bounds the output; e.g. 8
        // characters leave room for 6 bytes. Skipped or padding characters only shorten the
        // result, which is trimmed at the end.
        val capacity = length * 3 / 4
        var output = ByteArray(capacity)
        // A non-negative entry is data and is shifted in 6 bits at a time; -1 marks a character
        // that is skipped, -2 marks padding, and any other negative entry throws.
        val alphabet = Base64Codec.decodeTable
        var position = 0
        var state = 0
        var value = 0
        var outputIndex = 0
        while (position < length) {
            if (state == 0) {
                // Fast path: four valid characters at a time.
                while (position + 4 <= length) {
                    // A negative entry keeps its sign bits through the shifts and ORs, so value <
                    // 0 exactly when one of the four is not data, and the slow path takes over.
                    // Entries 1, 2, 3, 4 give 0x0420C4, written as bytes 0x04, 0x20, 0xC4.
                    value = (alphabet[input[position].toInt() and 0xff] shl 18) or
                        (alphabet[input[position + 1].toInt() and 0xff] shl 12) or
                        (alphabet[input[position + 2].toInt() and 0xff] shl 6) or
                        alphabet[input[position + 3].toInt() and 0xff]
                    if (value < 0) {
                        break
                    }
                    // toByte keeps only the low 8 bits of each shift, so the lowest byte goes to
                    // +2 and the highest to +0.
                    output[outputIndex + 2] = value.toByte()
                    output[outputIndex + 1] = (value shr 8).toByte()
                    output[outputIndex] = (value shr 16).toByte()
                    outputIndex += 3
                    position += 4
                }
                // The fast path consumed all input, so the final check below sees state 0.
                if (position >= length) {
                    break
                }
            }
            // The slow path reads a single character and always advances, whether it is data,
            // skipped or padding.
            val digit = alphabet[input[position].toInt() and 0xff]
            position++
            when (state) {
                // In states 0 and 1 a skipped character keeps the state, while padding or any
                // other negative entry throws.
                0 -> if (digit >= 0) {
                    state++
                    value = digit
                } else if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                1 -> if (digit >= 0) {
                    value = (value shl 6) or digit
                    state++
                } else if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                2 -> if (digit >= 0) {
                    state++
                    value = (value shl 6) or digit
                } else if (digit == -2) {
                    // Padding after two data characters: the 12 accumulated bits hold one byte in
                    // their top 8, taken by shr 4, and state 4 then requires a second padding
                    // character.
                    output[outputIndex] = (value shr 4).toByte()
                    outputIndex++
                    state = 4
                } else if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                3 -> if (digit >= 0) {
                    value = (value shl 6) or digit
                    output[outputIndex + 2] = value.toByte()
                    output[outputIndex + 1] = (value shr 8).toByte()
                    output[outputIndex] = (value shr 16).toByte()
                    outputIndex += 3
                    state = 0
                } else if (digit == -2) {
                    // Padding after three data characters: the 18 bits hold two bytes, found at
                    // shr 10 and shr 2.
                    output[outputIndex + 1] = (value shr 2).toByte()
                    output[outputIndex] = (value shr 10).toByte()
                    outputIndex += 2
                    state = 5
                } else if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                // State 4 accepts only the second padding character, moving to state 5, or skipped
                // characters.
                4 -> if (digit == -2) {
                    state++
                } else if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                // After complete padding only skipped characters may follow.
                5 -> if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
            }
        }
        // Input ending mid-group is accepted without padding when 2 or 3 data characters remain,
        // giving 1 or 2 bytes; a single leftover character (state 1) or one missing padding
        // character (state 4) throws.
        val outputLength = when (state) {
            1, 4 -> throw IllegalArgumentException("bad base-64")
            2 -> {
                output[outputIndex] = (value shr 4).toByte()
                outputIndex + 1
            }
            3 -> {
                output[outputIndex] = (value shr 10).toByte()
                output[outputIndex + 1] = (value shr 2).toByte()
                outputIndex + 2
            }
            else -> outputIndex
        }
        // The array is copied only when shorter than its capacity; e.g. 8 characters ending in two
        // padding characters fill 4 of 6 bytes and are trimmed to 4.
        if (outputLength != capacity) {
            output = output.copyOf(outputLength)
        }
        return output
    }

    /**
     * Kind codes 0 to 28 select the branches of run; a task built with any other value runs the
     * render-part branch.
     */
    companion object {
        private const val KIND_UNREGISTER_NETWORK_CALLBACK: Int = 0
        private const val KIND_UNREGISTER_RECEIVER: Int = 1
        private const val KIND_SEND_TEXT: Int = 2
        private const val KIND_SEND_BINARY: Int = 3
        private const val KIND_WAIT_FOR_UPGRADE: Int = 4
        private const val KIND_SEND_OVER_TRANSPORT: Int = 5
        private const val KIND_RUN_ON_WORKER: Int = 6
        private const val KIND_ON_PAUSED: Int = 7
        private const val KIND_PAUSE_POLLING: Int = 8
        private const val KIND_XHR_RESPONSE_HEADERS: Int = 9
        private const val KIND_XHR_POST_ERROR: Int = 10
        private const val KIND_XHR_POLL_DATA: Int = 11
        private const val KIND_XHR_POLL_ERROR: Int = 12
        private const val KIND_WS_OPEN: Int = 13
        private const val KIND_WS_TEXT_MESSAGE: Int = 14
        private const val KIND_WS_BINARY_MESSAGE: Int = 15
        private const val KIND_WS_ERROR: Int = 16
        private const val KIND_NOTIFY_OBSERVERS: Int = 17
        private const val KIND_HANDLE_REQUEST: Int = 18
        private const val KIND_SET_CURRENT_ACTIVITY: Int = 19
        private const val KIND_UNREGISTER_LIFECYCLE_CALLBACK: Int = 20
        private const val KIND_RECREATE_STOP_ACTIVITY: Int = 21
        private const val KIND_SERVICE_CONNECTED: Int = 22
        private const val KIND_TIME_OUT_REQUEST: Int = 23
        private const val KIND_LATCH_LIST: Int = 24
        private const val KIND_SWIPE_DISPATCH: Int = 25
        private const val KIND_INSTALL_NETWORK_BREADCRUMBS: Int = 26
        private const val KIND_FONT_RETRIEVED: Int = 27
        private const val KIND_CONSUME: Int = 28
    }
}
