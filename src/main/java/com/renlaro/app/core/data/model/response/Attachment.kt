/*
 * Holds an attachment's file name, which Gson reads from the file_name key.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

data class Attachment(@SerializedName("file_name") val fileName: String)
