package app.viewmodel.coroutines

import android.content.Context
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.gauges.GaugeManager
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.viewmodel.GigViewModel
import app.localization.ApiResponse
import app.localization.ImageLoaderUtils
import app.survey.upload.QuestionInputType
import java.io.File

suspend fun GigViewModel.postSurvey(questions: ArrayList<Question>) {
	J5.g_2.d().b(N6.b_2::class.java)
	trace = Trace("post_survey_answers", X6.f_2.Y, R6.b_2(12), O6.c_2.a(), GaugeManager.getInstance()).apply {
		start()
	}
	startLoading()
	// A true first value means the answer submission failed, and second holds the error message.
	val result = submitAnswers()
	if (result.first) {
		stopLoading()
		handleError(result.second)
		trace?.stop()
		return
	}
	stopLoading()
	// Only answered questions are submitted
	val newQuestions = arrayListOf<Question>()
	// Text, choice and numeric answers count when non-empty; image answers count only if their
	// file still exists on disk.
	questions.forEach { question ->
		when (QuestionInputType.fromValue(question.inputType)) {
			QuestionInputType.TEXT, QuestionInputType.CHOICE,
			QuestionInputType.NUMERIC -> {
				if (question.ans.toString().isNotEmpty()) {
					newQuestions.add(question)
				}
			}
			QuestionInputType.IMAGE -> {
				question.barcodeFile?.let { img ->
					if (img.exists()) {
						newQuestions.add(question)
					}
				}
			}
			else -> {
				// do nothing
			}
		}
	}
	// With nothing to upload the survey is treated as submitted straight away.
	if (newQuestions.isEmpty()) {
		startLoading()
		submitState.value = questions
		stopLoading()
		return
	}
	// An exception is reported and treated as success, so the survey is still marked submitted.
	val success = try {
		processQuestions(newQuestions, savedStateHandle.get<Gig>("com.renlaro.app.extras.SURVEY")!!.gigId)
	} catch (ex: Exception) {
		W5.c_2.a().b(ex)
		true
	} finally {
		// Caches are cleared whether processing succeeded, failed or threw.
		clearCaches(context)
	}
	// A false result navigates away without marking the survey submitted.
	if (!success) {
		navigationState.value = ApiResponse(Unit)
		trace?.stop()
		return
	}
	startLoading()
	submitState.value = questions
	stopLoading()
}

private fun clearCaches(context: Context) {
	// Each directory deletion reports its own error, so one failure does not stop the other
	// cleanup.
	ImageLoaderUtils.clearCache(context)

	// Clean up any leftover video cache directories
	val renlaroVideosDir = File(context.filesDir, "renlaro-videos")
	if (renlaroVideosDir.exists()) {
		try {
            renlaroVideosDir.deleteRecursively()
		} catch (ex: Exception) {
			W5.c_2.a().b(ex)
		}
	}

	// Clear camera cache directory
	val cameraVideosDir = File(context.filesDir, "camera-videos")
	if (cameraVideosDir.exists()) {
		try {
            cameraVideosDir.deleteRecursively()
		} catch (ex: Exception) {
			W5.c_2.a().b(ex)
		}
    }
}
