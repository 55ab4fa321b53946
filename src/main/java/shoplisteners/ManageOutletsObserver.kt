/*
 * One observer class serves several of the screen's LiveData streams; the kind fixed at
 * construction picks the branch, and each branch casts the untyped value to what its stream
 * carries, so a mismatched pairing throws a ClassCastException.
 */
package shoplisteners

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import app.survey.SurveyIntents
import com.google.android.material.snackbar.Snackbar
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Outlet
import com.renlaro.app.features.outlets.manageshops.ManageOutletsActivity
import kotlinx.coroutines.launch

/**
 * My outlets' view-model observers: kind 0 the loading state, 1 an error message, 2 the user's
 * outlets into the list, 3 the add-a-shop gig opened.
 */
class ManageOutletsObserver(private val activity: ManageOutletsActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val binding = activity.binding
        when (kind) {
            // Only a true Boolean shows the spinner; null or any other value hides it.
            0 -> binding.swipeRefreshLayout.isRefreshing = value == true
            1 -> Snackbar.make(binding.root, value as String, Snackbar.LENGTH_LONG).show()
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val outlets = value as List<Outlet>
                binding.swipeRefreshLayout.isRefreshing = false
                // submitData suspends, so it runs in the activity's lifecycle scope;
                // PagingData.from wraps the already loaded list as one static page.
                activity.lifecycleScope.launch { activity.outletsAdapter.submitData(PagingData.from(outlets)) }
            }
            else -> activity.startActivity(SurveyIntents.createSurveyIntent(activity, value as Gig, true))
        }
    }
}
