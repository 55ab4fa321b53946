/*
 * Calls the last-login endpoint and sets the shared CertificateRepository.lastLoginUpdated flag to
 * true only on Success; any other result leaves the flag untouched and logs nothing.
 */
package app.home

import app.payment2.Success
import app.account.CertificateRepository
import com.renlaro.app.ui.home.HomeViewModel
import timber.log.Timber

class UpdateLastLogin(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        val result = viewModel.certificateRepository.service.updateLastLogin()
        if(result  is Success){
            val response = result.data!!
            CertificateRepository.lastLoginUpdated = true
            Timber.d("Last login updated successfully")
        }
    }
}
