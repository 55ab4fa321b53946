package app.home

import android.location.Location
import com.renlaro.app.R
import com.renlaro.app.ui.home.HomeActivity
import timber.log.Timber

/**
 * Two-mode `(Any?) -> Any` handler used by [HomeActivity]:
 *
 *  - mode 0: update the badge count on the bottom navigation.
 *  - other modes: store the location in the home view-model and send it to the
 *    location view-model.
 */
class HomeUpdateHandler(
    private val activity: HomeActivity,
    private val mode: Int
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (mode) {
            0 -> {
                // Mode 0 expects a non-null Int; a null argument throws at the non-null assertion.
                val count = arg as Int?
                val badgeDrawable =
                    activity.binding.bottomNavigation.getOrCreateBadge(R.id.gigs)

                // Zero or negative counts hide the badge instead of showing a number.
                if (count!! > 0) {
                    badgeDrawable.setVisible(true)
                    badgeDrawable.number = count
                } else {
                    badgeDrawable.setVisible(false)
                }
            }

            else -> {
                // Other modes expect a Location; any other type throws ClassCastException.
                val location = arg as Location
                Timber.d("Location lat: ${location.latitude}, long: ${location.longitude}")
                // setValue requires the main thread, so this mode must be invoked on it.
                activity.homeViewModel.currentLocation.setValue(location)
                activity.updateLocationViewModel.updateLocation(location)
            }
        }
        return Unit
    }
}
