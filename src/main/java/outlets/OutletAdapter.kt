/*
 * Feeds paged Outlet items into RecyclerView rows. Rows are inflated as ItemOutletBinding and
 * wrapped in an OutletViewHolder. The holder gets this adapter, so it can read showClaimButton and
 * pass the adapter to OutletClickListener kind 0, which calls clickListener. DiffUtil matches
 * items by id and rebinds a row when its data change.
 */
package outlets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renlaro.app.core.data.model.response.Outlet
import com.renlaro.app.features.outlets.databinding.ItemOutletBinding

/**
 * showClaimButton defaults to false, which hides claim buttons. clickListener receives the outlet
 * whose claim button was pressed.
 */
class OutletAdapter(
    val showClaimButton: Boolean = false,
    val clickListener: (Outlet) -> Unit,
) :
    PagingDataAdapter<Outlet, OutletViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: OutletViewHolder, position: Int) {
        try {
            // getItem returns null for placeholders not yet loaded, and such rows are not bound.
            // After a failed bind, the row keeps whatever the recycled view last showed.
            getItem(position)?.let { outlet ->
                holder.bind(outlet)
            }
        } catch (e: Exception) {
            // Log the exception but don't crash
            FirebaseCrashlytics.getInstance().recordException(
                Throwable(
                    "Failed to bind outlet at position $position",
                    e
                )
            )
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Outlet>() {
            override fun areItemsTheSame(oldItem: Outlet, newItem: Outlet): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Outlet, newItem: Outlet): Boolean {
                // If the id matches but the contents differ, DiffUtil rebinds the existing row
                // instead of removing and inserting it.
                return oldItem == newItem
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutletViewHolder {
        val binding = ItemOutletBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Passing the adapter lets the holder read showClaimButton when it binds.
        return OutletViewHolder(this, binding)
    }
}
