package app.holder

import android.content.Context
import app.payment3.NetworkResponseMapper
import app.util.createPart
import data.SharedStore
import java.io.File

/**
 * The profile photo upload: the photo goes to the server as a multipart part, and the answer
 * carries the URL the profile then stores.
 */
class ServiceHolder(
    val context: Context,
    val dataSource: SharedStore,
) {
    /**
     * The part is named "profile_image". Renaming it changes the field the server receives.
     */
    suspend fun uploadProfileImage(file: File) =
        NetworkResponseMapper.mapResponse(context, dataSource.api.uploadProfileImage(createPart(file, "profile_image")))
}
