package com.renlaro.app.ui.helpcenter.certificate

import app.localization.ApiResponse
import app.payment2.Result
import app.payment2.Success
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Sends the certificate request (image and description) and reports the outcome through the view
 * model's events, so the screen only reacts to them.
 */
suspend fun RequestCertificateViewModel.requestCertificate(attachment: MultipartBody.Part, description: RequestBody) {
    showLoading()
    val result = repository.service.requestCertificate(attachment, description)
    // Loading is hidden before the result is handled, on success and failure alike.
    hideLoading()
    when (result) {
        is Success -> {
            // A missing message is posted as an empty string.
            messageEvent.postValue(ApiResponse(result.data?.message.orEmpty()))
            // The redirect is posted after the message, so both reach the screen.
            redirectEvent.postValue(ApiResponse(Unit))
        }
        is Result.Failure -> errorEvent.postValue(ApiResponse(result.message))
    }
}
