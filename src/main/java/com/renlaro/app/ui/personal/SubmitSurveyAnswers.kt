package com.renlaro.app.ui.personal

import com.renlaro.app.core.data.model.response.Question

/**
 * Saves the screen's answers into the demographic questions (by question key, else by id) and
 * hands the answered list back to the screen.
 */
internal fun submitSurveyAnswers(
    answers: Map<*, String?>,
    viewModel: DemographicSurveyViewModel,
    questions: List<Question>,
) {
    questions.forEach { question ->
        val answer = answers[question.key] ?: answers[question.questionId]
        // A question with no answer keeps its previous value.
        if (answer != null) question.ans = answer
    }
    // postValue lets this run off the main thread.
    viewModel.questionListState.postValue(questions)
}
