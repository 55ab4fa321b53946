package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ela.LoadMoreAction
import app.chat.ela.MessageViewHolder
import app.chat.ela.TimeViewHolder
import com.renlaro.app.core.data.model.chat.ChatMessage
import com.renlaro.app.features.chatbot.databinding.ItemMessageBinding
import com.renlaro.app.features.chatbot.databinding.ItemMessageTimeBinding

/**
 * The conversation, newest first (the list is laid out reversed): time headers (String) and
 * messages. [loadMore] asks for older messages; [host] is the list's layout manager, scrolled to a
 * new message.
 */
class ChatMessageAdapter(@JvmField val loadMore: LoadMoreAction) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val items = ArrayList<Any>()

    var host: LinearLayoutManager? = null

    /** Replaces the message with the same document, or puts a new one at the newest end. */
    fun updateMessage(message: ChatMessage) {
        val id = message.documentSnapshot?.id
        // A message without a document id never matches a row, so it is always inserted as new,
        // even if it repeats.
        val index = items.indexOfFirst { it is ChatMessage && id != null && it.documentSnapshot?.id == id }
        if (index >= 0) {
            items[index] = message
            notifyItemChanged(index)
        } else {
            items.add(0, message)
            notifyItemInserted(0)
            // Only inserts scroll. Position 0 is the newest end because the list is laid out
            // reversed.
            host?.scrollToPosition(0)
        }
    }

    /**
     * Any item that is not a ChatMessage is treated as a time header and cast to String when
     * bound, so items must hold only those two types.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is ChatMessage) MESSAGE else TIME

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == MESSAGE) MessageViewHolder(ItemMessageBinding.inflate(inflater, parent, false))
        else TimeViewHolder(ItemMessageTimeBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MessageViewHolder -> holder.binding.apply { setMessage(items[position] as ChatMessage); executePendingBindings() }
            is TimeViewHolder -> holder.binding.apply { setTime(items[position] as String); executePendingBindings() }
        }
    }

    override fun getItemCount(): Int = items.size

    private companion object {
        const val TIME = 0
        const val MESSAGE = 1
    }
}
