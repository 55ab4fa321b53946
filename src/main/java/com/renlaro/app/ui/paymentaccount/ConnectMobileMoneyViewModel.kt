/*
 * Holds a Context and a Unit event; liveData exposes the same mutable instance, so callers can
 * post to it.
 */
package com.renlaro.app.ui.paymentaccount

import android.content.Context
import app.localization.MutableLiveEvent
import app.viewmodel.coroutines.BaseViewModel

class ConnectMobileMoneyViewModel(context: Context) : BaseViewModel() {

    val context = context

    private val mutableLiveData = MutableLiveEvent<Unit>()

    val liveData = mutableLiveData

}
