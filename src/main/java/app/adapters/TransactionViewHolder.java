/*
 * Pairs a transaction row's binding with the TransactionAdapter from the payment setup package;
 * the binding's root becomes the row's item view.
 */
package app.adapters;

import app.payment.setup.TransactionAdapter;
import com.renlaro.app.databinding.ItemTransactionBinding;

import widget.RecyclerViewHolder;

public final class TransactionViewHolder extends RecyclerViewHolder {

    public final ItemTransactionBinding binding;
    public final TransactionAdapter listener;

    public TransactionViewHolder(TransactionAdapter listener, ItemTransactionBinding binding) {
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
    }

}
