/*
 * Holds the sign-in screen's one-shot LiveData events (message, toast, navigation), which
 * SignInActivity observes to update its UI. resetPhonePassword builds a
 * ResetPhoneAccountPasswordRequest, sends it as a map through authApi.service and turns the result
 * into either a navigation event or a call to handleError.
 */
package com.renlaro.app.ui.signin

import android.content.Context
import com.renlaro.app.core.data.model.request.ResetPhoneAccountPasswordRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.localization.MutableLiveEvent
import javax.inject.Inject
import app.account.ActivationRepository
import app.account.ProfileApi
import app.account.ResetPasswordArgs
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import app.viewmodel.coroutines.BaseViewModel

@HiltViewModel
class SignInViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val sessionStore: ActivationRepository,
    val userStore: ResetPasswordArgs,
    private val authApi: ProfileApi
) : BaseViewModel() {
    private val mutableMessage = MutableLiveEvent<String>()
    val message = mutableMessage
    private val mutableToast = MutableLiveEvent<String>()
    val toast = mutableToast
    private val mutableNavigation = MutableLiveEvent<Unit>()
    val navigation = mutableNavigation

    suspend fun resetPhonePassword(phoneNumber: String, password: String) {
        val resetPasswordRequest = ResetPhoneAccountPasswordRequest(phoneNumber, password)
        // The request is converted with toMap() before it is passed to the service call.
        val result = authApi.service.resetPhoneAccountPassword(resetPasswordRequest.toMap())
        // Only Success and MobileMoneyOperatorException are handled; any other result type emits
        // no event.
        when (result) {
            is Success -> {
                // Emitting Unit is enough: the observer only reacts to the event arriving and does
                // not read its value.
                mutableNavigation.value = Unit
            }
            is MobileMoneyOperatorException -> {
                handleError(result.error)
            }
        }
    }
}
