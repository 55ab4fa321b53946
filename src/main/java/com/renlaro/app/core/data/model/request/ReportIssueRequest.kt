/*
 * Carries the title and description of an issue report.
 */
package com.renlaro.app.core.data.model.request

data class ReportIssueRequest(
    val title: String,
    val description: String
)
