/*
 * Paged list adapter for FAQ entries. Each row inflates an ItemFaqBinding, binds the Faq, renders
 * its answer from HTML and sets a ViewClickListener built from the holder and the value 3. Items
 * are typed as Any and cast to Faq only at bind time. A null item, such as a paging placeholder,
 * leaves the row untouched.
 */
package app.adapters

import androidx.core.text.HtmlCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ViewClickListener
import app.leaderboard.ItemDiffCallback
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.renlaro.app.core.data.model.response.Faq
import com.renlaro.app.databinding.ItemFaqBinding

internal class FaqAdapter(diffCallback: DiffUtil.ItemCallback<Any>) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = ItemFaqBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return FaqViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe to cast because onCreateViewHolder only ever creates FaqViewHolder instances.
        holder as FaqViewHolder
        // Any non-null item that is not a Faq throws ClassCastException here, so the paged data
        // must hold only Faq objects or nulls.
        val faq: Faq? = getItem(position) as Faq?
        faq?.let {
            val binding = holder.binding
            binding.setData(it)
            // Flag 0 is the legacy HTML mode, so tags in the answer become styled text rather than
            // showing literally.
            binding.faqAnswerTv.text = HtmlCompat.fromHtml(it.answer, 0)
            binding.main.setOnClickListener(ViewClickListener(holder, 3))
            binding.executePendingBindings()
        }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<Any>(4)
    }
}
