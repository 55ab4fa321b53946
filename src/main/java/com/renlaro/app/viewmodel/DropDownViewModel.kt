package com.renlaro.app.viewmodel

import androidx.lifecycle.viewModelScope
import app.account.ResetPasswordArgs
import app.localization.MutableLiveEvent
import app.viewmodel.coroutines.BaseViewModel
import kotlinx.coroutines.launch
import preferences.AppPreferences
import app.viewmodel.coroutines.fetchProfileOptions as loadProfileOptions

/**
 * Loads the choices of the personal-info drop-downs (religion, education...) from the server into
 * the preferences, where the personal-info pages read them.
 */
class DropDownViewModel(val optionsApi: ResetPasswordArgs) : BaseViewModel() {

    /** Unit once the options are stored. */
    val optionsState = MutableLiveEvent<Unit>()

    fun fetchProfileOptions() {
        // The extension is imported under another name because it shares this method's name.
        viewModelScope.launch { loadProfileOptions() }
    }

    /** The stored religion option's name for [id] (a user's religion_id), or null. */
    fun getRelName(id: String?): String? =
        AppPreferences.getProfileOptions()?.religion?.firstOrNull { it.id.toString() == id }?.name
}
