package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.localization.MutableLiveEvent
import app.viewmodel.coroutines.BaseViewModel

/**
 * The base of the view models built with a SavedStateHandle: BaseViewModel's loader, and an
 * [error] stream that their screens show, which showError posts to (a subclass may give its own
 * mutable stream).
 */
open class BaseSavedStateViewModel : BaseViewModel() {
    open val error: LiveData<String> = MutableLiveEvent<String>()

    override fun showError(message: String) = (error as MutableLiveData<String>).postValue(message)
}
