package viewmodels

import androidx.lifecycle.ViewModel
import app.localization.MutableLiveEvent

/**
 * The outlet and personal-info view models' base: a loader and an error message, each a one-shot
 * event, posted so that work on any dispatcher may report.
 */
open class BaseSavedStateViewModel : ViewModel() {
    val loading = MutableLiveEvent<Boolean>()
    val error = MutableLiveEvent<String>()

    /**
     * postValue rather than setValue, so coroutines on background dispatchers can call these.
     */
    fun showLoading() = loading.postValue(true)

    fun hideLoading() = loading.postValue(false)

    fun showError(message: String) = error.postValue(message)
}
