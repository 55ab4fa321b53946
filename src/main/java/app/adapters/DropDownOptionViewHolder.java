package app.adapters;

import com.renlaro.app.databinding.ItemOptionDropDownBinding;

import widget.RecyclerViewHolder;

/**
 * Holds an inflated drop-down option row and the adapter that created it.
 */
public final class DropDownOptionViewHolder extends RecyclerViewHolder {

    public final ItemOptionDropDownBinding binding;
    public final OptionDropDownAdapter listener;

    public DropDownOptionViewHolder(
            OptionDropDownAdapter listener,
            ItemOptionDropDownBinding binding
    ) {
        // The binding's root becomes the holder's item view.
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
    }
}
