/*
 * Turns Firestore snapshot events on the messages collection into view-model updates. Locally
 * added messages with pending writes go to the typing state, and modified messages go to the error
 * state. Removals and listener errors are only logged. Every post first checks for active
 * observers, so an event that arrives with nobody observing is dropped, not queued.
 */
package app.chat.ela

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.renlaro.app.core.data.model.chat.ChatMessage
import com.renlaro.app.features.chatbot.ChatMessagesViewModel
import timber.log.Timber

/**
 * Holds the view model so each callback can write into its mutable LiveData fields.
 */
internal class ChatMessageListener(private val viewModel: ChatMessagesViewModel) : EventListener<QuerySnapshot> {

    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        with(viewModel) {
            // A failed listen is only logged; no state is posted, and the listener keeps receiving
            // later events.
            if (error != null) {
                Timber.d(error, "Listen for messages failed.")
            } else if (value != null) {
                for (change in value.documentChanges) {
                    when (change.type) {
                        DocumentChange.Type.ADDED -> {
                            // Only locally written messages that still wait for the server
                            if (change.document.metadata.hasPendingWrites()) {
                                Timber.d("New message: ${change.document.id}")
                                val message = change.document
                                    .toObject(ChatMessage::class.java)
                                    .apply {
                                        // The snapshot is kept on the message and marked as
                                        // waiting, which tells it apart from a server-confirmed
                                        // copy.
                                        documentSnapshot = change.document
                                        waitingForServerResponse = true
                                    }
                                // The message is posted only when the typing LiveData has an
                                // active observer; otherwise this addition is lost.
                                if (typing.hasActiveObservers()) mutableTyping.value = message
                            }
                        }
                        DocumentChange.Type.MODIFIED -> {
                            Timber.d("Modified message: ${change.document.id}")
                            val message = change.document.toObject(ChatMessage::class.java)
                            message.documentSnapshot = change.document
                            // A modified message carries its snapshot and is posted only while the
                            // error LiveData has an active observer.
                            if (viewModel.error.hasActiveObservers()) mutableError.value = message
                        }
                        // Removals change no state.
                        DocumentChange.Type.REMOVED -> {
                            Timber.d("Removed message: ${change.document.id}")
                        }
                    }
                }
            }
        }
    }
}
