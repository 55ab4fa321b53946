package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName as b_2

/** A server answer that carries one object in "data". */
open class ObjectBaseModel<T>(
    @field:b_2("data")
    var data: T? = null
) : BaseResponse()
