package app.ui.ranking

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.renlaro.app.R
import g1.o0_2
import g1.z_2
import s0.D_2
import timber.log.Timber
import util.NavigationHelper

class DragDropCallback constructor(
    val activity: Activity,
    val adapter: RankingAdapter
) : z_2() {

    init {
        a = -1
    }

    override fun e(
        recyclerView: RecyclerView,
        viewHolder: o0_2
    ) {
        // Restores any elevation kept under the translation_z tag, then clears the tag and offsets
        // so a recycled row is not left lifted or displaced.
        val elevation = viewHolder.a.getTag(R.id.translation_z) as? Float
        elevation?.let {
            D_2.s(viewHolder.a, it)
        }
        viewHolder.a.setTag(R.id.translation_z, null)
        viewHolder.a.translationX = 0f
        viewHolder.a.translationY = 0f

        Timber.a("Interaction drag-and-drop completed")

        // Only ranking rows trigger the renumbering and the reorder callback.
        if (viewHolder is RankingViewHolder) {
            adapter.apply {
                // refresh every row so the displayed ranking numbers follow the new order
                a.d(0, options.size, null)
                host.onOptionsReordered()
            }

            activity.currentFocus?.clearFocus()
            NavigationHelper.hideKeyboard(activity)
        }
    }
}
