/*
 * RecyclerView row holder that keeps the inflated ItemMessageTimeBinding, whose root view becomes
 * the holder's item view.
 */
package app.chat.ela;

import com.renlaro.app.features.chatbot.databinding.ItemMessageTimeBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class TimeViewHolder extends RecyclerView.ViewHolder {

    public final ItemMessageTimeBinding binding;

    public TimeViewHolder(ItemMessageTimeBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
