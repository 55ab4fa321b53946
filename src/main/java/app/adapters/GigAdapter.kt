/*
 * Paged adapter listing Gig items. Each row shows the survey, a demographic flag, a dollar reward,
 * a no-payout flag and a readable expiry date. The row and its start button each get a
 * GigClickListener that calls back into this adapter's two GigEventHandler properties. The whole
 * row uses the mode that always opens the gig. The start button uses the mode that sends
 * demographic surveys to onDemographicClick instead.
 */
package app.adapters

import androidx.paging.PagingDataAdapter
import app.leaderboard.ItemDiffCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import app.gig.ui.GigEventHandler
import app.localization.CurrencyFormatter
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.databinding.ItemGigBinding
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

internal class GigAdapter(
    val onDemographicClick: GigEventHandler,
    val onGigClick: GigEventHandler,
) : PagingDataAdapter<Gig, GigViewHolder>(DIFF_CALLBACK) {


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): GigViewHolder {
        val binding = ItemGigBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return GigViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: GigViewHolder, position: Int) {
        val gig: Gig? = getItem(position)

        gig?.let {
            val binding = holder.binding
            binding.setSurvey(gig)
            binding.setIsDemographic(gig.surveyTask.isDemographicSurvey)
            // A missing reward is shown as zero rather than leaving the label empty.
            val reward = gig.surveyTask.reward ?: 0.0
            binding.setReward("$ ${CurrencyFormatter.roundToScale(3, reward).toPlainString()}")
            binding.setNoPayout(gig.surveyTask.isNoPayout)

            // The expiry string is parsed as ISO 8601 and reformatted with DATE_FORMAT. A missing
            // date, or one that fails to parse, gives null, and that null is still passed to the
            // binding.
            val expiryDate = gig.surveyTask.expiryDate?.let {
                try {
                    DATE_FORMAT.format(com.google.gson.internal.bind.util.ISO8601Utils.parse(it, ParsePosition(0))) // Format to a readable date
                } catch (e: ParseException) {
                    Timber.d("Failed to parse expiry date: $it")
                    null
                }
            }

            binding.setExpiryDate(expiryDate)
            // Constructor argument order selects the mode. Adapter first always calls onGigClick,
            // while gig first (next line) checks for a demographic survey.
            binding.root.setOnClickListener(GigClickListener(holder.listener, gig))
            binding.startNowBtn.setOnClickListener(GigClickListener(gig, holder.listener))
            binding.executePendingBindings()
        }
    }

    companion object {
        private val DIFF_CALLBACK = ItemDiffCallback<Gig>(5)
        /**
         * Shared by every instance and used from onBindViewHolder. SimpleDateFormat keeps mutable
         * state, so it must not be called from several threads at once. The month abbreviation
         * follows the default locale captured when the companion object is first loaded.
         */
        private val DATE_FORMAT = SimpleDateFormat("dd MMM. yyyy", Locale.getDefault())
    }
}
