// Stand-in for Cloud Firestore (com.google.firebase.firestore), which the registry does not serve:
// an in-memory database that really stores documents, answers queries and fires snapshot
// listeners (on the main thread, like the SDK), with only the members the app calls.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseFirestore private constructor() {
    internal val collections = HashMap<String, CollectionReference>()

    /**
     * Any path is accepted once its slashes are trimmed, so a document path gives a collection
     * here, whereas Firestore throws IllegalArgumentException for a path with an even number of
     * segments.
     */
    @Synchronized
    fun collection(collectionPath: String): CollectionReference =
        collections.getOrPut(collectionPath.trim('/')) { CollectionReference(this, collectionPath.trim('/')) }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance

        /** One app and one database here: the same in-memory store. */
        @JvmStatic
        fun getInstance(app: com.google.firebase.FirebaseApp, database: String): FirebaseFirestore = instance
    }
}

class FirebaseFirestoreException(message: String) : Exception(message)

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

enum class MetadataChanges { EXCLUDE, INCLUDE }

enum class ListenSource { DEFAULT, CACHE }

class SnapshotListenOptions private constructor(val metadataChanges: MetadataChanges, val source: ListenSource) {
    class Builder {
        private var metadataChanges = MetadataChanges.EXCLUDE
        private var source = ListenSource.DEFAULT

        fun setMetadataChanges(changes: MetadataChanges) = apply { metadataChanges = changes }

        fun setSource(source: ListenSource) = apply { this.source = source }

        fun build() = SnapshotListenOptions(metadataChanges, source)
    }
}

class SnapshotMetadata(private val pendingWrites: Boolean) {
    fun hasPendingWrites(): Boolean = pendingWrites
}

/** A document as read at one moment; [toObject] fills a POJO's fields from its data by name. */
open class DocumentSnapshot internal constructor(
    val reference: DocumentReference,
    private val data: Map<String, Any?>?,
    val metadata: SnapshotMetadata,
) {
    val id: String get() = reference.id

    fun exists(): Boolean = data != null

    fun getData(): Map<String, Any?>? = data?.toMap()

    fun get(field: String): Any? = data?.get(field)

    /**
     * Fields are set directly, private ones included, and setters are ignored, whereas Firestore's
     * mapper fills a POJO through its public setters and public fields.
     */
    open fun <T> toObject(valueType: Class<T>): T? {
        val values = data ?: return null
        val constructor = valueType.getDeclaredConstructor().apply { isAccessible = true }
        val obj = constructor.newInstance()
        var type: Class<*>? = valueType
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (java.lang.reflect.Modifier.isStatic(field.modifiers) || !values.containsKey(field.name)) continue
                field.isAccessible = true
                field.set(obj, convert(values[field.name], field.type))
            }
            type = type.superclass
        }
        return obj
    }

    private fun convert(value: Any?, to: Class<*>): Any? = when {
        value !is Number -> value
        to == Int::class.javaPrimitiveType || to == Int::class.javaObjectType -> value.toInt()
        to == Long::class.javaPrimitiveType || to == Long::class.javaObjectType -> value.toLong()
        to == Double::class.javaPrimitiveType || to == Double::class.javaObjectType -> value.toDouble()
        to == Date::class.java -> Date(value.toLong())
        else -> value
    }
}

class QueryDocumentSnapshot internal constructor(
    reference: DocumentReference,
    data: Map<String, Any?>,
    metadata: SnapshotMetadata,
) : DocumentSnapshot(reference, data, metadata) {
    /** A query's document always exists, so it always gives an object. */
    override fun <T> toObject(valueType: Class<T>): T = super.toObject(valueType)!!
}

class DocumentChange internal constructor(val type: Type, val document: QueryDocumentSnapshot) {
    enum class Type { ADDED, MODIFIED, REMOVED }
}

class QuerySnapshot internal constructor(
    val documents: List<DocumentSnapshot>,
    val documentChanges: List<DocumentChange>,
) {
    fun isEmpty(): Boolean = documents.isEmpty()

    fun size(): Int = documents.size
}

class DocumentReference internal constructor(val parent: CollectionReference, val id: String) {
    val path: String get() = "${parent.path}/$id"

    /** Merges [data] into the document and tells the collection's listeners. */
    fun update(data: Map<String, Any?>): Task<Void?> {
        // Firestore's update fails when the document does not exist, but this creates it; keys are
        // merged as whole top-level fields, with no dotted paths into nested maps.
        parent.write(id, data, merge = true)
        return Tasks.forResult(null)
    }

    fun set(data: Map<String, Any?>): Task<Void?> {
        parent.write(id, data, merge = false)
        return Tasks.forResult(null)
    }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(parent.snapshotOf(id))
}

/** A query over one collection: ordered by one field, after a document, limited. */
open class Query internal constructor(
    private val source: CollectionReference?,
    private val orderField: String?,
    private val direction: Direction,
    private val after: DocumentSnapshot?,
    private val limit: Long,
) {
    enum class Direction { ASCENDING, DESCENDING }

    internal open val collection: CollectionReference get() = source!!

    fun orderBy(field: String, direction: Direction): Query = Query(collection, field, direction, after, limit)

    fun startAfter(snapshot: DocumentSnapshot): Query = Query(collection, orderField, direction, snapshot, limit)

    fun limit(limit: Long): Query = Query(collection, orderField, direction, after, limit)

    fun get(): Task<QuerySnapshot> {
        var docs = collection.snapshots()
        if (orderField != null) {
            // A document without the field sorts as null, first when ascending and last when
            // descending, whereas Firestore leaves such documents out of an ordered query.
            val comparator = compareBy<DocumentSnapshot> { sortKey(it.get(orderField)) }
            docs = docs.sortedWith(if (direction == Direction.DESCENDING) comparator.reversed() else comparator)
        }
        // Firestore starts after the anchor's values in the ordered field, but this starts after
        // the anchor's position by id, so an anchor that is no longer stored gives no documents.
        after?.let { anchor -> docs = docs.dropWhile { it.id != anchor.id }.drop(1) }
        return Tasks.forResult(QuerySnapshot(docs.take(limit.toInt()), emptyList()))
    }

    @Suppress("UNCHECKED_CAST")
    private fun sortKey(value: Any?): Comparable<Any>? = when (value) {
        is Date -> value.time as Comparable<Any>
        is Comparable<*> -> value as Comparable<Any>
        else -> null
    }
}

class CollectionReference internal constructor(val firestore: FirebaseFirestore, val path: String) :
    Query(null, null, Direction.ASCENDING, null, Long.MAX_VALUE) {

    override val collection: CollectionReference get() = this

    private val documents = LinkedHashMap<String, Map<String, Any?>>()
    private val listeners = CopyOnWriteArrayList<Pair<SnapshotListenOptions, EventListener<QuerySnapshot>>>()
    private val main = Handler(Looper.getMainLooper())

    fun document(documentPath: String): DocumentReference = DocumentReference(this, documentPath)

    /**
     * Stores a new document under a new id. Listeners see it first as a local write (pending),
     * then, once "the server" has it, a metadata-only change for those that asked for them.
     */
    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        val id = UUID.randomUUID().toString().replace("-", "").take(20)
        write(id, data, merge = false)
        return Tasks.forResult(DocumentReference(this, id))
    }

    /**
     * The source in options is ignored, so a cache-only listener gets the same events as a default
     * one.
     */
    fun addSnapshotListener(options: SnapshotListenOptions, listener: EventListener<QuerySnapshot>): ListenerRegistration {
        val entry = options to listener
        listeners += entry
        val docs = snapshots()
        val changes = docs.map { DocumentChange(DocumentChange.Type.ADDED, it as QueryDocumentSnapshot) }
        main.post { if (entry in listeners) listener.onEvent(QuerySnapshot(docs, changes), null) }
        return ListenerRegistration { listeners -= entry }
    }

    internal fun write(id: String, data: Map<String, Any?>, merge: Boolean) {
        val added: Boolean
        synchronized(documents) {
            val old = documents[id]
            added = old == null
            documents[id] = if (merge && old != null) old + data else data.toMap()
        }
        val type = if (added) DocumentChange.Type.ADDED else DocumentChange.Type.MODIFIED
        notify(id, type, pendingWrites = true)
        notify(id, DocumentChange.Type.MODIFIED, pendingWrites = false, metadataOnly = true)
    }

    internal fun snapshotOf(id: String): DocumentSnapshot =
        synchronized(documents) { DocumentSnapshot(DocumentReference(this, id), documents[id], SnapshotMetadata(false)) }

    internal fun snapshots(): List<DocumentSnapshot> = synchronized(documents) {
        documents.map { (id, data) -> QueryDocumentSnapshot(DocumentReference(this, id), data, SnapshotMetadata(false)) }
    }

    private fun notify(id: String, type: DocumentChange.Type, pendingWrites: Boolean, metadataOnly: Boolean = false) {
        val data = synchronized(documents) { documents[id] } ?: return
        val doc = QueryDocumentSnapshot(DocumentReference(this, id), data, SnapshotMetadata(pendingWrites))
        for (entry in listeners) {
            if (metadataOnly && entry.first.metadataChanges != MetadataChanges.INCLUDE) continue
            val docs = snapshots().map { if (it.id == id) doc else it }
            main.post {
                if (entry in listeners) entry.second.onEvent(QuerySnapshot(docs, listOf(DocumentChange(type, doc))), null)
            }
        }
    }
}
