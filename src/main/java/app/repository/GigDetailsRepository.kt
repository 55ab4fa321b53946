package app.repository

import app.payment3.SurveyRepository

/** The gig-details use case (compliance, the gig, answers): it hands calls to [service]. */
class GigDetailsRepository(val service: SurveyRepository)
