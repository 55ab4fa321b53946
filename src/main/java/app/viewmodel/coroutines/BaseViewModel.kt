package app.viewmodel.coroutines

import androidx.lifecycle.ViewModel
import app.localization.MutableLiveEvent

/**
 * The view models' shared state: the loader, and the status of the last request as
 * (message, isError) for the screens that show it in a dialog or a toast.
 */
open class BaseViewModel : ViewModel() {
    open val loading = MutableLiveEvent<Boolean>()
    val statusEvent = MutableLiveEvent<Pair<String, Boolean>>()

    /** A request's (message, status code, isError), for screens that also need the code. */
    val responseEvent = MutableLiveEvent<Triple<String, Int, Boolean>>()

    fun showLoading() = loading.postValue(true)

    fun hideLoading() = loading.postValue(false)

    /**
     * Errors are flagged true so screens can show them apart from successes.
     */
    open fun showError(message: String) = statusEvent.postValue(message to true)

    /**
     * Same as showError, and it goes through any override of it.
     */
    fun handleError(message: String) = showError(message)
}
