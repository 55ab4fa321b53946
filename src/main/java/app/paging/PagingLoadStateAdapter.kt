/*
 * Supplies the footer row of a paged list from Paging's load state. Each row is built in code: a
 * full-width frame holding one centred progress bar. The bar is visible only while a load is
 * running and the constructor flag allows it.
 */
package app.paging

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A paged list's footer: a spinner while the next page loads (when [showProgress]), and a row
 * only while loading or after a failed load.
 */
class PagingLoadStateAdapter(private val showProgress: Boolean) :
    LoadStateAdapter<PagingLoadStateAdapter.Holder>() {

    class Holder(val frame: FrameLayout, val progress: ProgressBar) : RecyclerView.ViewHolder(frame)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): Holder {
        val frame = FrameLayout(parent.context)
        /**
         * The frame spans the full row width with wrapped height, so the CENTER gravity below
         * centres the spinner horizontally in the list.
         */
        frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val progress = ProgressBar(parent.context)
        frame.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return Holder(frame, progress)
    }

    override fun onBindViewHolder(holder: Holder, loadState: LoadState) {
        // The Error and NotLoading states hide the bar. Whether the row exists at all is decided
        // by LoadStateAdapter, which by default shows it only for Loading and Error.
        holder.progress.visibility = if (showProgress && loadState is LoadState.Loading) View.VISIBLE else View.GONE
    }
}
