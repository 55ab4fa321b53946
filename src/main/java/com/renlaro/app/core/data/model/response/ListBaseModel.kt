/*
 * A generic response whose JSON data array fills a mutable list that starts empty and passes fixed
 * values to the parent constructor.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

open class ListBaseModel<T>(
    @field:SerializedName("data")
    var data: ArrayList<T> = arrayListOf()
) : BaseResponse(0, false, "Something went wrong")
