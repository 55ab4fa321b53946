/*
 * Handles taps on a horizontal outlet card, using whichever outlet the holder currently has bound.
 * A nonzero index sends that outlet's coordinates to onOutletMap. Index 0 calls onOutletDirections
 * when the outlet is within surveyRadius and onOutletClick otherwise.
 */
package app.nearby

import android.view.View
import com.google.android.gms.maps.model.LatLng

class NearbyOutletClickListener(
    private val nearbyHorizontalViewHolder: NearbyHorizontalViewHolder,
    private val nearbyHorizontalOutletAdapter: NearbyHorizontalOutletAdapter,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?): Unit {
        if (this.index != 0) {
            val outlet = this.nearbyHorizontalViewHolder.binding.outlet
            // A tap before any outlet is bound does nothing.
            if (outlet != null) {
                this.nearbyHorizontalOutletAdapter.onOutletMap.invoke(LatLng(outlet.latitude, outlet.longitude))
            }
        } else {
            val outlet = this.nearbyHorizontalViewHolder.binding.outlet
            if (outlet != null) {
                if (outlet.distance <= this.nearbyHorizontalOutletAdapter.surveyRadius) {
                    this.nearbyHorizontalOutletAdapter.onOutletDirections.invoke(outlet)
                }
                else {
                    this.nearbyHorizontalOutletAdapter.onOutletClick.invoke(outlet)
                }
            }
        }
    }
}
