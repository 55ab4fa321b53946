package resolver

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.IOException

/** Turns a picked Uri into a file the app can read and upload. */
object UriPathResolver {
    /**
     * A file Uri's own path; for content, a copy in the app's cache under the document's name.
     * Null when the content cannot be read.
     */
    fun getFilePath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path
        }
        val resolver = context.contentResolver
        val name = try {
            // A failed query or an empty cursor leaves the name null, so the timestamp name is
            // used.
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: RuntimeException) {
            null
        } ?: "picked_${System.currentTimeMillis()}"
        // File(name).name keeps only the last path part, so the copy stays inside the cache
        // directory.
        val file = File(context.cacheDir, File(name).name)
        return try {
            val input = resolver.openInputStream(uri) ?: return null
            // An earlier cache file with the same name is overwritten.
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            file.absolutePath
        } catch (e: IOException) {
            null
        } catch (e: SecurityException) {
            null
        }
    }
}
