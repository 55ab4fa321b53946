package app.util

import java.io.File
import java.net.URLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** The multipart part that uploads [file] under [name], typed from the file's name. */
fun createPart(file: File, name: String): MultipartBody.Part {
    // A name whose type cannot be guessed is sent as application/octet-stream. The file name
    // becomes the part's filename.
    val type = (URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream").toMediaTypeOrNull()
    return MultipartBody.Part.createFormData(name, file.name, file.asRequestBody(type))
}
