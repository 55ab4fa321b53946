/*
 * Uploads an optional new profile image, then passes the user to updateProfile, all between
 * showLoading and hideLoading. On success, the returned URL is written into user.profileImage
 * first.
 */
package app.personal

import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.UpdateProfileImageResponse
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.ui.personal.UserProfileViewModel
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import timber.log.Timber
import java.io.File

class ProfileImageUpload(
    private val viewModel: UserProfileViewModel,
    private val file: File?,
    private val user: User
) {

    suspend fun run() {
        viewModel.showLoading()
        // A null file skips the upload and returns early, so hideLoading must be called here as
        // well.
        if (file == null) {
            viewModel.updateProfile(user)
            viewModel.hideLoading()
            return
        }
        try {
            viewModel.profileAnalytics.uploadProfileImage(file).let { result ->
                if (result is Success) {
                    (result.data as UpdateProfileImageResponse).let { response ->
                        Timber.d("Update profile image successfully!")
                        user.profileImage = response.data.url
                        viewModel.updateProfile(user)
                    }
                }
                // A result that is neither of these types leaves the profile untouched and shows
                // no message.
                if (result is MobileMoneyOperatorException) {
                    Timber.e("Update profile image error: ${result.message}")
                    viewModel.showError(result.message)
                }
            }
        } catch (e: Exception) {
            // Any exception, including a failed cast of the success data, is reported as a
            // compression failure.
            Timber.d(e, "Compress profile image error")
            viewModel.showError(viewModel.context.getString(R.string.compress_image_fail))
        }
        viewModel.hideLoading()
    }
}
