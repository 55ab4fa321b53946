/*
 * Handles MyPersonalInfoActivity callbacks by kind. A Boolean drives the progress indicator, kind
 * 1 sets up the pager, and any other kind advances one page or finishes. Setup installs the
 * adapter from lazyHolder, turns off swiping so pages change only through code, and opens the page
 * given in the PERSONAL_INFO_PAGE extra.
 */
package app.ui.callbacks

import android.app.Activity
import app.personalinfo.PersonalInfoPagerAdapter
import com.renlaro.app.ui.activity.MyPersonalInfoActivity

internal class MyPersonalInfoHandler(private val activity: MyPersonalInfoActivity, private val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as Boolean).let {
                if (it) {
                    activity.showProgress()
                } else {
                    activity.hideProgress()
                }
            }
            1 -> p1.let {
                activity.binding.viewpager.setAdapter(activity.lazyHolder.value as PersonalInfoPagerAdapter)
                activity.binding.viewpager.setUserInputEnabled(false)
                // A missing extra gives 0, which keeps the first page and skips the step indicator
                // update.
                val pageIndex = activity.getIntent().getIntExtra("com.renlaro.app.extras.PERSONAL_INFO_PAGE", 0)
                if (pageIndex > 0) {
                    activity.binding.viewpager.setCurrentItem(pageIndex)
                    activity.setStepIndicator(activity.binding.viewpager.getCurrentItem())
                }
            }
            else -> p1.let {
                val viewPagerCurrentItem = activity.binding.viewpager.getCurrentItem()
                activity.lazyHolder.value
                // 4 is the index of the last personal info page.
                if (viewPagerCurrentItem == 4) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    // The move has no animation, for example from page 2 to 3. The step indicator
                    // is then set from the pager's new index.
                    activity.binding.viewpager.setCurrentItem((activity.binding.viewpager.getCurrentItem() + 1), false)
                    activity.setStepIndicator(activity.binding.viewpager.getCurrentItem())
                }
            }
        }
    }
}
