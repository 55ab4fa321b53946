package app.payment.setup

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * One fixed row at the top of a ConcatAdapter: the given, already inflated header (the wallet's
 * balance row with its withdraw button).
 */
class HeaderAdapter(private val binding: ViewBinding) : RecyclerView.Adapter<HeaderAdapter.Holder>() {

    class Holder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = 1

    /**
     * Every holder wraps the one given binding's root, so the count must stay 1. Binding changes
     * nothing; the row shows what the binding already holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(binding)

    override fun onBindViewHolder(holder: Holder, position: Int) = Unit
}
