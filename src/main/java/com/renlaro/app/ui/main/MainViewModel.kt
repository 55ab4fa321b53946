package com.renlaro.app.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.payment2.Result
import app.payment2.Success
import com.facebook.CallbackManager
import com.facebook.GraphResponse
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.renlaro.app.core.data.model.response.LoginResponse
import com.renlaro.app.core.data.model.response.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import preferences.AppPreferences
import timber.log.Timber
import app.localization.MutableLiveEvent
import app.account.CertificateRepository
import app.account.ResetPasswordRepository
import app.viewmodel.coroutines.BaseViewModel

/**
 * ViewModel for the main screen.
 *
 * @property repository The injected [CertificateRepository].
 * @property navigator The injected [ResetPasswordRepository].
 */
class MainViewModel constructor(
    @SuppressLint("StaticFieldLeak") private val context: Context,
    private val repository: CertificateRepository,
    private val navigator: ResetPasswordRepository,
) : BaseViewModel() {

    /**
     * Fields requested for the user profile.
     */
    val profileFields: Bundle = bundleOf(
        "fields" to "id,email,first_name,last_name",
    )

    /**
     * Profile events are exposed through this same instance, so callers of profile can also post
     * to it.
     */
    private val mutableProfile = MutableLiveEvent<Any>()
    val profile: MutableLiveEvent<Any> = mutableProfile

    /**
     * Loading events have no public accessor, so nothing outside this class can observe them.
     */
    private val mutableLoading = MutableLiveEvent<Any>()

    private val mutableError = MutableLiveEvent<Any>()
    /**
     * Error events are exposed through this same instance rather than a read-only view.
     */
    val error: MutableLiveEvent<Any> = mutableError

    private val mutableMessage = MutableLiveEvent<Any>()
    /**
     * Message events are exposed through this same instance, so observers can also post to it.
     */
    val message: MutableLiveEvent<Any> = mutableMessage

    // The landing screen's state and actions.

    /** What the landing screen shows in its dialog: a refused social sign-in. */
    val errorMessage = MutableLiveEvent<String>()

    /** The signed-in user, once the server accepted a Facebook or Google account. */
    val loginResult = MutableLiveEvent<User>()

    /** A Facebook login to ask again, with the button's callback manager. */
    val socialLoginResult = MutableLiveEvent<CallbackManager>()

    /** The Graph API's answer for the Facebook user (the [profileFields]). */
    val userProfile = MutableLiveEvent<GraphResponse>()

    /** Each value asks the screen to show the carousel's next page. */
    val navigationEvent = MutableLiveEvent<Unit>()

    /** Names the country a location is in. */
    val geocoder = Geocoder(context)

    /** Starts the carousel: while the screen lives, it moves on a page every few seconds. */
    fun fetchInitialData() {
        viewModelScope.launch {
            while (true) {
                delay(PAGE_INTERVAL_MS)
                navigationEvent.value = Unit
            }
        }
    }

    /** Signs in with the Graph profile of the Facebook user (id, email, first and last name). */
    suspend fun signInWithFacebook(json: JSONObject) = socialLogin(
        "facebook", json.optString("id"), json.optString("email"),
        json.optString("first_name"), json.optString("last_name"),
    )

    suspend fun signInWithGoogle(account: GoogleSignInAccount) = socialLogin(
        "google", account.id.orEmpty(), account.email.orEmpty(),
        account.givenName.orEmpty(), account.familyName.orEmpty(),
    )

    /** Keeps the user and token the server gives, as the email sign-in does. */
    private suspend fun socialLogin(provider: String, id: String, email: String, firstName: String, lastName: String) {
        showLoading()
        val result: Result<LoginResponse> = repository.service.socialLogin(
            mapOf(
                "provider" to provider, "social_id" to id, "email" to email,
                "first_name" to firstName, "last_name" to lastName,
            )
        )
        hideLoading()
        when (result) {
            is Success -> {
                val user = result.data!!.user
                AppPreferences.saveUser(user)
                AppPreferences.saveAccessToken(user.accessToken)
                loginResult.value = user
            }
            is Result.Failure -> errorMessage.value = result.message
        }
    }

    /**
     * Stores the country the device is in (location_iso_country_code, which the payment screens
     * read) and sends the position with it to the server, once a country is stored no more; a country the geocoder can't name is
     * sent as none and not stored.
     */
    suspend fun sendLocation(location: Location) {
        if (!AppPreferences.getCountryCode().isNullOrEmpty()) return
        val country = withContext(Dispatchers.IO) {
            try {
                @Suppress("DEPRECATION")
                geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    ?.firstOrNull()?.countryCode
            } catch (e: Exception) {
                Timber.d(e, "No country for the location.")
                null
            }
        }
        if (!country.isNullOrEmpty()) {
            AppPreferences.preferences.edit { putString("location_iso_country_code", country) }
        }
        val fields = mutableMapOf("latitude" to location.latitude.toString(), "longitude" to location.longitude.toString())
        country?.let { fields["country_code"] = it }
        val result = repository.service.sendLocation(fields)
        if (result is Result.Failure) Timber.d("Location not sent: %s", result.message)
    }

    private companion object {
        const val PAGE_INTERVAL_MS = 4_000L
    }
}
