// Stands in for SpacingItemDecoration (com.grzegorzojdana:SpacingItemDecoration), which no registry
// here serves: puts the spacing's gaps between items (not before the first of a row or column).
package com.grzegorzojdana.spacingitemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Spacing) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val columns = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        if (position % columns > 0) outRect.left = spacing.horizontal
        if (position >= columns) outRect.top = spacing.vertical
    }
}
