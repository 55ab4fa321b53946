/*
 * Extends BaseResponse, nesting the outlet list inside a MappedOutlets data object.
 */
package com.renlaro.app.core.data.model.response

data class MappedOutletsResponse(val data: MappedOutlets):BaseResponse()
