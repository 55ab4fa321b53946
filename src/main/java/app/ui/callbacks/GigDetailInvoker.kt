/*
 * Runs deferred actions for the gig detail screen by kind: 0 starts observing location, 1 goes
 * back, and every other kind returns one of the activity's view model producers.
 */
package app.ui.callbacks

import app.callbacks.ObserverWrapper
import com.renlaro.app.androidcomponents.location.LocationViewModel
import com.renlaro.app.ui.activity.GigDetailActivity

class GigDetailInvoker(
    val activity: GigDetailActivity,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        val owner = activity
        // Kinds from 2 upward cycle through three values: 2, 5, 8 and 11 give the factory, 3, 6, 9
        // and 12 give the store, and 4, 7, 10 and any unlisted kind give the extras.
        when (kind) {
            0 -> {
                // Each location reaches GigDetailObserver kind 12, its location branch; the
                // activity as owner stops delivery once it is destroyed.
                owner.locationViewModel.location.observe(owner, ObserverWrapper(12) { GigDetailObserver(owner, 12)(it) })
                return Unit
            }
            1 -> {
                owner.onBackPressed()
                return Unit
            }
            // Producers for the activity's view model delegates.
            2 -> return owner.defaultViewModelProviderFactory
            3 -> return owner.viewModelStore
            4 -> return owner.defaultViewModelCreationExtras
            5 -> return owner.defaultViewModelProviderFactory
            6 -> return owner.viewModelStore
            7 -> return owner.defaultViewModelCreationExtras
            8 -> return owner.defaultViewModelProviderFactory
            9 -> return owner.viewModelStore
            10 -> return owner.defaultViewModelCreationExtras
            11 -> return owner.defaultViewModelProviderFactory
            12 -> return owner.viewModelStore
            else -> return owner.defaultViewModelCreationExtras
        }
    }
}
