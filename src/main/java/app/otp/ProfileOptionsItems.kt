package app.otp

import app.account.ProfileApi
import app.payment2.Result
import app.payment2.Success
import com.renlaro.app.core.data.model.response.ProfileOptionsResponse
import preferences.AppPreferences

/**
 * The items a new account syncs once its sign-up code is verified: the profile forms' option
 * lists (education, ethnicity, hobbies...), fetched from the server and kept where the profile
 * screens read them. A failed fetch keeps nothing.
 */
class ProfileOptionsItems(private val profileApi: ProfileApi) {

    suspend fun fetchItems(): Result<ProfileOptionsResponse> = profileApi.service.getProfileOptions()

    /**
     * A failure, or a Success with a null body, leaves the options already stored as they were.
     */
    fun storeItems(result: Result<ProfileOptionsResponse>) {
        (result as? Success)?.data?.let { AppPreferences.setProfileOptions(it.options) }
    }
}
