package app.util

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URLConnection

/** A file as a multipart part named [name], typed from its file name (octet-stream if unknown). */
fun createPart(file: File, name: String): MultipartBody.Part {
    val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
    return MultipartBody.Part.createFormData(name, file.name, file.asRequestBody(type.toMediaTypeOrNull()))
}
