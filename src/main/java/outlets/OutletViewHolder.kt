package outlets

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renlaro.app.core.data.model.response.Outlet
import com.renlaro.app.features.outlets.R
import com.renlaro.app.features.outlets.databinding.ItemOutletBinding

class OutletViewHolder(
    private val adapter: OutletAdapter,
    private val binding: ItemOutletBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(outlet: Outlet) {
        binding.outlet = outlet
        // The listener is rebuilt on every bind so a recycled holder reports the outlet it now
        // shows.
        // The listener is rebuilt on every bind so a recycled holder reports the outlet it now
        // shows.
        binding.claimBtn.setOnClickListener(OutletClickListener(0, adapter, outlet))

        // Show claim button only when claiming is enabled and no status exists
        if (adapter.showClaimButton && outlet.status.isNullOrEmpty()) {
            binding.statusIv.visibility = View.GONE
            binding.claimBtn.visibility = View.VISIBLE
        } else {
            // Hide claim button and show status based on approval status
            binding.claimBtn.visibility = View.GONE

            // An unknown status leaves statusIv as the recycled view left it, because no branch
            // resets it.
            when (outlet.status) {
                "APPROVED" -> {
                    binding.statusIv.setImageResource(R.drawable.green_edge_distance)
                    binding.statusIv.visibility = View.VISIBLE
                }

                "PENDING" -> {
                    binding.statusIv.setImageResource(R.drawable.yellow_edge_distance)
                    binding.statusIv.visibility = View.VISIBLE
                }

                "REJECTED" -> {
                    binding.statusIv.visibility = View.GONE
                }
            }
        }

        // Applies the data-binding changes now instead of waiting for the next frame, so recycled
        // rows do not flash old values.
        binding.executePendingBindings()
    }
}
