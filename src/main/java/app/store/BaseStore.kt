/*
 * Wraps one untyped backing object and reads it as whatever each method needs: a map of
 * name-to-value lists, a plain list, a Core whose services it hands out, a concurrent map of
 * listener queues, a set with first/last callbacks, a read-write lock or a bounded deque. The
 * constructor used decides what store holds. A method called on a store of another type fails its
 * cast with ClassCastException. The kind field records the constructor's choice and selects the
 * toString format.
 */
package app.store

import engine.Cache
import engine.Config
import engine.Core
import engine.Holder
import engine.Manager
import engine.Reporter
import engine.Scheduler
import model.Multimap
import items.Item
import events.Event
import emitter.Listener
import emitter.ListenerWrapper
import loader.BoundedQueue
import loader.Reply
import loader.ReplyFactory
import loader.Request
import loader.SessionFactory
import android.content.Context
import app.util.readonly.Lists
import app.util.readonly.Registry
import com.google.android.gms.common.internal.Preconditions
import util.CharTable
import metrics.Metrics
import builder.Storage
import builder.ValuesBuilder
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.ReentrantReadWriteLock

abstract class BaseStore : Holder, Multimap, ReplyFactory, ValuesBuilder {

    val kind: Int
    val store: Any

    /**
     * The caller supplies both values, so kind need not match store's real type; toString only
     * special-cases 0 and 2.
     */
    constructor(store: Any, kind: Int) {
        this.kind = kind
        this.store = store
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null core before store is
     * assigned.
     */
    constructor(core: Core) {
        this.kind = 1
        Preconditions.checkNotNull(core)
        this.store = core
    }

    /**
     * The Byte only separates this signature from the others. For example, kind 5 gives a
     * ConcurrentHashMap for listeners and kind 6 an identity-based set for setMembership. Any kind
     * not listed, such as 3, falls back to a Registry.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, unused: Byte) {
        this.kind = kind
        this.store = when (kind) {
            4 -> {
                // Touches the table so its class is initialized before the queue is used
                val chars = CharTable.chars
                ArrayDeque<Any?>(20) as Any
            }
            5 -> ConcurrentHashMap<Any, Any>() as Any
            6 -> Collections.newSetFromMap<Any>(IdentityHashMap()) as Any
            8 -> ReentrantReadWriteLock() as Any
            else -> Registry() as Any
        }
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int) {
        this.kind = 9
        this.store = Storage()
    }

    // === Map / Multimap ===

    override fun entrySet(): Set<*> =
        Collections.unmodifiableSet((store as Map<*, *>).entries as Set<Map.Entry<*, *>>)

    /**
     * A list whose single element is a constant Item counts as empty: [] and [constant] give true,
     * and [constant, x] gives false.
     */
    override fun isEmpty(): Boolean {
        val list = store as List<*>
        return list.isEmpty() || list.size == 1 && (list[0] as Item).isConstant()
    }

    override fun values(): List<*> = store as List<*>

    override fun values(name: String): List<*>? = (store as Map<*, *>)[name] as List<*>?

    override fun seedValues(name: String, values: Iterable<String>) {
        // The list is created, and checkName runs, before any value is checked. So if checkValue
        // throws midway, the name stays mapped with the values added so far.
        val list = getOrCreateList(name)
        for (v in values) {
            checkValue(v)
            list.add(v)
        }
    }

    override fun names(): Set<*> = (store as Map<*, *>).keys

    // === Reply ===

    override fun obtainReply(request: Request): Reply = SessionFactory(store as BoundedQueue, 2)

    // === Holder delegates ===

    override val context: Context get() = (store as Core).context

    override val metrics: Metrics get() = (store as Core).metrics

    override val config: Config get() = (store as Core).config

    /**
     * cache and reporter pass through Core.requireCreated, and manager and scheduler through
     * Core.requireInitialized, before being returned. context, metrics and config are returned
     * unchecked.
     */
    val cache: Cache
        get() { val n = (store as Core).cache; Core.requireCreated(n); return n }

    override val manager: Manager
        get() { val o = (store as Core).manager; Core.requireInitialized(o); return o }

    val reporter: Reporter
        get() { val r = (store as Core).reporter; Core.requireCreated(r); return r }

    override val scheduler: Scheduler
        get() { val p = (store as Core).scheduler; Core.requireInitialized(p); return p }

    /**
     * Runs the same readiness check as the scheduler getter, then has the scheduler check the
     * calling thread.
     */
    fun checkSchedulerThread() {
        val p = (store as Core).scheduler
        Core.requireInitialized(p)
        p.checkThread()
    }

    // === Event listeners ===

    fun once(key: String, handler: Listener) = on(key, ListenerWrapper(this, key, handler))

    /**
     * If two threads add the first listener for a key at once, putIfAbsent keeps one queue and the
     * other thread adopts it, so neither handler is lost. The same handler may be registered
     * twice.
     */
    fun on(key: String, handler: Listener) {
        var dq = (store as ConcurrentHashMap<String, ConcurrentLinkedQueue<Listener>>)[key]
        if (dq == null) {
            dq = ConcurrentLinkedQueue()
            val existing = (store).putIfAbsent(key, dq)
            if (existing != null) dq = existing
        }
        dq.add(handler)
    }

    /**
     * Removes just the first match, either the handler itself or a ListenerWrapper holding it as
     * added by once. An unknown key does nothing.
     */
    fun off(key: String, handler: Listener) {
        val queue = (store as ConcurrentHashMap<String, ConcurrentLinkedQueue<Listener>>)[key] ?: return
        val it = queue.iterator()
        while (it.hasNext()) {
            val l = it.next()
            if (handler == l || l is ListenerWrapper && handler == l.listener) { it.remove(); break }
        }
    }

    /**
     * Handlers run in registration order. The queue's weakly consistent iterator may or may not
     * see changes made during emission.
     */
    fun emit(event: String, vararg payload: Any?): BaseStore {
        val queue = (store as ConcurrentHashMap<String, ConcurrentLinkedQueue<Listener>>)[event]
        if (queue != null) {
            for (handler in queue) handler.call(*payload)
        }
        return this
    }

    // === Core utilities ===

    abstract fun onFirstAdded()
    abstract fun onLastRemoved()

    /**
     * Size is read before the change. Adding to {} fires onFirstAdded, and removing a from {a}
     * fires onLastRemoved. Removing b from {a} does nothing.
     */
    fun setMembership(key: Any?, present: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val set = store as MutableSet<Any?>
        val sz = set.size
        if (present) {
            set.add(key)
            if (sz == 0) onFirstAdded()
        } else {
            if (set.remove(key) && sz == 1) onLastRemoved()
        }
    }

    /**
     * Hooks that accept everything by default; an override can throw to reject input.
     */
    open fun checkName(name: String) {}
    open fun checkValue(value: String) {}

    /**
     * checkName runs only for a new name and before storing, so a rejected name leaves the map
     * unchanged.
     */
    fun getOrCreateList(name: String): MutableList<Any?> {
        @Suppress("UNCHECKED_CAST")
        val map = store as MutableMap<String, MutableList<Any?>>
        var list = map[name]
        if (list == null) {
            list = ArrayList()
            checkName(name)
            map[name] = list
        }
        return list
    }

    fun getFirstValue(name: String): String? =
        values(name)?.let { Lists.firstOrNull(it) as String? }

    /**
     * Unlike seedValues, the value is checked first, so a rejected value never creates a list.
     */
    fun addValue(name: String, value: String) {
        checkValue(value)
        getOrCreateList(name).add(value)
    }

    /**
     * Each call must be matched by releaseWriteLock on the same thread; the lock is reentrant, so
     * nested pairs work.
     */
    fun acquireWriteLock() {
        (store as ReentrantReadWriteLock).writeLock().lock()
    }

    fun releaseWriteLock() {
        (store as ReentrantReadWriteLock).writeLock().unlock()
    }

    /**
     * Only 20 events are kept; the 21st and later are silently dropped while the oldest stay.
     */
    fun appendBounded(item: Event) {
        @Suppress("UNCHECKED_CAST")
        val queue = store as ArrayDeque<Event>
        if (queue.size < 20) queue.offer(item)
    }

    /**
     * Kind 2 prints "values=[a, b]", or an empty string for an empty list.
     */
    override fun toString(): String = when (kind) {
        0 -> store as String
        2 -> buildString {
            val extra = store as List<*>
            if (!extra.isEmpty()) append("values=").append(Arrays.toString(extra.toTypedArray()))
        }
        else -> super.toString()
    }
}
