/*
 * Loads the conversation for the given snapshot into the messages state, then attaches a
 * cache-only Firestore listener to the messages collection that passes changes to
 * ChatMessageListener.
 */
package app.chat.ela

import app.chat.ChatDataSource
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenSource
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.SnapshotListenOptions
import com.renlaro.app.core.data.model.response.Skill
import com.renlaro.app.features.chatbot.ChatMessagesViewModel

internal suspend fun ChatMessagesViewModel.initChat(source: DocumentSnapshot?) {
    val initTime = savedState.get<Skill>("com.renlaro.app.extras.ELA_SKILL")?.let {
        it.type
    }

    mutableMessages.value = (getMessagesUseCase.b as ChatDataSource).getConversation(source)
    // The listener is registered only while job is null, so later calls only reload the
    // conversation and never stack listeners.
    if (job == null) {
        job = (messagesSource.b as ChatDataSource).messagesCollection.addSnapshotListener(
            SnapshotListenOptions.Builder()
                .setMetadataChanges(MetadataChanges.INCLUDE)
                .setSource(ListenSource.CACHE)
                .build(),
            ChatMessageListener(this)
        )
    }
}
