/*
 * Pages through outlets near a location using an item offset as the key. Each load copies the
 * stored request with skip set to that offset and fetches through the SharedStore cast from the
 * use case. Every outlet becomes an IdentifiedItem with coordinates, its first photo and a
 * localized distance label built from context resources. Paging starts at offset 0, advances by
 * the number of items received, and stops on a short batch or when the optional maxPageNumber is
 * reached.
 */
package app.data.paging

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.android.gms.common.api.internal.F_2
import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.GetNearbyOutletsRequest
import com.renlaro.app.core.data.model.response.NearbyOutletsResponse
import model.IdentifiedItem
import data.SharedStore
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success

class NearbyOutletsPagingSource(
    private val context: Context,
    private val request: GetNearbyOutletsRequest,
    private val nearbyOutletsUseCase: F_2,
    private val maxPageNumber: Int?
) : PagingSource<Int, IdentifiedItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, IdentifiedItem> {
        // Unlike the page-number sources, this key counts items, so the first load skips none.
        val nextPage = params.key ?: 0

        // The request is copied with skip set to the current offset, so the stored request is
        // never changed.
        return when (val result = (nearbyOutletsUseCase.b as SharedStore).getNearbyOutlets(request.copy(skip = nextPage))) {
            is Success<*> -> {

                val response = result.data as NearbyOutletsResponse

                LoadResult.Page(
                    data = response.data.items.map {
                        IdentifiedItem(
                            id = it.id,
                            x = it.lng,
                            y = it.lat,
                            address = it.address,
                            locationName = it.outletName,
                            locationType = it.outletType,
                            image = it.metadata?.photos?.firstOrNull(),
                            distance = it.distance,
                            distanceLabel = if (it.distance < 1000) (context.getString(
                                R.string.x_metres_away,
                                IdentifiedItem.distanceFormat.format(it.distance)
                            )) else (context.getString(
                                R.string.x_km_away,
                                IdentifiedItem.distanceFormat.format(it.distance / 1000)
                            ))
                        )
                    },
                    prevKey = null,
                    // The next key is the offset after this batch, capped by the optional maximum
                    nextKey = if (response.data.items.isNotEmpty() && response.data.items.size >= request.take) {
                        // For example, with take 20, skip 40 and 20 items returned, the next
                        // offset is 60. If maxPageNumber is 60 or less, paging stops instead.
                        val nextNumber = response.data.items.size.plus(nextPage)
                        if (maxPageNumber != null && nextNumber >= maxPageNumber) {
                            null
                        } else nextNumber
                    } else {
                        null
                    }
                )
            }

            is MobileMoneyOperatorException -> {
                LoadResult.Error(RuntimeException(result.message))
            }

            else -> {
                // Any result type other than the two above becomes this generic error.
                LoadResult.Error(RuntimeException("Failed to load nearby outlets"))
            }
        }
    }

    /**
     * A null refresh key reloads from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, IdentifiedItem>): Int? = null
}
