/*
 * Holds the survey questions activity's deferred actions and lazily supplied values, choosing one
 * by the variant fixed at construction. Variant 0 opens the camera-vision screen if camera
 * permission is held, and otherwise asks for it. Variant 1 shows the form after a short delay.
 * Variants 2 to 6 drive location updates, rationales and settings. Variants 7 to 15 return the
 * activity's view-model factory, store and extras. Any other value builds the upload progress
 * dialog.
 */
package app.survey.gig

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import com.renlaro.app.R
import com.renlaro.app.ui.gig.normal.SurveyQuestionsActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SurveyQuestionsActionLambda(
    private val activity: SurveyQuestionsActivity,
    private val variant: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (variant) {
            0 -> {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    val surveyId = activity.gig.gigId
                    // setPackage limits the implicit action to this app; the gig id is passed
                    // along as the survey id.
                    val cameraIntent = Intent("com.renlaro.app.actions.OPEN_CAMERA_VISION").setPackage(activity.getPackageName())
                    cameraIntent.putExtras(bundleOf(
                        Pair("com.renlaro.app.extras.SURVEY_ID", surveyId)
                    ))
                    activity.permissionLauncher.launch(cameraIntent)
                } else {
                    // Without the permission, settingsLauncher receives the camera permission
                    // name. SurveyResultCallback's non-zero variant builds this same camera intent
                    // when it gets a true result.
                    activity.settingsLauncher.launch(Manifest.permission.CAMERA)
                }
            }
            1 -> {
                // Runs in lifecycleScope on defaultDispatcher, so the 250 ms wait is cancelled if
                // the activity is destroyed. The form counts as the first page only when the
                // activity's questionIndex equals 1.
                activity.lifecycleScope.launch(activity.defaultDispatcher, block = {
                    delay(250)
                    val isFirstPage = activity.questionIndex == 1
                    activity.showForm(isFirstPage)
                })
                // Returns Unit rather than the launched Job.
                Unit
            }
            2 -> {
                activity.requestLocationUpdates(true)
            }
            3 -> {
                SurveyQuestionsActivity.showGpsRationale(activity)
            }
            4 -> {
                activity.requestLocationUpdates(false)
            }
            5 -> {
                activity.showLocationPermissionRationale()
            }
            6 -> {
                activity.locationHandler.openAppSettings()
            }
            7 -> activity.defaultViewModelProviderFactory
            8 -> activity.viewModelStore
            9 -> activity.defaultViewModelCreationExtras
            10 -> activity.defaultViewModelProviderFactory
            11 -> activity.viewModelStore
            12 -> activity.defaultViewModelCreationExtras
            13 -> activity.defaultViewModelProviderFactory
            14 -> activity.viewModelStore
            15 -> activity.defaultViewModelCreationExtras
            else -> ProgressDialog(activity, R.style.UploadProgressDialog).apply {
                setTitle(activity.getString(R.string.uploading_answers))
                setMessage("")
                setCancelable(false)
                setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                max = 100
            }
        }
    }
}
