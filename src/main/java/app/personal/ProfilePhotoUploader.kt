package app.personal

import android.net.Uri
import com.renlaro.app.ui.personal.UserProfileViewModel
import preferences.AppPreferences
import java.io.File

/** A profile photo picked on the personal-details page goes up and onto the stored user. */
class ProfilePhotoUploader(private val viewModel: UserProfileViewModel, private val file: File, uri: Uri) {
    suspend fun run() {
        // Without a stored user the photo is not uploaded and nothing is reported.
        val user = AppPreferences.getUser() ?: return
        ProfileImageUpload(viewModel, file, user).run()
    }
}
