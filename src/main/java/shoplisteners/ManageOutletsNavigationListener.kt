package shoplisteners

import android.content.Intent
import android.view.View
import com.renlaro.app.features.outlets.SearchOutletActivity
import com.renlaro.app.features.outlets.manageshops.ManageOutletsActivity

/** My outlets' navigation: kind 0 goes back, kind 1 opens the outlet search to claim a shop. */
class ManageOutletsNavigationListener(private val activity: ManageOutletsActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Going through the dispatcher lets registered back callbacks run first; every kind
            // but 0 opens the search.
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.startActivity(Intent(activity, SearchOutletActivity::class.java))
        }
    }
}
