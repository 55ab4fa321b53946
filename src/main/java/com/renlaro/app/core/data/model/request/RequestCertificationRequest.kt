/*
 * Pairs an optional multipart file part with a description request body.
 */
package com.renlaro.app.core.data.model.request

import okhttp3.MultipartBody
import okhttp3.RequestBody

data class RequestCertificationRequest(
    val part: MultipartBody.Part?,
    val description: RequestBody,
)
