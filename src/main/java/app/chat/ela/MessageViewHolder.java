/*
 * RecyclerView row holder that keeps the inflated ItemMessageBinding, whose root view becomes the
 * holder's item view.
 */
package app.chat.ela;

import com.renlaro.app.features.chatbot.databinding.ItemMessageBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class MessageViewHolder extends RecyclerView.ViewHolder {

    public final ItemMessageBinding binding;

    public MessageViewHolder(ItemMessageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
