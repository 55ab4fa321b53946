/*
 * Translates the current survey task's title, description, estimated time and days left in place,
 * awaiting one call after another.
 */
package app.ui.callbacks

import androidx.lifecycle.lifecycleScope
import app.maps.MapsHelper
import com.renlaro.app.ui.activity.GigDetailActivity
import kotlinx.coroutines.launch

// Translates the survey task's texts, then continues on the main dispatcher.
suspend fun GigDetailActivity.translateSurvey() {
    // With no survey or task, the function returns before translating or launching
    // surveyLoadBlock.
    val task = survey?.surveyTask ?: return
    task.title = MapsHelper.translateText(lifecycleJob, task.title)
    task.description = MapsHelper.translateText(lifecycleJob, task.description)
    task.estimatedTime = MapsHelper.translateText(lifecycleJob, task.estimatedTime)
    task.daysLeft = MapsHelper.translateText(lifecycleJob, task.daysLeft)
    lifecycleScope.launch(mainDispatcher) {
        surveyLoadBlock(this@translateSurvey)
    }
}
