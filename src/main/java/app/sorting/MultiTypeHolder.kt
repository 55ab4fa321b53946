/*
 * Holds three untyped slots, state, holder and source, whose contents and types depend on which
 * constructor built the instance, and kind records which layout was chosen. Each method casts the
 * slots to the types it expects, so calling a method on an instance built for another layout fails
 * with ClassCastException. A queue instance from the no-argument constructor creates kind-3 child
 * instances in scheduleDelayed; the child's source points back to the queue, and cancelScheduled
 * and removeFromQueue use that link. The listener methods a, c, d and e all dispatch work through
 * the Ya.q_2 held in source, and process walks an emoji lookup tree with help from
 * shouldSkipEmoji.
 */
package app.sorting

import A.G0
import A.j0_2

import B6.d_2
import B6.e_2

import K0.w_2
import K0.x_2

import L2.J_2

import T2.C_2
import T2.s_2

import Wa.b0_2
import Wa.c0_2
import Wa.l0_2
import Wa.m0_2

import X2.T_2

import Ya.K0_2
import Ya.f0_2
import Ya.t_2

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.view.Choreographer
import android.view.KeyEvent

import androidx.lifecycle.a0_2
import androidx.lifecycle.e0_2

import com.google.android.gms.internal.mlkit_translate.zzoa
import com.google.android.gms.internal.mlkit_translate.zzoo
import com.google.android.gms.internal.mlkit_translate.zzop
import com.google.android.gms.internal.mlkit_translate.zzoq
import com.google.android.gms.internal.mlkit_translate.zzor
import com.google.android.gms.internal.mlkit_translate.zzsb
import com.google.android.gms.internal.mlkit_translate.zzsc
import com.google.android.gms.internal.mlkit_translate.zzte
import com.google.android.gms.internal.mlkit_translate.zztv
import com.google.android.gms.internal.mlkit_translate.zzuy
import com.google.android.gms.internal.mlkit_translate.zzvd
import com.google.android.gms.tasks.TaskCompletionSource

import io.sentry.q1_2

import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.NoSuchElementException
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

open class MultiTypeHolder: F.c_2<Any?>, V.i_2<Any?>, J_2, Zb.d_2<Any?>, t_2 {
    /**
     * Selects the branch taken by r, onSuccess and toString; constructors set it to 5, 7, 11, 12,
     * 13, 16, 17, 20 or 25, or take it from the caller.
     */
    @JvmField
    var kind: Int = 0

    @JvmField
    var state: Any? = null

    @JvmField
    var holder: Any? = null

    @JvmField
    var source: Any? = null

    /**
     * Queue layout: source lists the task types that scheduleDelayed runs without delay, and
     * holder lists the pending delayed children. state is built last because d_2 receives this.
     */
    constructor() {
        source = ArrayList<Any?>()
        holder = ArrayList<Any?>()
        state = d_2(this)
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * scheduleDelayed uses this form with kind 3, passing the owning queue as value1 (source) and
     * the task as value2 (state).
     */
    constructor(kind: Int, value1: Any?, value2: Any?) {
        this.kind = kind
        source = value1
        state = value2
    }

    constructor(value1: Any?, value2: Any?, value3: Any?, kind: Int) {
        this.kind = kind
        state = value1
        holder = value2
        source = value3
    }

    constructor(value1: Any?, value2: Any?, value3: Any?, kind: Int, ignored: Boolean) {
        this.kind = kind
        source = value1
        holder = value2
        state = value3
    }

    /**
     * Each argument is passed to D2.m_2.h with its own message before being stored, and toString
     * with kind 25 prints all three.
     */
    constructor(value1: List<*>?, value2: Wa.b_2?, value3: Array<Array<Any?>>?) {
        kind = 25

        D2.m_2.h(value1, "addresses are not set")
        state = value1

        D2.m_2.h(value2, "attrs")
        holder = value2

        D2.m_2.h(value3, "customOptions")
        source = value3
    }

    /**
     * For each element, which must be an H1.f_2, holder gets D1.n_2 of its b.b list and source
     * gets its c.c() result. Both lists are presized to value.size and stay index-aligned with the
     * input.
     */
    constructor(value: List<*>) {
        kind = 5

        state = value
        holder = ArrayList<Any?>(value.size)
        source = ArrayList<Any?>(value.size)

        for (index in value.indices)
        {
            (holder as ArrayList<Any?>).add(D1.n_2((value[index] as H1.f_2).b.b as List<*>))
            (source as ArrayList<Any?>).add((value[index] as H1.f_2).c.c())
        }
    }

    /**
     * getViewModel reads this layout: state is the store, holder is the factory and source is the
     * base extras.
     */
    constructor(store: androidx.lifecycle.f0_2, factory: androidx.lifecycle.c0_2?, extras: T0.b_2) {
        kind = 17

        state = store
        holder = factory
        source = extras
    }

    /**
     * Builds a random nonce and a verifier for the given scopes.
     */
    constructor(scopes: Collection<String?>?) {
        kind = 20

        val nonce = UUID.randomUUID().toString()

        val random = wc.e_2.a
        // The verifier length is drawn with wc.e_2.a from yc.f_2(43, 128, 1), and an
        // IllegalArgumentException from that draw is rethrown as NoSuchElementException with the
        // same message.
        val size = try
        {
            x2.n_2.l(random, yc.f_2(43, 128, 1))
        }
        catch (e: IllegalArgumentException)
        {
            throw NoSuchElementException(e.message)
        }
        // The allowed characters are a-z, A-Z and 0-9 plus '-', '.', '_' and '~', and each
        // verifier character is drawn from this list independently.
        val allowedCodeChars =
            ic.h.O('~', ic.h.O('_', ic.h.O('.', ic.h.O('-',
                ic.h.P(ic.h.Q(yc.c_2('a', 'z'), yc.c_2('A', 'Z')), yc.c_2('0', '9'))))))
        val codeVerifier = ArrayList<Char>(size)
        for (index in 0 until size)
        {
            codeVerifier.add(ic.h.R(allowedCodeChars, wc.e_2.a) as Char)
        }
        val verifier = ic.h.L(codeVerifier, "", null, null, null, 62)

        // The nonce must be non-empty and contain no space, and the verifier must pass h3.l_2.l;
        // otherwise require throws IllegalArgumentException.
        require(nonce.isNotEmpty() && Bc.g_2.T(nonce, ' ', 0, false, 6) < 0
                && h3.l_2.l(verifier)) { "Failed requirement." }

        // A null scope collection counts as empty. "openid" is always added, and the set removes
        // duplicates, so passing ["openid"] still yields a single entry.
        val optimistical = if (scopes != null) HashSet<String?>(scopes) else HashSet<String?>()
        optimistical.add("openid")

        state = Collections.unmodifiableSet(optimistical)
        holder = nonce
        source = verifier
    }

    constructor(config: a7.c_2) {
        kind = 11

        state = config
        // Choreographer.getInstance belongs to the calling thread, so this constructor must run on
        // a thread that has a Looper.
        holder = Choreographer.getInstance()
        source = J0.a_2(this, 0)
    }

    constructor(provider: q1_2) {
        kind = 12

        // holder is only a lock object; offerFrame and removeLastFrame synchronize on it to guard
        // the deque of at most three frames in state.
        holder = Any()
        state = ArrayDeque<Any?>(3)
        source = provider
    }

    constructor(context: Context) {
        kind = 16

        // state and source are assigned before N.t_2 is constructed with this, so that constructor
        // already sees both slots filled.
        state = Any()
        source = HashMap<Any?, Any?>()
        holder = N.t_2(this, context)
    }

    constructor(service: com.google.firebase.messaging.p_2, token: C6.f_2, o: K0.e_2, scopes: Set<IntArray>) {
        kind = 13

        this.state = token
        // holder must be set before the loop, because process reads the tree root from holder.d.
        this.holder = service
        source = o

        // Each scope is a code-point array that is turned into a String and passed through process
        // over its full length. componentLength 1 allows at most one match per string, and
        // rootWordEmoji true skips the glyph check.
        if (!scopes.isEmpty()) for (codePoints in scopes)
        {
            val permission = String(codePoints, 0, codePoints.size)
            val stringToSign = D5.f_2(permission, 0.toByte())
            process(permission, 0, permission.length, 1, true, stringToSign)
        }
    }

    /**
     * i() reads this layout: source is the component whose a receives the command, and holder is
     * the callable named in i's return value.
     */
    constructor(component: E.b_2, ui: Handler, callable: Callable<*>) {
        kind = 7

        source = component
        state = ui
        holder = callable
    }

    /**
     * Reports an error through the T2.n_2 in holder. A null error or a null message gives just
     * "Caught exception"; a message "timeout" gives "Caught exception: timeout", because
     * TextUtils.join adds no separator around a single part.
     */
    override fun j(error: w2.p_2?)
    {
        val handler: C_2 = holder as T2.n_2
        val client = handler.f()
        val request = handler.f().M
        val message: String?
        if (error == null) message = null
        else message = error.message

        val parts = ArrayList<String>()
        parts.add("Caught exception")
        if (message != null) parts.add(message)

        val joined = TextUtils.join(": ", parts)
        client.e(T2.t_2(request, s_2.ERROR, null, null, joined, null))
    }

    /**
     * Writes the user's "id" into the Bundle in state, or null when user is null, then passes it
     * on with handler.C. A missing "id" makes getString throw JSONException, which is reported the
     * same way as in j.
     */
    override fun b(user: JSONObject?)
    {
        val parameters = state as Bundle
        val handler = holder as T2.n_2

        try
        {
            parameters.putString("com.facebook.platform.extra.USER_ID", if (user == null) null else user.getString("id"))
            handler.C(source as T2.r_2, parameters)
        }
        catch (e: JSONException)
        {
            val client = handler.f()
            val request = handler.f().M
            val message = e.message

            val parts = ArrayList<String>()
            parts.add("Caught exception")
            if (message != null) parts.add(message)

            val joined = TextUtils.join(": ", parts)
            client.e(T2.t_2(request, s_2.ERROR, null, null, joined, null))
        }
    }

    /**
     * holder is an IntArray counter shared by several writers. Each call decrements it, even when
     * the element is neither String nor ByteArray or the write fails, and the K0_2 in source runs
     * once, when the count reaches zero.
     */
    override fun g(element: Any?)
    {
        val transport = state as Yb.f_2

        try
        {
            // Strings are sent with 1 and byte arrays with 2; any other element type is not
            // written.
            if (element is String) transport.U.g(1, Tb.c_2.p(element))
            else if (element is ByteArray) transport.U.g(2, od.j_2.g(element))
        }
        catch (ex: IllegalStateException)
        {
            // A write after close only logs at fine level, so the counter below is still
            // decremented.
            Yb.f_2.V.fine("websocket closed before we could write")
        }

        val remaining = holder as IntArray

        if (--remaining[0] == 0) (source as K0_2).run()
    }

    override fun a()
    {
        val call = source as Ya.q_2
        val type = call.a.c as c0_2

        // UNARY and SERVER_STREAMING calls return here and dispatch nothing.
        if (type == c0_2.UNARY || type == c0_2.SERVER_STREAMING) return

        // Every dispatch below follows the same bracket. If the body throws, any Throwable from
        // the closing Tb.b_2.a access is attached as suppressed, and the original exception is
        // rethrown.
        Tb.b_2.c()
        try
        {
            Tb.b_2.a()
            Tb.b_2.b()
            call.c.execute(Ya.p_2(this))
        }
        catch (e: Throwable)
        {
            try
            {
                Tb.b_2.a.javaClass
            }
            catch (e1: Throwable)
            {
                e.addSuppressed(e1)
            }
            throw e
        }
        Tb.b_2.a.javaClass
    }

    /**
     * Dispatches a Ya.n_2 wrapping the producer on call.c, inside the same bracket as a().
     */
    override fun c(producer: J1.c_2)
    {
        val call = source as Ya.q_2

        Tb.b_2.c()
        try
        {
            Tb.b_2.a()
            Tb.b_2.b()
            call.c.execute(Ya.n_2(this, producer))
        }
        catch (e: Throwable)
        {
            try
            {
                Tb.b_2.a.javaClass
            }
            catch (e1: Throwable)
            {
                e.addSuppressed(e1)
            }
            throw e
        }
        Tb.b_2.a.javaClass
    }

    /**
     * Like c, but the Ya.n_2 wraps the headers instead of a producer.
     */
    override fun d(headers: b0_2)
    {
        val call = source as Ya.q_2

        Tb.b_2.c()
        try
        {
            Tb.b_2.a()
            Tb.b_2.b()
            call.c.execute(Ya.n_2(this, headers))
        }
        catch (e: Throwable)
        {
            try
            {
                Tb.b_2.a.javaClass
            }
            catch (e1: Throwable)
            {
                e.addSuppressed(e1)
            }
            throw e
        }
        Tb.b_2.a.javaClass
    }

    /**
     * Brackets closeInternal the same way the other listener methods bracket their dispatch.
     */
    override fun e(status: m0_2, rpcProgress: Ya.s_2, trailers: b0_2)
    {
        Tb.b_2.c()
        try
        {
            Tb.b_2.a()
            closeInternal(status, trailers)
        }
        catch (e: Throwable)
        {
            try
            {
                Tb.b_2.a.javaClass
            }
            catch (e1: Throwable)
            {
                e.addSuppressed(e1)
            }
            throw e
        }
        Tb.b_2.a.javaClass
    }

    /**
     * Dispatches the final close as a Ya.o_2 on call.c, after the status may have been rewritten.
     */
    fun closeInternal(status: m0_2, trailers: b0_2)
    {
        val call = source as Ya.q_2
        val deadline = call.i.a

        var closeStatus = status
        var closeTrailers = trailers

        // a cancellation at or after the deadline is reported as a deadline failure
        if (closeStatus.a == l0_2.CANCELLED && deadline != null && deadline.a())
        {
            // call.j.e fills the insight object, and its text is appended to the new status
            // message. The original trailers are replaced with an empty b0_2.
            val insight = f0_2(0)
            call.j.e(insight)
            closeStatus = m0_2.h.a("ClientCall was cancelled at or after deadline. " + insight)
            closeTrailers = b0_2()
        }

        Tb.b_2.b()
        call.c.execute(Ya.o_2(this, closeStatus, closeTrailers))
    }

    /**
     * With kind 1, a CancellationException fails the completer with a G0 whose message is source
     * followed by " cancelled.", and any other Throwable completes it with null. Other kinds clear
     * the g of the N.i_2 in source and release the pending surfaces.
     */
    override fun r(t: Throwable)
    {
        when (kind)
        {
            1 ->
            {
                val completer = holder as V.h<Any?>

                if (t is CancellationException)
                {
                    val builder = StringBuilder()
                    val message = com.google.protobuf.f0_2.k(source as String, " cancelled.", builder)
                    T_2.i(null, completer.b(G0(message, t)))
                }
                else completer.a(null)
            }
            else ->
            {
                (source as N.i_2).g = null

                // Each surface in holder is passed to state.d, and the list is cleared afterwards
                // so a later call does not pass the same surfaces again.
                if ((holder as ArrayList<C.h>).isNotEmpty())
                {
                    for (z2Surface in (holder as ArrayList<C.h>))
                        (state as u.r_2).d(z2Surface)

                    (holder as ArrayList<C.h>).clear()
                }
            }
        }
    }

    /**
     * Returns the model stored under key when modelClass.f accepts it; an e0_2 factory also gets
     * d(existing) first. Otherwise it creates a model with a copy of the base extras plus the key,
     * stores it, and calls b() on any model it replaced.
     */
    fun getViewModel(key: String, modelClass: kotlin.jvm.internal.d_2): a0_2
    {
        val store = state as androidx.lifecycle.f0_2
        val viewModels = store.a
        val existing = viewModels.get(key) as a0_2?
        val factory = holder as androidx.lifecycle.c0_2

        if (modelClass.f(existing))
        {
            if (factory is e0_2) factory.d(existing!!)

            return existing as a0_2
        }

        val extras = T0.c_2(source as T0.b_2)
        extras.a.put(U0.c_2.a, key)

        // older factories may only implement one of the earlier create overloads
        val viewModel: a0_2 = try
        {
            factory.b(modelClass, extras)
        }
        catch (e: AbstractMethodError)
        {
            try
            {
                factory.c(u3.f_2.g(modelClass), extras)
            }
            catch (e1: AbstractMethodError)
            {
                factory.a(u3.f_2.g(modelClass))
            }
        }

        val previous = viewModels.put(key, viewModel) as a0_2?
        if (previous != null) previous.b()

        return viewModel
    }

    /**
     * Registers A6.c_2(this, 3) on command.c when that is non-null, then hands the command to the
     * component's a. The returned text is "HandlerScheduledFuture-" followed by the callable's
     * toString.
     */
    override fun i(command: V.h<Any?>): Any
    {
        val listener = A6.c_2(this, 3)
        val executor = J5.b_2.e()
        val cancellation = command.c

        if (cancellation != null) cancellation.g(listener, executor)

        (source as E.b_2).a.set(command)

        return "HandlerScheduledFuture-" + (holder as Callable<*>).toString()
    }

    /**
     * With kind 1, passes the I5.b_2 in state and the completer in holder to F.f_2.f. Other kinds
     * clear the g of the N.i_2 in source, as r does on failure.
     */
    override fun onSuccess(result: Any?)
    {
        if (kind == 1)
        {
            val kitten = (holder as V.h<Any?>)

            F.f_2.f(true, state as I5.b_2, kitten, J5.b_2.e())
        }
        else (source as N.i_2).g = null
    }

    /**
     * buildBackendConfig requires this value; a null argument throws NullPointerException here
     * instead of being stored.
     */
    fun setBackendName(backendName: String?)
    {
        if (backendName == null)
            throw NullPointerException("Null backendName")

        state = backendName
    }

    /**
     * Must run on the owner's queue thread, because assertOnQueue throws otherwise. The future is
     * cancelled without interrupting a running task, and removeFromQueue then sets holder to null,
     * so a second call does nothing.
     */
    fun cancelScheduled()
    {
        (source as MultiTypeHolder).assertOnQueue()

        (holder as ScheduledFuture<*>?)?.let()
        {
            it.cancel(false)

            removeFromQueue()
        }
    }

    /**
     * Bits 1 and 2 of state.c cache the glyph check, so it is computed once per w_2, and bit 4 is
     * kept. Starting from c = 4, a found glyph gives 6, and 6 and 3 equals 2, so the method
     * returns true; without a glyph c becomes 5 and it returns false.
     */
    fun shouldSkipEmoji(sequence: CharSequence, start: Int, end: Int, state: w_2): Boolean
    {
        if ((state.c and 3) == 0)
        {
            val glyphChecker = source as K0.e_2
            val item = state.c()
            val offset = item.a(8)
            if (offset != 0) (item.d as ByteBuffer).getShort(offset + item.a)

            val cache = K0.e_2.b
            // The builder from K0.e_2.b is created on first use and reset to empty before each
            // check.
            if (cache.get() == null) cache.set(StringBuilder())

            val builder = cache.get() as StringBuilder
            builder.setLength(0)
            for (index in start until end) builder.append(sequence[index])

            val paint = glyphChecker.a
            val text = builder.toString()
            j0.h.a
            val hasGlyph = j0.f_2.a(paint, text)
            val keptFlags = state.c and 4
            state.c = if (hasGlyph) keptFlags or 2 else keptFlags or 1
        }

        return (state.c and 3) == 2
    }

    /**
     * Tags the event with the zzte in source, then passes it to logEvent.
     */
    fun logTranslateEvent(event: zzsc, eventName: zzoq)
    {
        val builder = zzsb()
        builder.zze(source as zzte)
        builder.zzg(event)
        logEvent(builder, eventName)
    }

    /**
     * startTime must come from SystemClock.elapsedRealtime, because the elapsed milliseconds are
     * measured on that clock. Any error marks the load as UNKNOWN_ERROR, and a cause of type
     * M7.o_2 also records its a.
     */
    fun logLoadEvent(startTime: Long, error: Exception?)
    {
        val elapsed = SystemClock.elapsedRealtime() - startTime
        zztv.zzd("translate-load").zzb(elapsed)

        val loadEvent = zzoa()
        loadEvent.zza(elapsed)
        if (error != null) loadEvent.zzb(zzop.UNKNOWN_ERROR)

        val loadLog = loadEvent.zzd()
        val builder = zzsb()
        builder.zze(source as zzte)
        builder.zzb(loadLog)
        if (error != null && error.cause is M7.o_2) builder.zzd((error.cause as M7.o_2).a)

        logEvent(builder, zzoq.ON_DEVICE_TRANSLATOR_LOAD)
    }

    /**
     * Wraps the built event with type TYPE_THICK and hands it to the zzuy in state under
     * eventName.
     */
    fun logEvent(builder: zzsb, eventName: zzoq)
    {
        val logEvent = zzor()
        logEvent.zze(zzoo.TYPE_THICK)
        logEvent.zzj(builder.zzj())
        val wrapped = zzvd.zzf(logEvent)
        (state as zzuy).zzd(wrapped, eventName)
    }

    /**
     * Task types listed in source run with zero delay, whatever delayMs is. Otherwise the task is
     * scheduled delayMs milliseconds later on executor.a while holding the executor's lock.
     */
    fun scheduleDelayed(taskType: e_2, delayMs: Long, task: Runnable): MultiTypeHolder
    {
        var delay = delayMs
        if ((source as ArrayList<*>).contains(taskType)) delay = 0L

        System.currentTimeMillis()

        val delayedTask = MultiTypeHolder(3, this, task)
        val executor = state as d_2
        val wrapped = A.A_2(delayedTask, 17)
        val unit = TimeUnit.MILLISECONDS
        val future = synchronized(executor) { executor.a.schedule(wrapped, delay, unit) }

        // The child stores its own future and is added to the pending list, so cancelScheduled on
        // the returned child can cancel it and remove it.
        delayedTask.holder = future
        (holder as ArrayList<Any?>).add(delayedTask)
        return delayedTask
    }

    /**
     * Precondition: holder is non-null. Clears it and removes this child from the owner's pending
     * list; both steps are checked with c_2.h.
     */
    fun removeFromQueue()
    {
        com.bumptech.glide.c_2.h((holder as ScheduledFuture<*>?) != null, "Caller should have verified scheduledFuture is non-null.")
        holder = null
        com.bumptech.glide.c_2.h(((source as MultiTypeHolder).holder as ArrayList<*>).remove(this), "Delayed task not found.")
    }

    /**
     * Stops executor.a at once, then posts the error to the main looper, so the post does not
     * depend on the stopped executor.
     */
    fun shutdownWithError(error: Throwable)
    {
        (state as d_2).a.shutdownNow()

        Handler(Looper.getMainLooper()).post(A.A_2(error, 16))
    }

    /**
     * A rejected task is logged at level 2 with "Refused to enqueue task after panic" instead of
     * being thrown, so the caller continues.
     */
    fun executeAndWait(runnable: Runnable)
    {
        val wrapped = A1.n_2(runnable, 2)
        val executor = state as d_2
        val taskCompletionSource = TaskCompletionSource<Any?>()

        try
        {
            executor.execute(A.d_2(18, taskCompletionSource, wrapped))
        }
        catch (e: RejectedExecutionException)
        {
            com.bumptech.glide.d_2.e(2, MultiTypeHolder::class.java.simpleName, "Refused to enqueue task after panic")
        }

        taskCompletionSource.task
    }

    /**
     * Compares the current thread with executor.b and throws NullPointerException when they
     * differ, after passing both threads' names and ids to c_2.a.
     */
    fun assertOnQueue()
    {
        val thread = Thread.currentThread()
        val executor = state as d_2
        val queueThread = executor.b

        if (queueThread != thread)
        {
            com.bumptech.glide.c_2.a("We are running on the wrong thread. Expected to be on the AsyncQueue thread %s/%d but was %s/%d",
                queueThread.name, executor.b.id, thread.name, thread.id)
            throw NullPointerException()
        }
    }

    /**
     * Frames are dropped and closed unless focus is LOCKED_FOCUSED or PASSIVE_FOCUSED and both u
     * and x report CONVERGED. Kept frames go to the front of the deque, so the oldest frame sits
     * at the back.
     */
    fun offerFrame(image: j0_2)
    {
        val info = image.r()
        val chip: d7.a_2?
        if (info is G.b_2) chip = info.a
        else chip = null

        // only frames with settled focus and exposure are kept
        if (chip!!.w() != C.j_2.LOCKED_FOCUSED && chip.w() != C.j_2.PASSIVE_FOCUSED ||
            (chip.u() != C.i_2.CONVERGED || chip.x() != C.k.CONVERGED))
        {
            image.close()

            return
        }

        var oldestFrame: Any? = null

        synchronized(holder!!)
        {
            // With three frames [c, b, a] and a new frame d, a is removed and the deque becomes
            // [d, c, b]. removeLastFrame takes the same lock again, which works because Java
            // monitors are reentrant.
            if ((state as ArrayDeque<Any?>).size >= 3)
                oldestFrame = removeLastFrame()
            (state as ArrayDeque<Any?>).addFirst(image)
        }

        // The evicted frame is closed outside the lock, and only when source is non-null.
        if (source as q1_2? != null && oldestFrame != null)
            (oldestFrame as j0_2).close()
    }

    /**
     * On an empty deque ArrayDeque.removeLast throws NoSuchElementException; offerFrame only calls
     * this when the deque holds three frames.
     */
    fun removeLastFrame(): Any? = synchronized(holder!!) { (state as ArrayDeque<*>).removeLast() }

    /**
     * Gathers every missing required field before failing. With no backendName and no priority,
     * the message is "Missing required properties: backendName priority". holder may be null.
     */
    fun buildBackendConfig(): I3.i_2
    {
        var missing = if (state as String? == null) " backendName" else ""

        if (source as F3.e_2? == null) missing += " priority"

        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:" + missing)

        return I3.i_2(state as String, holder as ByteArray?, source as F3.e_2)
    }

    /**
     * surface, sharedSurfaces and surfaceGroupId are all required, and each missing one adds its
     * name to the error text.
     */
    fun buildSurfaceConfig(): C.e_2
    {
        var state = if (this.state as C.A_2? == null) " surface" else ""

        if (holder as List<*>? == null) state += " sharedSurfaces"

        if (source as Int? == null) state = A.j_2.e(state, " surfaceGroupId")

        if (state.isNotEmpty()) throw IllegalStateException("Missing required properties:" + state)

        return C.e_2(this.state as C.A_2, holder as List<*>, source as Int)
    }

    /**
     * emojiStart marks where the current candidate match began, and cpSeqStart is the scan
     * position, with cpStart the code point there. The loop ends at end, when componentLength
     * matches have been emitted, or when the listener returns false.
     */
    fun process(sequence: CharSequence, start: Int, end: Int, componentLength: Int, rootWordEmoji: Boolean, listener: K0.p_2): Any?
    {
        val current = K0.q_2((holder as com.google.firebase.messaging.p_2).d as K0.t_2)
        var cpStart = Character.codePointAt(sequence, start)

        var emojiStart = start
        var cpSeqStart = start
        var canContinue = true
        var added = 0

        // walks the emoji tree one code point at a time
        while (cpSeqStart < end && added < componentLength && canContinue)
        {
            val children = current.c.a
            val nxt: K0.t_2? = if (children == null) null else children.get(cpStart) as K0.t_2?

            val action: Int

            // action 1 moves one code point past emojiStart and starts a new candidate there.
            // action 2 consumes cpStart. action 3 emits the match from emojiStart to cpSeqStart
            // without consuming cpStart, so the same code point is examined again.
            if (current.a != 2)
            {
                if (nxt == null)
                {
                    current.a()
                    action = 1
                }
                else
                {
                    current.a = 2
                    current.c = nxt
                    current.f = 1
                    action = 2
                }
            }
            else if (nxt != null)
            {
                current.c = nxt
                current.f++
                action = 2
            }
            else if (cpStart == 65038)
            {
                current.a()
                action = 1
            }
            else if (cpStart != 65039)
            {
                val node = current.c
                if (node.b != null)
                {
                    if (current.f == 1)
                    {
                        if (!current.b())
                        {
                            current.a()
                            action = 1
                        }
                        else
                        {
                            current.d = current.c
                            current.a()
                            action = 3
                        }
                    }
                    else
                    {
                        current.d = node
                        current.a()
                        action = 3
                    }
                }
                else
                {
                    current.a()
                    action = 1
                }
            }
            else action = 2

            current.e = cpStart

            when (action)
            {
                1 ->
                {
                    // If the code point at emojiStart 0 needs two chars, cpSeqStart and emojiStart
                    // both become 2.
                    cpSeqStart = Character.charCount(Character.codePointAt(sequence, emojiStart)) + emojiStart
                    emojiStart = cpSeqStart
                    if (cpSeqStart < end) cpStart = Character.codePointAt(sequence, cpSeqStart)
                }
                2 ->
                {
                    cpSeqStart += Character.charCount(cpStart)
                    if (cpSeqStart < end) cpStart = Character.codePointAt(sequence, cpSeqStart)
                }
                3 ->
                {
                    // Unless rootWordEmoji is true, a match is emitted only when shouldSkipEmoji
                    // returns false, and added counts only matches that were emitted.
                    if (rootWordEmoji || !shouldSkipEmoji(sequence, emojiStart, cpSeqStart, current.d.b))
                    {
                        canContinue = listener.b(sequence, emojiStart, cpSeqStart, current.d.b)

                        added++
                    }

                    emojiStart = cpSeqStart
                }
            }
        }

        // A match still open when the scan reaches end is emitted here, under the same limits and
        // glyph check as action 3.
        if (current.a == 2 && current.c.b != null && (current.f > 1 || current.b()) && added < componentLength && canContinue
            && (rootWordEmoji || !shouldSkipEmoji(sequence, emojiStart, cpSeqStart, current.c.b)))
            listener.b(sequence, emojiStart, cpSeqStart, current.c.b)

        return listener.a()
    }

    override fun toString(): String
    {
        when (kind)
        {
            25 ->
            {
                // Only kind 25 has a custom format, printing addrs, attrs and a deep string of
                // customOptions; other kinds use Object.toString.
                val helper = A4.d_2.o(this)
                helper.c("addrs", state as List<*>)
                helper.c("attrs", holder as Wa.b_2)
                helper.c("customOptions", Arrays.deepToString(source as Array<Array<Any?>>))
                return helper.toString()
            }
            else -> return super.toString()
        }
    }

    companion object
    {
        // Works only without modifier keys and with a collapsed cursor. The first x_2 span found
        // at the cursor is deleted whole when forward delete is at its start, backward delete is
        // at its end, or the cursor is strictly inside it; the method then returns true.
        @JvmStatic
        fun deleteEmojiSpan(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean
        {
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) return false

            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)

            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd)
            {
                val spans = editable.getSpans(selectionStart, selectionEnd, x_2::class.java)

                if (spans != null && spans.size > 0)
                {
                    for (span in spans)
                    {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)

                        // A span covering 5 to 7 with the cursor at 7 and backward delete gives
                        // spanEnd == selectionStart, so chars 5 to 7 are deleted together.
                        if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                            || selectionStart > spanStart && selectionStart < spanEnd)
                        {
                            editable.delete(spanStart, spanEnd)
                            return true
                        }
                    }
                }
            }

            return false
        }
    }
}
