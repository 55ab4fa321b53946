package resource

/** The gig types the server filters lists by. */
object SurveyTypes {
    /** Every gig the user may take. */
    const val SURVEY = "survey"
    /**
     * Sent as the filter value, so it has to match the server's type text exactly.
     */
    const val DEMOGRAPHIC = "demographic"
}
