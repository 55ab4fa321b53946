package app.viewmodel.coroutines

import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import app.chat.ela.ChatSessionProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.renlaro.app.viewmodel.AuthViewModel
import app.localization.ApiResponse
import T2.B_2
import timber.log.Timber
import app.suprsend.SSApi

suspend fun AuthViewModel.logout() {
    startLoading()
    when (val result = tokenStore.service.logout()) {
        is Success -> {
            // All local session state is cleared only after the server accepts the logout.
            repository.clearSession()
            W5.c_2.a().c("")
            P5.a_2.a().a.zzd(null)
            P5.a_2.a().b("join_with_email", null)
            P5.a_2.a().b("join_with_phone", null)

            SSApi.getInstance().reset()

            B_2.i.c().d()
            ChatSessionProvider.destroy()
            // Navigation waits for token deletion to finish, whether it succeeds or fails, so the
            // device stops receiving pushes first.
            FirebaseMessaging.getInstance()
                .deleteToken()
                .addOnCompleteListener { navigationState.postValue(ApiResponse(Unit)) }
        }
        is MobileMoneyOperatorException -> {
            Timber.c("Logout error: ${result.message}")
            handleError(result.message)
            // Loading stops only on failure; on success it stays active until navigation away.
            stopLoading()
        }
    }
}
