package surveymap

import org.json.JSONObject

/** Builds the properties of the app's SuprSend events about gigs. */
class SurveyEventMapper {

    /** "complete_profile_gig": the demographic gig that completed the profile. */
    fun completeProfileProperties(gigId: Long): JSONObject = surveyProperties(gigId)

    /** The gig a SuprSend event (e.g. "gig_assigned") is about. */
    fun toProperties(surveyId: Long): JSONObject = surveyProperties(surveyId)

    /**
     * Static for Java callers. Both member functions give the same shape: 42 gives {"survey_id":
     * 42}.
     */
    companion object {
        /** The gig an event is about, under "survey_id". */
        @JvmStatic
        fun surveyProperties(surveyId: Long): JSONObject = JSONObject().put("survey_id", surveyId)
    }
}
