package com.renlaro.app.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.localization.MutableLiveEvent
import app.account.CertificateRepository
import app.account.ResetPasswordRepository
import app.viewmodel.coroutines.BaseViewModel

/**
 * ViewModel for the main screen.
 *
 * @property repository The injected [CertificateRepository].
 * @property navigator The injected [ResetPasswordRepository].
 */
class MainViewModel constructor(
    @SuppressLint("StaticFieldLeak") private val context: Context,
    private val repository: CertificateRepository,
    private val navigator: ResetPasswordRepository,
) : BaseViewModel() {

    /**
     * Fields requested for the user profile.
     */
    val profileFields: Bundle = bundleOf(
        "fields" to "id,email,first_name,last_name",
    )

    /**
     * Profile events are exposed through this same instance, so callers of profile can also post
     * to it.
     */
    private val mutableProfile = MutableLiveEvent<Any>()
    val profile: MutableLiveEvent<Any> = mutableProfile

    /**
     * Loading events have no public accessor, so nothing outside this class can observe them.
     */
    private val mutableLoading = MutableLiveEvent<Any>()

    private val mutableError = MutableLiveEvent<Any>()
    /**
     * Error events are exposed through this same instance rather than a read-only view.
     */
    val error: MutableLiveEvent<Any> = mutableError

    private val mutableMessage = MutableLiveEvent<Any>()
    /**
     * Message events are exposed through this same instance, so observers can also post to it.
     */
    val message: MutableLiveEvent<Any> = mutableMessage
}
