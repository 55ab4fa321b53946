package app.repository

import app.payment3.SurveyRepository

/** The gig-questions use case the survey view models share: it hands calls to [dataSource]. */
class GigRepository(val dataSource: SurveyRepository)
