package androidx.databinding

import api.ApiClient
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.ToNumberPolicy
import com.renlaro.app.core.data.model.response.Question
import preferences.AppPreferences

/**
 * A use case the DI builds over one data source, told apart by [kind] (6 chat, 9 issues, 11
 * outlet search, 17 gig answers); callers cast [b], the source, to the one they expect.
 */
class v_2(@JvmField val b: Any, val kind: Int) {

    /**
     * Keeps a gig's answers on the device when the user leaves the survey, so they are not lost
     * with the screen; answers kept for other questions (another gig's) stay.
     */
    fun saveAnswers(answers: List<Question>) =
        keep(others(answers).apply { ApiClient.gson.toJsonTree(answers).asJsonArray.forEach(::add) })

    /** Gives [questions] the answers kept for them when the user last left, matched by id. */
    fun restoreAnswers(questions: List<Question>) {
        // When nothing has been kept yet, every question keeps the answer it already has.
        val json = AppPreferences.preferences.getString(SAVED_ANSWERS, null) ?: return
        // Whole numbers (option ids) come back as they went, not as doubles.
        val gson = ApiClient.gson.newBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        // If an id was kept twice, associateBy keeps the later entry.
        val saved = gson.fromJson(json, Array<Question>::class.java).associateBy { it.questionId }
        // A kept entry with no answer leaves the question's own answer untouched.
        questions.forEach { question -> saved[question.questionId]?.ans?.let { question.ans = it } }
    }

    /** Forgets what was kept for [questions], once they are submitted. */
    fun forgetAnswers(questions: List<Question>) = keep(others(questions))

    /** The kept answers, as stored, of questions other than [questions]. */
    private fun others(questions: List<Question>) = JsonArray().apply {
        val json = AppPreferences.preferences.getString(SAVED_ANSWERS, null) ?: return@apply
        // Matching relies on questionId being stored under "id". If it is stored under another
        // name, nothing is ever replaced or forgotten.
        JsonParser.parseString(json).asJsonArray
            .filter { kept -> questions.none { it.questionId == kept.asJsonObject["id"]?.asInt } }
            .forEach(::add)
    }

    /**
     * Replaces the whole stored list. apply() writes it to disk in the background, so a read right
     * after still sees the new value.
     */
    private fun keep(answers: JsonArray) =
        AppPreferences.preferences.edit().putString(SAVED_ANSWERS, answers.toString()).apply()

    companion object {
        const val SAVED_ANSWERS = "saved_answers"
    }
}
