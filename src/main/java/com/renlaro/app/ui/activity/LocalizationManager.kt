package com.renlaro.app.ui.activity

import com.renlaro.app.R
import com.renlaro.app.RenlaroApp

/** The texts of the result sheets and error screens, by [LocalizationKeys] key. */
object LocalizationManager {
    /**
     * Keys must be string resource ids; any other int throws Resources.NotFoundException.
     */
    fun getString(key: Int): String = RenlaroApp.instance.getString(key)
}

/** The keys [LocalizationManager] reads: string resources, grouped by where they are used. */
object LocalizationKeys {
    /**
     * Each constant is a string resource id, read through LocalizationManager.getString.
     */
    object Success {
        const val FORGOT_PASSWORD = R.string.reset_code_sent
    }

    object LoginAdaptiveBox {
        const val OKAY = R.string.ok
    }

    object Generic {
        const val ERROR = R.string.title_error
    }

    object Common {
        const val TRY_AGAIN = R.string.try_again
    }

    object ServerResponse {
        const val SOMETHING_WENT_WRONG = R.string.generic_error
        const val NETWORK_ERROR_MESSAGE = R.string.network_error_message
    }

    object Result {
        const val RESULT_TEXT_EMPTY = R.string.required_field
    }
}
