/*
 * Pairs a profile row's binding with its ProfileItemsAdapter, passing the binding's root to the
 * base holder as the row view.
 */
package app.adapters;

import com.renlaro.app.databinding.ItemProfileBinding;

import widget.RecyclerViewHolder;

public final class ProfileViewHolder extends RecyclerViewHolder {

    public final ItemProfileBinding binding;
    public final ProfileItemsAdapter listener;

    public ProfileViewHolder(
            ProfileItemsAdapter listener, ItemProfileBinding binding) {
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
    }

}
