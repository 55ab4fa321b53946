package resource

/** The survey list's type filter as the backend takes it. */
object SurveyTypes {
    const val SURVEY = "survey"
}
