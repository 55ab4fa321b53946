/*
 * Lets the user reorder ranking rows by vertical drag, with swiping disabled. Each onMove step
 * swaps two entries of the adapter's options list and reports the move, so the list order matches
 * the screen. When the drag ends, clearView resets the row, rebinds all rows so the rank numbers
 * follow the new order, notifies the adapter's host and hides the keyboard.
 */
package app.ui.ranking

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.renlaro.app.R
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import java.util.Collections
import timber.log.Timber
import navigation.NavigationHelper

class DragDropCallback constructor(
    val activity: Activity,
    val adapter: RankingAdapter
) : ItemTouchHelper.Callback() {

    /** Ranking rows move up and down; nothing is swiped away. */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    /** Moves the option in the adapter's list (the question's own options), so the answer follows. */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // A negative position means the holder has no adapter position right now, so the move is
        // refused and nothing is swapped.
        if (from < 0 || to < 0) return false
        Collections.swap(adapter.options, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        // Because super.clearView is not called, ItemTouchHelper's default reset does not run, so
        // any Float elevation stored under the R.id.translation_z tag and the translations are
        // restored here by hand.
        val elevation = viewHolder.itemView.getTag(R.id.translation_z) as? Float
        elevation?.let {
            ViewCompat.setElevation(viewHolder.itemView, it)
        }
        viewHolder.itemView.setTag(R.id.translation_z, null)
        viewHolder.itemView.translationX = 0f
        viewHolder.itemView.translationY = 0f

        Timber.d("Interaction drag-and-drop completed")

        if (viewHolder is RankingViewHolder) {
            adapter.apply {
                // refresh every row so the displayed ranking numbers follow the new order
                notifyItemRangeChanged(0, options.size, null)
                host.onOptionsReordered()
            }

            activity.currentFocus?.clearFocus()
            NavigationHelper.hideKeyboard(activity)
        }
    }
}
