package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Maps the JSON key "file_name"; the name is required, never defaulted.
 */
data class Attachment(@b_2("file_name") val fileName: String)
