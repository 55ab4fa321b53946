package outlet

import android.content.Context
import android.content.Intent
import app.survey.SurveyIntents
import com.renlaro.app.core.data.model.response.Gig

/** Opens an outlet-mapping gig: its survey questions, mapping a new shop. */
object OutletMappingIntent {
    /**
     * This always opens with addNewShop set, whatever the gig holds.
     */
    fun createIntent(context: Context, gig: Gig): Intent =
        SurveyIntents.createSurveyIntent(context, gig, addNewShop = true)
}
