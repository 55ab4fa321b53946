/*
 * Holds the take and skip values along with a survey ID and a recurring run ID.
 */
package com.renlaro.app.core.data.model.request

data class GetNearbyOutletsRequest(
    val take: Int,
    val skip: Int,
    val surveyId: Long,
    val recurringRunId: Long
) {
    /**
     * Each key is spelled out as a literal, so renaming a property leaves its query key unchanged.
     */
    fun toQueryMap(): Map<String, Any> {
        return mapOf(
            "take" to take,
            "skip" to skip,
            "surveyId" to surveyId,
            "recurringRunId" to recurringRunId
        )
    }
}
