package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults to an empty list and a generic failure message until parsing fills them.
 */
open class ListBaseModel<T>(
    @field:b_2("data")
    var data: ArrayList<T> = arrayListOf()
) : BaseResponse(0, false, "Something went wrong")
