package app.nearby

import android.view.View
import com.renlaro.app.features.outlets.directed.DirectedOutletActivity

/**
 * Index 0 calls c() on the activity's k(). Any other index flips the pager.
 */
class DirectedOutletClickListener(
    private val directedOutletActivity: DirectedOutletActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (this.index == 0) {
            this.directedOutletActivity.k().c()
        }
        else {
            // Switches the pager between its first and second page
            if (this.directedOutletActivity.binding1.directedOutletVp.getCurrentItem() == 0) {
                this.directedOutletActivity.binding1.directedOutletVp.setCurrentItem(1)
            }
            else {
                this.directedOutletActivity.binding1.directedOutletVp.setCurrentItem(0)
            }
        }
    }
}
