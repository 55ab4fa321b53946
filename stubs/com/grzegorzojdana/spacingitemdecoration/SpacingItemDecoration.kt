// Stands in for SpacingItemDecoration (com.grzegorzojdana:SpacingItemDecoration, served only by
// JitPack, which this build cannot reach): offsets each item by the spacing's gaps.
package com.grzegorzojdana.spacingitemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(var spacing: Spacing) : RecyclerView.ItemDecoration() {

    /** A gap between neighbours along the list's direction, the edges around the whole list. */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        val horizontalList = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        outRect.set(spacing.item)
        if (horizontalList) {
            if (position > 0) outRect.left += spacing.horizontal
        } else {
            if (position > 0) outRect.top += spacing.vertical
        }
        if (position == 0) { outRect.left += spacing.edges.left; outRect.top += spacing.edges.top }
        if (position == count - 1) { outRect.right += spacing.edges.right; outRect.bottom += spacing.edges.bottom }
    }
}
