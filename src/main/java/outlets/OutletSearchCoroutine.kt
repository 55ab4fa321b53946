package outlets

import androidx.paging.PagingData
import com.renlaro.app.core.data.model.response.Outlet
import com.renlaro.app.features.outlets.SearchOutletActivity

/**
 * Suspends until the paging data is replaced or a newer submission cancels it.
 */
internal suspend fun outletSearch(activity: SearchOutletActivity, pagingData: PagingData<Outlet>) =
    with(activity) { outletAdapter.submitData(pagingData) }

/** The collector ObserveModelStateJob hands each page set to (the loader pages outlets as Any). */
class OutletSearchCoroutine(private val activity: SearchOutletActivity) : suspend (PagingData<Any>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(pagingData: PagingData<Any>) = outletSearch(activity, pagingData as PagingData<Outlet>)
}
