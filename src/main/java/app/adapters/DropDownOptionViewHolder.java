/*
 * Holds one drop-down option row's view binding together with the OptionDropDownAdapter that
 * created it, so a bound row can reach its adapter.
 */
package app.adapters;

import com.renlaro.app.databinding.ItemOptionDropDownBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class DropDownOptionViewHolder extends RecyclerView.ViewHolder {

    public final ItemOptionDropDownBinding binding;
    public final OptionDropDownAdapter listener;

    public DropDownOptionViewHolder(
            OptionDropDownAdapter listener,
            ItemOptionDropDownBinding binding
    ) {
        // The binding's root becomes the row's item view, so the binding must be inflated before
        // this holder is built.
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
    }
}
