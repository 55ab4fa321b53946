package app.chat.skills;

import androidx.recyclerview.widget.RecyclerView;

import com.renlaro.app.features.chatbot.databinding.ItemSkillBinding;

public final class SkillViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept on the holder so row-binding code can reach the owning adapter. The holder never calls
     * it itself.
     */
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public final ItemSkillBinding binding;

    /**
     * Holds the owning adapter (MultiItemAdapter, whose host takes the row's clicks) with the
     * binding; the item view is the binding's root.
     */
    public SkillViewHolder(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter,
            ItemSkillBinding binding) {
        // The binding's root becomes itemView, so the binding must be inflated before the holder
        // is built.
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
