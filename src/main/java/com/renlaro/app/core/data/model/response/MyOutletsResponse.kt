/*
 * Extends BaseResponse with a list of Outlet entries in its data field.
 */
package com.renlaro.app.core.data.model.response

data class MyOutletsResponse(val data: List<Outlet>): BaseResponse()
