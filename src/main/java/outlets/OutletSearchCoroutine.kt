package outlets

import androidx.paging.PagingData
import com.renlaro.app.core.data.model.response.Outlet
import com.renlaro.app.features.outlets.SearchOutletActivity

/**
 * Suspends until the paging data is replaced or a newer submission cancels it.
 */
internal suspend fun outletSearch(activity: SearchOutletActivity, pagingData: PagingData<Outlet>) =
    with(activity) { outletAdapter.submitData(pagingData) }
