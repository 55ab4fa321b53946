package app.adapters

import Z0.R0_2
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks.ViewClickListener
import app.leaderboard.ItemDiffCallback
import com.renlaro.app.core.data.model.response.Faq
import com.renlaro.app.databinding.ItemFaqBinding
import g1.b_2
import g1.o0_2

internal class FaqAdapter(diffCallback: b_2) : R0_2(diffCallback) {

    override fun p(viewGroup: ViewGroup, i: Int): o0_2 {
        val binding = ItemFaqBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return FaqViewHolder(binding)
    }

    override fun n(holder: o0_2, position: Int) {
        holder as FaqViewHolder
        // The item can be null, in which case the row is left as last bound.
        val faq: Faq? = A(position) as Faq?
        faq?.let {
            val binding = holder.binding
            binding.setData(it)
            // The answer is passed through a converter with flag 0 rather than set as plain text,
            // so markup in it is rendered.
            binding.faqAnswerTv.text = q0.c_2.a(it.answer, 0)
            // Mode 3 of ViewClickListener handles taps for this holder.
            binding.main.setOnClickListener(ViewClickListener(holder, 3))
            binding.executePendingBindings()
        }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<Faq>(4)
    }
}
