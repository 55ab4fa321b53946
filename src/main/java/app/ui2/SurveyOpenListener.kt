/*
 * Dialog button handler that opens the survey detail screen, passing along the survey and
 * notification details.
 */
package app.ui2

import android.content.DialogInterface
import android.content.Intent
import androidx.core.os.bundleOf
import app.ui.BaseActivity

internal class SurveyOpenListener(
    private val context: BaseActivity,
    private val surveyId: Long,
    private val notificationType: String
) : DialogInterface.OnClickListener {

    /**
     * setPackage keeps the action inside this app. The extras match those HostActivity.onCreate
     * reads to log a notification open.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) =
        context.startActivity(
            Intent("com.renlaro.app.actions.OPEN_SURVEY_DETAIL")
                .setPackage(context.packageName)
                .putExtras(bundleOf("com.renlaro.app.extras.SURVEY_ID" to surveyId))
                .putExtra("com.renlaro.app.extras.OPEN_FROM_NOTIFICATION", true)
                .putExtra("com.renlaro.app.extras.NOTIFICATION_TYPE", notificationType)
        )
}
