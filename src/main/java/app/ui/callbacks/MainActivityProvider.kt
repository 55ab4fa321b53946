package app.ui.callbacks

import com.renlaro.app.ui.activity.MainActivity

internal class MainActivityProvider(private val activity: MainActivity, private val kind: Int) :
    Function0<Any> {
    /**
     * Kinds 3, 4 and 5 return the same as 0, 1 and 2; any kind above 5 falls through to the creation extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        2 -> activity.defaultViewModelCreationExtras
        3 -> activity.defaultViewModelProviderFactory
        4 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
