/*
 * Sends the location's coordinates and looked-up address to the profile service, caches the
 * returned user as JSON and fires the update event on success, and logs an operator-exception
 * response.
 */
package app.location.update

import android.location.Location
import androidx.core.content.edit
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import preferences.AppPreferences
import com.google.gson.Gson
import com.renlaro.app.androidcomponents.UpdateLocationViewModel
import com.renlaro.app.core.data.model.request.UpdateProfileRequest
import media.picker.LocationFinder
import timber.log.Timber

suspend fun updateUserLocation(location: Location, viewModel: UpdateLocationViewModel) {
    val req = UpdateProfileRequest(
        location.latitude.toString(),
        location.longitude.toString(),
        LocationFinder.getAddress(viewModel.context, location.latitude, location.longitude)
    )
    val response = viewModel.args.service.updateProfile(req)
    if (response is Success) {
        // A Success with a null body throws here, before anything is cached.
        val user = response.data!!.data
        // Cache the updated user and notify observers
        AppPreferences.preferences.edit {
                putString("USER", Gson().toJson(user))
            }
        // Fired after the cache write, so observers reading preferences see the new user.
        viewModel.updateEvent.setValue(Unit)
    }
    // Any other response type is ignored.
    if (response is MobileMoneyOperatorException) {
        Timber.e("Update user location error: ${response.message}")
    }
}
