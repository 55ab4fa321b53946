package app.viewmodel.coroutines

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.viewmodel.GigViewModel
import app.localization.ImageLoaderUtils
import app.survey.upload.QuestionInputType
import java.io.File

suspend fun GigViewModel.postSurvey(questions: ArrayList<Question>) {
	trace = FirebasePerformance.getInstance().newTrace("post_survey_answers").apply {
		start()
	}
	showLoading()
	// A true first value means the user may not upload (suspended), and second holds the message.
	val result = checkUserSuspended()
	if (result.first) {
		hideLoading()
		handleError(result.second.orEmpty())
		trace?.stop()
		return
	}
	hideLoading()
	// Only answered questions are submitted
	val newQuestions = arrayListOf<Question>()
	// Only answers that hold files go through the upload: a barcode's photo, and a photo or
	// document (for several photos or videos, one of them) that still exists on disk.
	questions.forEach { question ->
		when (QuestionInputType.fromValue(question.inputType)) {
			QuestionInputType.BARCODE -> {
				if (question.barcodeFile?.exists() == true) {
					newQuestions.add(question)
				}
			}
			QuestionInputType.IMAGE, QuestionInputType.FILE -> {
				(question.ans as? File)?.let { img ->
					if (img.exists()) {
						newQuestions.add(question)
					}
				}
			}
			QuestionInputType.MULTIPLE_IMAGES, QuestionInputType.MULTIPLE_VIDEOS -> {
				if ((question.ans as? List<*>).orEmpty().any { it is File && it.exists() }) newQuestions.add(question)
			}
			else -> {
				// do nothing
			}
		}
	}
	// With nothing to upload the survey is treated as submitted straight away.
	if (newQuestions.isEmpty()) {
		showLoading()
		submit.value = questions
		hideLoading()
		return
	}
	// An exception is reported and treated as failure, so the survey is not marked submitted.
	val success = try {
		processQuestions(newQuestions, savedStateHandle.get<Gig>("com.renlaro.app.extras.SURVEY")!!.gigId)
	} catch (ex: Exception) {
		FirebaseCrashlytics.getInstance().recordException(ex)
		false
	} finally {
		// Caches are cleared whether processing succeeded, failed or threw.
		clearCaches(context)
	}
	// A false result navigates away without marking the survey submitted.
	if (!success) {
		onGigSelected(savedStateHandle.get<Gig>("com.renlaro.app.extras.SURVEY")!!)
		trace?.stop()
		return
	}
	showLoading()
	submit.value = questions
	hideLoading()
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
			FirebaseCrashlytics.getInstance().recordException(ex)
		}
	}

	// Clear camera cache directory
	val cameraVideosDir = File(context.filesDir, "camera-videos")
	if (cameraVideosDir.exists()) {
		try {
            cameraVideosDir.deleteRecursively()
		} catch (ex: Exception) {
			FirebaseCrashlytics.getInstance().recordException(ex)
		}
    }
}
