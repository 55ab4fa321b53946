/*
 * Wraps an image URL that Gson reads from the JSON key image_url.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

data class ImageUrl(@field:SerializedName("image_url") val url: String)
