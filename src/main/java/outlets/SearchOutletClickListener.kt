/*
 * Handles two buttons of SearchOutletActivity by type code: 0 reloads outlets through
 * manageViewModelDelegate, and any other value triggers the back-press dispatcher.
 */
package outlets

import android.view.View
import com.renlaro.app.features.outlets.SearchOutletActivity

class SearchOutletClickListener(private val activity: SearchOutletActivity, private val clickType: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val b = activity
        when (clickType) {
            0 ->
                b.manageViewModelDelegate.loadOutlets()

            else -> b.onBackPressedDispatcher.onBackPressed()
        }
    }
}
