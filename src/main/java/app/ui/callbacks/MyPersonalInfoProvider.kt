/*
 * Returns a value chosen by kind. Kind 0 creates a new PersonalInfoPagerAdapter on each call, 1
 * and 4 return the default view model factory, 2 and 5 return the view model store, and any other
 * kind returns the default creation extras.
 */
package app.ui.callbacks

import app.personalinfo.PersonalInfoPagerAdapter
import com.renlaro.app.ui.activity.MyPersonalInfoActivity

internal class MyPersonalInfoProvider(private val activity: MyPersonalInfoActivity, private val kind: Int) :
    Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> PersonalInfoPagerAdapter(activity)
        1 -> activity.defaultViewModelProviderFactory
        2 -> activity.viewModelStore
        3 -> activity.defaultViewModelCreationExtras
        4 -> activity.defaultViewModelProviderFactory
        5 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
