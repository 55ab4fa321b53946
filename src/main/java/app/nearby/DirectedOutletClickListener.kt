package app.nearby

import android.view.View
import com.renlaro.app.features.outlets.directed.DirectedOutletActivity

/**
 * Index 0 goes back (the activity's back dispatcher). Any other index flips the pager.
 */
class DirectedOutletClickListener(
    private val directedOutletActivity: DirectedOutletActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (this.index == 0) {
            this.directedOutletActivity.onBackPressedDispatcher.onBackPressed()
        }
        else {
            // Switches the pager between its first and second page
            if (this.directedOutletActivity.binding.directedOutletVp.getCurrentItem() == 0) {
                this.directedOutletActivity.binding.directedOutletVp.setCurrentItem(1)
            }
            else {
                this.directedOutletActivity.binding.directedOutletVp.setCurrentItem(0)
            }
        }
    }
}
