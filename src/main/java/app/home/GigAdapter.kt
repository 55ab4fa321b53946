/*
 * Binds paged gig entries to opportunity rows. PagingDataAdapter feeds the items through
 * DIFF_CALLBACK. Each row shows the reward and the no-payout flag, and its log button gets a click
 * listener built from the holder's target and the gig.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.localization.CurrencyFormatter
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.databinding.ItemGigOpportunityBinding
import outlets.OutletClickListener

class GigAdapter(
    val callback: HomeEventHandler<Gig>
) : PagingDataAdapter<Gig, GigViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: GigViewHolder, position: Int) {
        val item = getItem(position)
        // A null item, one not loaded yet, leaves the row unbound.
        item?.let { gig ->
            with(holder.binding) {
                this.gig = gig
                // A missing reward shows as zero, and every reward is rounded to three decimal
                // places.
                reward = CurrencyFormatter.roundToScale(3, gig.surveyTask.reward ?: 0.0).toPlainString()
                noPayout = gig.surveyTask.isNoPayout
                gigLogNowBtn.setOnClickListener(
                    OutletClickListener(
                        5,
                        holder.target,
                        gig
                    )
                )
                // Applies the bindings immediately so a recycled row never briefly shows the
                // previous gig's values.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemGigOpportunityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run { GigViewHolder(this@GigAdapter, this) }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Gig>() {
            // Rows are matched by survey task id, and their contents count as unchanged only when
            // the whole survey task compares equal.
            override fun areItemsTheSame(oldItem: Gig, newItem: Gig) = oldItem.surveyTask.id == newItem.surveyTask.id
            override fun areContentsTheSame(oldItem: Gig, newItem: Gig) =
                oldItem.surveyTask.id == newItem.surveyTask.id &&
                        oldItem.surveyTask == newItem.surveyTask
        }
    }
}
