/*
 * Reacts to values emitted for the lifetime screen, with the type passed at construction choosing
 * the branch. Type 0 drives the swipe-refresh spinner. Type 1 pushes the user's referral code, QR
 * link and earned balance into the web view's script. Type 2 sets the activity's reloadPending
 * flag. Any other type treats the value as a content height and renders the web view to a
 * shareable image, but only after a type-2 event has set reloadPending, so those events must
 * arrive in that order.
 */
package pelvania

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.localization.ApiResponse
import app.localization.ImageLoaderUtils.saveBitmapToCache as saveBitmap
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.features.pelvania.PelvaNiaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ui.FailureNotice

class LifetimeObserver(
    private val activity: PelvaNiaActivity,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(event: Any?) {
        when (type) {
            0 -> activity.binding.lifetimeSwipeRefresh.setRefreshing(event as Boolean)
            1 -> {
                // A null content ends the call with no change. An event that is not an
                // ApiResponse, or content that is not a Pair, throws a cast exception.
                val userAndBalance = (event as ApiResponse<*>).getContent() as Pair<User, Number>? ?: return
                val user = userAndBalance.first
                val balance = userAndBalance.second.toDouble()
                // Ids of zero or below yield an empty referral code: id 42 gives "42", and id 0
                // gives "".
                val referralCode = if (user.id > 0) user.id.toString() else ""
                val referralLink = "https://app.company.example/referral?referrer=referrer_code=$referralCode"
                // The link and code are placed inside double quotes in the script as they are; the
                // code holds only digits or is empty.
                activity.binding.lifetimeWebview.evaluateJavascript("generateQR(\"$referralLink\")", null)
                activity.binding.lifetimeWebview.evaluateJavascript("updateReferralCode(\"$referralCode\")", null)
                // the name is passed as an escaped string literal
                activity.binding.lifetimeWebview.evaluateJavascript("updateEarnedAmount(${JSONObject.quote(user.lastName)}, \"$balance\")", null)
            }
            2 -> {
                activity.reloadPending = true
            }
            else -> {
                // The event is read as a height and multiplied by display density below: 600 at
                // density 2.0 gives a bitmap 1200 pixels tall.
                val height = (event as Number).toInt()
                // Without a prior type-2 event, the share is abandoned and only a non-fatal report
                // is recorded.
                if (!activity.reloadPending) {
                    FirebaseCrashlytics.getInstance().recordException(Exception("Shareable lifetime HTML content is not available"))
                    return
                }
                activity.lifecycleScope.launch(activity.defaultDispatcher) {
                    // Waits half a second on the activity's default dispatcher, then moves to the
                    // main dispatcher for all view work.
                    delay(500) // 500 milliseconds delay
                    withContext(activity.mainDispatcher) {
                        val webView = activity.binding.lifetimeWebview
                        // reset scroll and prepare the webview for rendering
                        webView.scrollTo(0, 0)
                        // Measuring with UNSPECIFIED on both axes lets the web view report its
                        // natural size, and laying it out at that size gives the width used for
                        // the bitmap.
                        webView.measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        webView.layout(0, 0, webView.measuredWidth, webView.measuredHeight)
                        val width = webView.measuredWidth
                        // A zero width or height skips straight to the failure report and notice
                        // at the end.
                        if (width > 0 && height > 0) {
                            Timber.d("Shareable lifetime image dimensions: $width x $height")
                            val bitmap = Bitmap.createBitmap(
                                width, (height * activity.resources.displayMetrics.density).toInt(), Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(bitmap)
                            canvas.drawBitmap(bitmap, 0f, bitmap.height.toFloat(), Paint())
                            webView.draw(canvas)
                            // Saving runs on the IO dispatcher; a null file means saving failed
                            // and falls through to the failure path.
                            val imageFile = withContext(Dispatchers.IO) {
                                saveBitmap(
                                    activity, bitmap
                                )
                            }
                            Timber.d("Shareable lifetime image saved to: ${imageFile?.absolutePath}")
                            if (imageFile != null) {
                                try {
                                    // The authority is the package name plus ".fileprovider" and
                                    // must match a declared provider; otherwise getUriForFile
                                    // throws, and the exception is recorded before the failure
                                    // path.
                                    val uri = FileProvider.getUriForFile(
                                        activity, "${activity.packageName}.fileprovider", imageFile
                                    )
                                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                                        type = "image/*"
                                        putExtra(Intent.EXTRA_STREAM, uri)
                                        // The read grant lets the receiving app open the content
                                        // URI.
                                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    }
                                    activity.startActivity(
                                        Intent.createChooser(
                                            shareIntent, activity.getString(R.string.share_via)
                                        )
                                    )
                                    // Returning here on success skips the failure report and
                                    // notice; every other route through this block reaches them.
                                    return@withContext
                                } catch (ex: Exception) {
                                    FirebaseCrashlytics.getInstance().recordException(ex)
                                }
                            }
                        }
                        FirebaseCrashlytics.getInstance().recordException(Exception("Failed to share lifetime"))
                        FailureNotice.from(activity.binding.root).show()
                    }
                }
            }
        }
    }
}
