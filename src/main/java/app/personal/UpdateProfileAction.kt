/*
 * Passes the user to the view model's updateProfile between showLoading and hideLoading, with no
 * image upload.
 */
package app.personal

import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.ui.personal.UserProfileViewModel

class UpdateProfileAction(private val viewModel: UserProfileViewModel, private val user: User) {

    suspend fun run() {
        viewModel.showLoading()
        viewModel.updateProfile(user)
        viewModel.hideLoading()
    }
}
