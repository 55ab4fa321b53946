/*
 * Bundles unrelated zero-argument callbacks in one class: invoke casts target by kind and returns
 * it, forwards to another lambda, builds a paging source from a view model's fields, or finishes
 * an activity and returns Unit.
 */
package app.util

import androidx.lifecycle.ViewModelStoreOwner
import app.data.paging.FaqPagingSource
import app.data.paging.NearbyOutletsPagingSource
import app.payment.setup.ProfileActionProvider
import com.renlaro.app.core.data.model.request.GetNearbyOutletsRequest
import com.renlaro.app.features.outlets.directed.DirectedOutletPagingViewModel
import com.renlaro.app.ui.activity.WebActivity
import com.renlaro.app.ui.faq.FaqViewModel
import java.lang.reflect.Type

/**
 * One lambda type serves many call sites; kind selects the branch and target must have the type
 * that branch casts to. Its other kinds are in SwitchedLambda.2.kt.
 */
class SwitchedLambda(
    val target: Any?,
    val kind: Int
) : () -> Any? {

    constructor(type: Type) : this(type, 0)

    override fun invoke(): Any? = when (kind) {
        0 -> target as Type?
        2 -> (target as SwitchedLambda).invoke() as ViewModelStoreOwner?

        8 -> {
            val b = target as DirectedOutletPagingViewModel
            // The second request argument is fixed at 0; gig must be non-null or !! throws, and a
            // missing recurringRunId becomes -1.
            NearbyOutletsPagingSource(
                b.context,
                GetNearbyOutletsRequest(
                    b.pageSize,
                    0,
                    b.gig!!.gigId.toLong(),
                    b.gig!!.recurringRunId?.toLong() ?: -1L
                ),
                b.pagingHelper,
                b.currentPage
            )
        }
      12 -> {
        val l = target as WebActivity
        l.finish()
        Unit
      }
      17 -> {
        val b = target as FaqViewModel
        FaqPagingSource(b.repository)
      }

      else -> {
        val n = target as ProfileActionProvider
        n.invoke() as ViewModelStoreOwner?
      }
    }
}
