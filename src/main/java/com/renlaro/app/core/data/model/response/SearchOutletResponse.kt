package com.renlaro.app.core.data.model.response

/**
 * One page of an outlet search (or of the user's own outlets): the outlets sit at data.items.
 */
data class SearchOutletResponse(val data: OutletItems) : BaseResponse()

/**
 * The empty default lets a page built without items read as no outlets instead of null.
 */
data class OutletItems(val items: List<Outlet> = emptyList())
