package app.util

import java.io.File
import java.net.URLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** A file as the multipart part [name], under the file's own name and its guessed type. */
fun createPart(file: File, name: String): MultipartBody.Part {
    val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
    return MultipartBody.Part.createFormData(name, file.name, file.asRequestBody(type.toMediaTypeOrNull()))
}
