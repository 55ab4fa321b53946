package androidx.databinding

import api.ApiClient
import com.renlaro.app.core.data.model.response.Question
import preferences.AppPreferences

/**
 * A use case the DI builds over one data source, told apart by [kind] (6 chat, 9 issues, 11
 * outlet search, 17 gig answers); callers cast [b], the source, to the one they expect.
 */
class v_2(@JvmField val b: Any, val kind: Int) {

    /**
     * Keeps a gig's answers on the device when the user leaves the survey, so they are not lost
     * with the screen.
     */
    fun saveAnswers(answers: List<Question>) {
        AppPreferences.preferences.edit().putString(SAVED_ANSWERS, ApiClient.gson.toJson(answers)).apply()
    }

    companion object {
        const val SAVED_ANSWERS = "saved_answers"
    }
}
