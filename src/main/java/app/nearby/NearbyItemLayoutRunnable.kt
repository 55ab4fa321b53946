/*
 * Runs layout fixes posted to a nearby outlet card. A nonzero index re-measures the address text,
 * and index 0 sets the content area's minimum height from the name's line height.
 */
package app.nearby

class NearbyItemLayoutRunnable(
    private val nearbyHorizontalViewHolder: NearbyHorizontalViewHolder,
    private val index: Int
) : Runnable {
    override fun run(): Unit {
        if (this.index != 0) {
            this.nearbyHorizontalViewHolder.binding.outletAddressTv.requestLayout()
        } else {
            // Reserves room for four lines of the outlet name
            val minHeight = this.nearbyHorizontalViewHolder.binding.outletNameTv.lineHeight * 4
            this.nearbyHorizontalViewHolder.binding.outletContentLl.minimumHeight = minHeight
        }
    }
}
