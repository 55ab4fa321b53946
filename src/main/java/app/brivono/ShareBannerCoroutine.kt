/*
 * Draws the WebView's full page into a bitmap, saves it to the cache and opens a share chooser for
 * it through a FileProvider URI. It must run on the main thread after the page has loaded. Any
 * path that doesn't reach the chooser ends in a crash log and an error message.
 */
package app.brivono

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.core.content.FileProvider
import app.crash.CrashReporter
import app.feedback.ErrorFeedback
import app.localization.ImageLoaderUtils
import com.renlaro.app.R
import timber.log.Timber

internal suspend fun BrivoNoBannerFragment.shareBanner() {
    val webView = binding.bannerWebview
    // Draws from the top of the page.
    webView.scrollTo(0, 0)
    val width = webView.measuredWidth
    // contentHeight is in CSS pixels, so it is scaled by density: 1200 × 2.75 gives 3300 pixels.
    val height = (webView.contentHeight * resources.displayMetrics.density).toInt()

    // Lay out the full content height so the whole page ends up in the bitmap
    webView.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    webView.layout(0, 0, width, height)

    // Zero when the view is not laid out or has no content; createBitmap would throw then.
    if (width > 0 && height > 0) {
        Timber.d("Year review image dimensions: $width x $height")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(bitmap, 0f, bitmap.height.toFloat(), Paint())
        webView.draw(canvas)

        val context = requireContext()
        val imageFile = ImageLoaderUtils.saveBitmapToCache(context, bitmap)
        Timber.d("Year review image saved to: ${imageFile?.absolutePath}")

        if (imageFile != null) {
            try {
                val shareContext = requireContext()
                // The authority must match the app's declared FileProvider, or this throws and is
                // caught below.
                val uri = FileProvider.getUriForFile(shareContext, shareContext.packageName + ".fileprovider", imageFile)
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Lets the receiving app read the cached file.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                shareContext.startActivity(Intent.createChooser(intent, shareContext.getString(R.string.share_banner_caption)))
                // Skips the failure reporting below.
                return
            } catch (e: Exception) {
                e.printStackTrace()
                CrashReporter.getInstance().log(e)
            }
        }
    }

    CrashReporter.getInstance().log(Exception("Failed to share year review banner"))
    ErrorFeedback.of(binding.root).show()
}
