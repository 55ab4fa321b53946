package com.renlaro.app.core.data.model.chat

import com.google.firebase.firestore.DocumentSnapshot
import java.util.Date

/**
 * One exchange with Ela as Firestore keeps it: the user's prompt and, once written, the answer
 * (or the error). [documentSnapshot] and [waitingForServerResponse] are only set on the device.
 */
data class ChatMessage(
    var prompt: String? = null,
    var response: String? = null,
    var type: String? = null,
    var error: String? = null,
    var createdTime: Date? = null,
) {
    /**
     * These are declared outside the constructor, so equals, hashCode, toString and copy ignore
     * them.
     */
    var documentSnapshot: DocumentSnapshot? = null
    var waitingForServerResponse: Boolean = false
}
