package app.adapters

import androidx.core.text.HtmlCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.leaderboard.ItemDiffCallback
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlaro.app.core.data.model.response.Faq
import com.renlaro.app.databinding.ItemFaqBinding

internal class FaqAdapter(diffCallback: DiffUtil.ItemCallback<Any>) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = ItemFaqBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return FaqViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FaqViewHolder
        // The item can be null, in which case the row is left as last bound.
        val faq: Faq? = getItem(position) as Faq?
        faq?.let {
            val binding = holder.binding
            binding.setData(it)
            // The answer is passed through a converter with flag 0 rather than set as plain text,
            // so markup in it is rendered.
            binding.faqAnswerTv.text = HtmlCompat.fromHtml(it.answer, 0)
            // ViewClickListener's kind 3 (it stays out of the build) handles taps for this holder.
            // Rotation 360 means collapsed; any other value, including the initial rotation if
            // it is not 360, is treated as expanded and collapses on tap.
            binding.main.setOnClickListener {
                if (binding.dropDown.rotation == 360F) {
                    binding.dropDown.rotation = 180F
                    binding.faqAnswerTv.visibility = View.VISIBLE
                } else {
                    binding.dropDown.rotation = 360F
                    binding.faqAnswerTv.visibility = View.GONE
                }
            }
            binding.executePendingBindings()
        }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<Any>(4)
    }
}
