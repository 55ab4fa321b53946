/*
 * Dispatches MainActivity callbacks by kind and casts the single untyped argument to the type each
 * branch needs. These are a message String for a dialog, a Boolean for the progress indicator, a
 * CallbackManager to start Facebook login, a GraphResponse whose JSON goes to sign-in, an ignored
 * argument that advances the landing pager, and by default a Location sent to the view model. A
 * wrong argument type for a kind fails with ClassCastException. Sign-in and location sending run
 * as coroutines in the MainViewModel's viewModelScope.
 */
package app.ui.callbacks

import android.location.Location
import androidx.lifecycle.viewModelScope
import app.adapters.MultiItemAdapter
import app.dialog.DialogHelper
import com.facebook.CallbackManager
import com.facebook.FacebookException
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.renlaro.app.ui.activity.MainActivity
import com.renlaro.app.ui.main.MainViewModel
import kotlinx.coroutines.launch
import org.json.JSONException
import timber.log.Timber

internal class MainActivityHandler(
    private val activity: MainActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> DialogHelper.showDialog(activity, message = p1 as String, cancelable = true)
            1 -> (p1 as Boolean).let {
                if (it) {
                    activity.showProgress()
                } else {
                    activity.hideProgress()
                }
            }
            // The argument is ignored, and kind 2 only calls handleEvent.
            2 -> p1.let { activity.handleEvent() }
            3 -> {
                // Login always asks for the email and public_profile read permissions; the
                // manager's logOut() call runs before the request is built.
                val callbackManager = p1 as CallbackManager
                val loginManagerCompanion = LoginManager
                loginManagerCompanion.getInstance().logOut()
                val loginManager = loginManagerCompanion.getInstance()
                val permissions: Collection<String> = listOf("email", "public_profile")
                // Only read permissions may be requested here.
                for (permission in permissions) {
                    // If any permission is publish or manage, FacebookException is thrown before a
                    // request is made.
                    if (LoginManager.isPublishPermission(permission)) {
                        throw FacebookException("Cannot pass a publish or manage permission (" + permission + ") to a request for read authorization")
                    }
                }
                // The login result reaches callbacks registered on callbackManager, not this
                // handler.
                loginManager.logInWithReadPermissions(activity, callbackManager, permissions)
            }
            4 -> {
                // A null JSON object on the response skips sign-in without a log; only a
                // JSONException is logged.
                val response = p1 as GraphResponse
                try {
                    val json = response.jsonObject
                    if (json != null) {
                        val model: MainViewModel = activity.mainViewModel
                        // Sign-in runs in viewModelScope, so it is cancelled if the view model is
                        // cleared before it finishes.
                        model.viewModelScope.launch {
                            model.signInWithFacebook(json)
                        }
                    }
                } catch (e: JSONException) {
                    Timber.d(e, "Facebook sign in failed.")
                }
            }
            5 -> p1.let {
                // Reading landingPagerAdapter before it is assigned throws
                // UninitializedPropertyAccessException. That case becomes null, so a tick that
                // arrives too early does nothing.
                val landingPagerAdapter: MultiItemAdapter? = try {
                    activity.landingPagerAdapter
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (landingPagerAdapter != null) {
                    // With 3 items, page 0 goes to 1, 1 goes to 2, and 2 wraps to 0. Every move is
                    // animated.
                    val currentItem = activity.binding.mainVp.getCurrentItem()
                    // Wrap around to the first landing page after the last one.
                    if (currentItem == landingPagerAdapter.items.size - 1) {
                        activity.binding.mainVp.setCurrentItem(0, true)
                    } else {
                        activity.binding.mainVp.setCurrentItem(currentItem + 1, true)
                    }
                }
            }
            else -> {
                // Any kind not matched above treats p1 as a Location. The coordinates are logged
                // at debug level and sendLocation runs in viewModelScope.
                val location = p1 as Location
                Timber.d("Location lat: " + location.getLatitude() + ", long: " + location.getLongitude())
                val model: MainViewModel = activity.mainViewModel
                model.viewModelScope.launch {
                    model.sendLocation(location)
                }
            }
        }
    }
}
