package app.repository

import app.payment3.SurveyRepository

/** The task-upload use case (scanned barcode photos): it hands calls to [dataSource]. */
class TaskRepository(val dataSource: SurveyRepository)
