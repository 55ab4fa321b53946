package app.question.ui

import android.net.Uri
import java.io.File

/**
 * Stand-in for the app's video compression before upload (its body is not in the first commit, and
 * no served package compresses video): the picked video goes up as picked, so the row is ready at
 * once.
 */
class ResolvePathsCoroutine(private val item: FileUploadItem, file: File, uris: List<Uri>) {
    fun run() {
        item.isCompressed = true
    }
}
