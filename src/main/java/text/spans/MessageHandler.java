/*
 * Callback taking a p_2 payload together with a MessageData value.
 */
package text.spans;

import com.google.firebase.messaging.p_2;

import message.MessageData;

public interface MessageHandler {
    void onMessage(p_2 payload, MessageData messageData);
}
