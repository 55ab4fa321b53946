package app.base

import androidx.lifecycle.ViewModel
import app.localization.MutableLiveEvent

/**
 * Base of the view models whose screens show a loader and an error message as two separate
 * streams: [loading] (true while a request runs) and [error] (the message to show).
 */
open class BaseSavedStateViewModel : ViewModel() {
    val loading = MutableLiveEvent<Boolean>()
    val error = MutableLiveEvent<String>()

    fun showLoading() = loading.postValue(true)

    fun hideLoading() = loading.postValue(false)

    fun showError(message: String) = error.postValue(message)
}
