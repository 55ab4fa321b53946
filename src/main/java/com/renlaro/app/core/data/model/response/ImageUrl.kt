package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * The annotation maps the JSON key image_url onto url.
 */
data class ImageUrl(@field:b_2("image_url") val url: String)
