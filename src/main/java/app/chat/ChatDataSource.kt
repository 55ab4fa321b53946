package app.chat

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.renlaro.app.core.data.model.chat.ChatMessage
import kotlinx.coroutines.tasks.await
import preferences.AppPreferences
import java.util.Date

/**
 * The chat with Ela in Firestore: each prompt is a document of the signed-in user's messages, and
 * the answer is written into the same document when it comes.
 */
class ChatDataSource(private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()) {

    /**
     * As a getter, the path is rebuilt on each use and follows the current user. With no user, it
     * falls back to users/0.
     */
    val messagesCollection: CollectionReference
        get() = firestore.collection("users/${AppPreferences.getUser()?.id ?: 0}/messages")

    /** Writes the prompt and returns its document id. */
    suspend fun sendPrompt(prompt: String, type: String?): String =
        messagesCollection.add(mapOf("prompt" to prompt, "type" to type, "createdTime" to Date())).await().id

    /** Writes the answer, or with [error] the failure, into the prompt's document. */
    suspend fun finishSpan(id: String, response: String?, error: String?) {
        // Firestore's update fails when the document does not exist. Null response or error values
        // are written as null fields.
        messagesCollection.document(id).update(mapOf("response" to response, "error" to error)).await()
    }

    /** One page of the conversation, newest first, after [after] when given. */
    suspend fun getConversation(after: DocumentSnapshot?): List<ChatMessage> {
        var query = messagesCollection.orderBy("createdTime", Query.Direction.DESCENDING).limit(PAGE_SIZE)
        // Passing the previous page's last snapshot fetches the next page; passing null starts
        // from the newest.
        if (after != null) query = query.startAfter(after)
        // Keeping each document's snapshot lets the caller pass the last one back as after.
        return query.get().await().documents.mapNotNull { doc ->
            doc.toObject(ChatMessage::class.java)?.apply { documentSnapshot = doc }
        }
    }

    private companion object {
        /**
         * A page shorter than 20 means there are no older messages.
         */
        const val PAGE_SIZE = 20L
    }
}
