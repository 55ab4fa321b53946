package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

/** A server answer that carries one object in "data". */
open class ObjectBaseModel<T>(
    @field:SerializedName("data")
    var data: T? = null
) : BaseResponse()
