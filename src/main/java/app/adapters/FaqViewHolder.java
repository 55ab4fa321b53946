/*
 * Wraps an ItemFaqBinding for reuse in a list, using the binding's root view as the row.
 */
package app.adapters;

import com.renlaro.app.databinding.ItemFaqBinding;

import widget.RecyclerViewHolder;

public final class FaqViewHolder extends RecyclerViewHolder {

    public final ItemFaqBinding binding;

    public FaqViewHolder(ItemFaqBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
