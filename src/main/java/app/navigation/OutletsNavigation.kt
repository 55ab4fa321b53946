package app.navigation

import android.content.Context
import android.content.Intent
import app.survey.SurveyIntents
import com.renlaro.app.core.data.model.response.Gig

/** Where a directed outlet leads: its gig's survey, answered at that outlet. */
object OutletsNavigation {
    /**
     * A null gig throws IllegalStateException with this message instead of opening a survey.
     * outletId becomes the survey's outlet location entity id.
     */
    fun intentFor(context: Context, gig: Gig?, outletId: Long): Intent =
        SurveyIntents.createSurveyIntent(
            context,
            checkNotNull(gig) { "The gig must be set before an outlet's survey starts" },
            outletLocationEntityId = outletId
        )
}
