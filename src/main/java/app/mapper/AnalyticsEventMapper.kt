package app.mapper

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Builds the parameters of the app's Firebase Analytics events. [kind] is the variant the DI
 * builds it with; every variant builds the same parameters.
 */
class AnalyticsEventMapper(val kind: Int) {

    /** Sends the event to Firebase Analytics (the analytics object holds this mapper as its b). */
    fun logEvent(name: String, params: Bundle?) = FirebaseAnalytics.instance.logEvent(name, params)

    /** A Firebase Analytics user property; null clears it. */
    fun setUserProperty(name: String, value: String?) = FirebaseAnalytics.instance.setUserProperty(name, value)

    /** "complete_profile_gig": the demographic gig that completed the profile. */
    fun completeProfile(gigId: Long): Bundle = surveyParams(gigId)

    /** "gig_assigned": the gig a push assigned to the user. */
    fun gigAssignedProperties(surveyId: Long): Bundle = surveyParams(surveyId)

    companion object {
        /** The gig an event is about, under "survey_id". */
        @JvmStatic
        fun surveyParams(surveyId: Long): Bundle = Bundle().apply { putLong("survey_id", surveyId) }
    }
}
