package datasource

import android.content.Context
import api.ApiService
import app.payment3.NetworkResponseMapper
import com.renlaro.app.core.data.model.request.ClaimOutletRequest
import com.renlaro.app.core.data.model.request.GetNearbyOutletsRequest
import com.renlaro.app.core.data.model.request.SearchOutletRequest

/**
 * The outlet API data source (the DI's provideOutletApiDataSource): searching, claiming and the
 * outlets near the user. Like PaymentRepository, every call hands the API result to
 * NetworkResponseMapper.
 */
class OutletRepository(
    val context: Context,
    val api: ApiService,
) {
    suspend fun searchOutlets(request: SearchOutletRequest) =
        NetworkResponseMapper.mapResponse(context, api.searchOutlets(request.toQueryMap()))

    /** The same search narrowed to the outlets of request.extUserId. */
    suspend fun searchMyOutlets(request: SearchOutletRequest) =
        NetworkResponseMapper.mapResponse(context, api.searchOutlets(request.toQueryMap()))

    /** The outlet id goes in the path; the map carries the rest. */
    suspend fun claimOutlet(request: ClaimOutletRequest) =
        NetworkResponseMapper.mapResponse(context, api.claimOutlet(request.outletId, request.toQueryMap()))

    suspend fun getNearbyOutlets(request: GetNearbyOutletsRequest) =
        NetworkResponseMapper.mapResponse(context, api.getNearbyOutlets(request.toQueryMap()))
}
