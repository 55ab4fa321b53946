/*
 * Handles the lifetime screen's pull-to-refresh and toolbar menu. A refresh reads the stored user
 * and, in the view model's scope, posts that user with a freshly fetched total balance to
 * mutableBalance; with no stored user, nothing is posted. Tapping share asks the page script to
 * compute its content height.
 */
package pelvania

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.localization.ApiResponse
import preferences.AppPreferences
import com.renlaro.app.R
import com.renlaro.app.features.pelvania.PelvaNiaActivity
import kotlinx.coroutines.launch

class ShareButtonListener(private val activity: PelvaNiaActivity) : SwipeRefreshLayout.OnRefreshListener,
    Toolbar.OnMenuItemClickListener {
    override fun onRefresh() {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            val user = AppPreferences.getUser() ?: return@launch
            viewModel.mutableBalance.postValue(ApiResponse(Pair(user, viewModel.fetchTotalBalance())))
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning true marks the share item as handled; any other item returns false.
        return when (item.itemId) {
            R.id.menu_share -> {
                activity.binding.lifetimeWebview.evaluateJavascript("calculateContentHeight()", null)
                true
            }

            else -> false
        }
    }
}
