package shoplisteners

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renlaro.app.features.outlets.manageshops.ManageOutletsActivity
import kotlinx.coroutines.launch

/** The toolbar's refresh item and the pull-to-refresh both load the user's outlets again. */
class ManageOutletsActionListener(private val activity: ManageOutletsActivity) :
    Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Every toolbar item reloads; true marks the click as consumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        reload()
        return true
    }

    override fun onRefresh() = reload()

    /** As the screen's first resume does: the search runs in the view model's scope. */
    private fun reload() {
        val model = activity.viewModelProperty
        // postValue lets the result land from whatever thread the search finishes on; the
        // observer's list kind then stops the spinner.
        model.viewModelScope.launch { model.outletsLiveData.postValue(model.searchOutlets()) }
    }
}
