/*
 * Keeps a gig row's binding and its GigAdapter; the row view given to the base holder is the
 * binding's root, so inflate first.
 */
package app.adapters;

import com.renlaro.app.databinding.ItemGigBinding;

import widget.RecyclerViewHolder;

public final class GigViewHolder extends RecyclerViewHolder {

    public final ItemGigBinding binding;
    public final GigAdapter listener;

    public GigViewHolder(GigAdapter listener, ItemGigBinding binding) {
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
    }

}
