/*
 * Looks up the outlets already mapped for one survey inside the map's visible bounds and posts
 * them to the view model as marker items. run is a suspend call, so it has to be started from a
 * coroutine. A lookup that is not a Success returns early and posts nothing, so the view model's
 * event keeps whatever value it had.
 */
package app.outlets

import app.payment2.Success
import com.google.android.gms.maps.model.VisibleRegion
import com.renlaro.app.core.data.model.response.NearbyOutletsResponse
import com.renlaro.app.ui.gig.detail.MappedOutletsViewModel
import data.SharedStore
import model.IdentifiedItem

/** The gig's outlets already mapped in the map's [region] become the view model's event (markers). */
class FetchOutletsTask(
    private val viewModel: MappedOutletsViewModel,
    private val surveyId: Long,
    private val region: VisibleRegion,
) {
    suspend fun run() {
        // The repository is cast to SharedStore, so a tracker holding any other repository type
        // throws ClassCastException here. The query uses the region's latLngBounds rectangle
        // rather than its four corner points.
        val result = (viewModel.activityTracker.repository as SharedStore).getMappedOutlets(surveyId, region.latLngBounds)
        if (result !is Success<*>) return
        // Each response item becomes an IdentifiedItem with longitude passed before latitude. Its
        // photo is the first of the metadata's photos, or null when the metadata or photo list is
        // missing or empty. The last field is always empty.
        val outlets = (result.data as NearbyOutletsResponse).data.items.map {
            IdentifiedItem(it.id, it.lng, it.lat, it.address, it.outletName, it.outletType,
                it.metadata?.photos?.firstOrNull(), it.distance, "")
        }
        // postValue hands the list to the main thread, so this may run on any dispatcher. A
        // response with no items still posts an empty list.
        viewModel.mutableEvent.postValue(outlets)
    }
}
