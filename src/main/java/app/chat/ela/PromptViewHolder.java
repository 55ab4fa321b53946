/*
 * RecyclerView row holder for a prompt item, keeping its ItemPromptBinding, whose root is the item
 * view, and a MultiItemAdapter reference that this class itself never calls.
 */
package app.chat.ela;

import app.adapters.MultiItemAdapter;

import com.renlaro.app.features.chatbot.databinding.ItemPromptBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class PromptViewHolder extends RecyclerView.ViewHolder {

    public final MultiItemAdapter listener;
    public final ItemPromptBinding binding;

    public PromptViewHolder(MultiItemAdapter listener, ItemPromptBinding binding) {
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
    }
}
