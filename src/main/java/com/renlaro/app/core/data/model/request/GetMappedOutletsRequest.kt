/*
 * Bounds a map area by four corner points for one survey's mapped outlets.
 */
package com.renlaro.app.core.data.model.request

data class GetMappedOutletsRequest(
    val surveyId: Long,
    val topLeftPoint: LatLngPoint,
    val topRightPoint: LatLngPoint,
    val bottomLeftPoint: LatLngPoint,
    val bottomRightPoint: LatLngPoint
)
