/*
 * Runs one action when a dialog button on the survey questions screen is pressed, chosen by the
 * variant fixed at construction. Variant 0 opens app settings, 1 asks to enable GPS, 2 pushes the
 * page's items to the gig view model, and any other value dismisses the progress dialog. Both the
 * dialog and the pressed button are ignored.
 */
package app.survey.gig

import android.content.DialogInterface
import com.renlaro.app.ui.gig.normal.SurveyQuestionsActivity

class DialogClickListener(
    private val activity: SurveyQuestionsActivity,
    private val variant: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (variant) {
            0 -> activity.locationHandler.openAppSettings()
            1 -> {
                activity.locationHandler.requestGpsEnable()
            }
            2 -> {
                val updatedQuestions = activity.questionPageViewModel.items
                activity.gigViewModel.setQuestions(updatedQuestions)
            }
            else -> {
                activity.progressDialog.dismiss()
            }
        }
    }
}
