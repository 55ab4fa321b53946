/*
 * Receives activity results for the survey questions screen, with the variant fixed at
 * construction. Variant 0 takes a scan result and passes its text, and its image file if one
 * exists, to the question item the activity holds. Any other variant takes a permission answer
 * and, when it is true, opens the camera-vision screen with the gig id.
 */
package app.survey.gig

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.core.os.bundleOf
import app.question.ui.QuestionAnswerItem
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResult
import com.renlaro.app.ui.gig.normal.SurveyQuestionsActivity
import java.io.File

class SurveyResultCallback(
    private val activity: SurveyQuestionsActivity,
    private val variant: Int,
) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        when (variant) {
            0 -> {
                result as ActivityResult
                // A cancelled scan, missing data or missing text returns early and leaves the item
                // untouched.
                if (result.resultCode != Activity.RESULT_OK) return
                val data = result.data ?: return
                val barcodeText = data.getStringExtra("com.renlaro.app.extras.BARCODE_TEXT") ?: return
                // API 33 and above use the typed extra; older versions cast and get null for
                // anything that is not a File.
                val barcodeImage = if (Build.VERSION.SDK_INT >= 33) {
                    data.getSerializableExtra("com.renlaro.app.extras.BARCODE_IMAGE", File::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getSerializableExtra("com.renlaro.app.extras.BARCODE_IMAGE") as? File
                }

                // Stops here when the activity holds no item.
                val item = activity.scopeHolder.c as QuestionAnswerItem? ?: return
                // The text reaches the item's observer, if there is one, before the image is
                // considered.
                item.observer?.onItemRangeChanged(item, 0, barcodeText)
                barcodeImage?.let { file ->
                    if (file.exists()) {
                        item.question.barcodeFile = file
                    }
                }
            }
            else -> {
                // The result must be a Boolean; any other type throws a ClassCastException.
                if (result as Boolean) {
                    val surveyId = activity.gig.gigId
                    val cameraIntent = Intent("com.renlaro.app.actions.OPEN_CAMERA_VISION").setPackage(activity.getPackageName())
                    cameraIntent.putExtras(bundleOf(
                        Pair("com.renlaro.app.extras.SURVEY_ID", surveyId)
                    ))
                    activity.permissionLauncher.launch(cameraIntent)
                }
            }
        }
    }
}
