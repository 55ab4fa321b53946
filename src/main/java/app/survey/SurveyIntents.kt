/*
 * Builds the intent that opens survey questions for a gig and is restricted to this app's own
 * package.
 */
package app.survey

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.renlaro.app.core.data.model.response.Gig

object SurveyIntents {
    fun createSurveyIntent(
        context: Context,
        gig: Gig,
        addNewShop: Boolean = false,
        outletLocationEntityId: Long? = null
    ): Intent {
        // The gig and its recurringRunId are put into one extras bundle, and a null outlet id is
        // stored as a null extra.
        return Intent("com.renlaro.app.actions.OPEN_SURVEY_QUESTIONS")
            .setPackage(context.packageName)
            .putExtras(
                bundleOf(
                    "com.renlaro.app.extras.SURVEY" to gig,
                    "com.renlaro.app.extras.ADD_NEW_SHOP" to addNewShop,
                    "com.renlaro.app.extras.RECURRING_RUN_ID" to gig.recurringRunId,
                    "com.renlaro.app.extras.OUTLET_LOCATION_ENTITY_ID" to outletLocationEntityId
                )
            )
    }
}
