/*
 * Builds the chat input row in code, with no layout file: a text field that takes the spare width
 * and a send button. The button and the keyboard's send action both end in one click handler. That
 * handler passes the current text to the listener set through setInputListener, and until a
 * listener is set a send does nothing.
 */
package com.renlaro.app.features.chatbot.widget

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import com.renlaro.app.features.chatbot.R

/**
 * The chat's input row: a text field and a send button. A tap on send (or the keyboard's send
 * action) hands the text to the input listener.
 */
class MessageInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val inputEditText = EditText(context).apply {
        id = R.id.messageInputText
        hint = context.getString(R.string.message_input_hint)
        imeOptions = EditorInfo.IME_ACTION_SEND
        maxLines = 4
    }
    val button = ImageButton(context).apply {
        id = R.id.messageSendButton
        setImageResource(android.R.drawable.ic_menu_send)
        contentDescription = context.getString(R.string.send)
    }
    private var listener: ((String?) -> Any?)? = null

    init {
        orientation = HORIZONTAL
        // Width 0 with weight 1 lets the field fill whatever width the button leaves.
        addView(inputEditText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        button.setOnClickListener { listener?.invoke(inputEditText.text?.toString()) }
        // The handler returns true only for the send action, which consumes it. A send while the
        // button is disabled is consumed but sends nothing, so setMessageSendEnabled gates both
        // ways of sending.
        inputEditText.setOnEditorActionListener { _, action, _ ->
            (action == EditorInfo.IME_ACTION_SEND).also { if (it && button.isEnabled) button.performClick() }
        }
    }

    /** What a send does with the typed text; its result is not used. */
    fun setInputListener(listener: (String?) -> Any?) {
        this.listener = listener
    }

    fun clear() = inputEditText.text.clear()

    fun setMessageInputHint(hint: String) {
        inputEditText.hint = hint
    }

    fun setMessageSendEnabled(enabled: Boolean) {
        button.isEnabled = enabled
    }
}
