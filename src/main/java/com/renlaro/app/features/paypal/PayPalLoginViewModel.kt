package com.renlaro.app.features.paypal

import android.content.Context
import app.account.ProfileApi
import app.coroutines.DispatcherProvider
import app.localization.ApiResponse
import app.localization.MutableLiveEvent
import app.payment3.PaymentAccountMapper
import app.viewmodel.coroutines.BaseViewModel
import preferences.AppPreferences

/**
 * Connects the user's PayPal account: the login page's authorization code is sent to the server
 * ([url] tells whether that worked), then the stored profile is refreshed ([error] says it is done,
 * whatever the outcome).
 */
class PayPalLoginViewModel(
    val context: Context,
    val dispatcher: DispatcherProvider,
    val preferences: AppPreferences,
    val repository: PaymentAccountMapper,
    val config: ProfileApi,
) : BaseViewModel() {

    /**
     * Carries the answer to sending the authorization code; the Boolean says whether the server
     * accepted it.
     */
    val url = MutableLiveEvent<ApiResponse<Boolean>>()

    /**
     * Unit payload: observers learn only that the profile refresh has finished, not what it
     * returned.
     */
    val error = MutableLiveEvent<ApiResponse<Unit>>()
}
