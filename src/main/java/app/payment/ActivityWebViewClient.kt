/*
 * Routes WebView callbacks for several hosts through one client, choosing behavior by kind: 0
 * intercepts the PayPal redirect, 1 starts a coroutine on a view model, 3 reacts to Stripe connect
 * outcomes, 4 fills a review banner, and 5 fills a badge page with the stored user. Each branch
 * casts target to its host type, then uses that host's view model, binding or activity methods.
 * The page-filling branches call evaluateJavascript only after the load finishes, so the page's
 * script functions must already be defined. Callbacks with no case for a kind fall back to the
 * default WebViewClient behavior.
 */
package app.payment

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.features.badge.BadgeActivity
import com.renlaro.app.features.paypal.PayPalLoginActivity
import com.renlaro.app.features.pelvania.PelvaNiaActivity
import com.renlaro.app.ui.activity.WebActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.internal.bind.util.ISO8601Utils
import app.dialog.DialogHelper
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import lifetime.ShareableLifetimeCoroutine
import app.brivono.BrivoNoBannerFragment
import preferences.AppPreferences
import timber.log.Timber
import web.WebActivityCoroutine

/**
 * One client serves several hosts; kind selects the branch, and each branch casts target to the
 * type it expects, so a mismatched kind and target throws ClassCastException at the first
 * callback. Kind 2 is in ActivityWebViewClient.2.kt.
 */
class ActivityWebViewClient(target: Any, val kind: Int): WebViewClient() {
    /**
     * Cast once at construction, so a target that is not an activity or fragment (both implement
     * this listener) fails here rather than at a callback; each branch then recasts it to its
     * concrete host.
     */
    val target: View.OnCreateContextMenuListener = target as View.OnCreateContextMenuListener

    /**
     * Converts the value to text, then JSON-encodes it as a quoted, escaped string literal for the
     * page script: 42 becomes "42", a quote inside the value is backslash-escaped, and a null
     * value becomes the quoted text null rather than a script null.
     */
    private fun jsString(value: Any?): String = Gson().toJson(value.toString())

    override fun onPageFinished(view: WebView?, url: String?) {
        when (kind) {
            1 -> {
                val target = target as PelvaNiaActivity
                super.onPageFinished(view, url)
                val viewModel = target.viewModel
                // Runs in the view model's scope on its own dispatcher, so the work outlives this
                // callback and is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch(viewModel.dispatcher) {
                    ShareableLifetimeCoroutine(viewModel)
                }
            }
            3 -> {
                val target = target as WebActivity
                super.onPageFinished(view, url)
                Timber.d("WebView url: $url")
                // Only Stripe's success page tells the payment setup that the account connected.
                if (url.toString().contains("/stripe/connect/success")) target.onStripeConnectSuccess()

                // Launched on every finished page in this host and tied to the activity lifecycle.
                target.lifecycleScope.launch {
                    WebActivityCoroutine(target)
                }

                if (url.toString().contains("stripe/connect/success")) {
                    // The activity closes 1500 ms after the success page loads, so that page stays
                    // on screen that long; after the failure page, the activity closes only when
                    // the user confirms the dialog.
                    Handler(Looper.getMainLooper()).postDelayed({
                        target.finish()
                    }, 1500)
                } else if (url.toString().contains("stripe/connect/failed")) {
                    DialogHelper.showDialog(
                        target,
                        message = target.getString(R.string.error_occurred_while_connecting_to_stripe),
                        cancelable = true,
                        positiveListener = { target.finish() }
                    )
                }
            }
            4 -> {
                val target = target as BrivoNoBannerFragment
                super.onPageFinished(view, url)
                // With no review data the banner gets no script call, but the share button below
                // is still wired.
                val year = target.brivoNo
                if (year != null) {
                    target.binding.bannerWebview.evaluateJavascript(
                        "updateReviewInfo(${jsString(year.totalTasks)}, ${jsString(year.totalApprovedResponses)}, ${jsString(year.totalSubmissions)})",
                        null
                    )
                }
                target.binding.btnShareSocials.setOnClickListener { target.generateAndShareImage() }
            }
            5 -> {
                val target = target as BadgeActivity
                super.onPageFinished(view, url)
                // Read the stored user; a corrupt entry is removed
                val user: User? = try {
                    // getString yields null when no user is stored, and Gson returns null for null
                    // input, so a missing user skips the page update just as a corrupt one does.
                    Gson().fromJson(AppPreferences.preferences.getString("USER", null), User::class.java)
                } catch (e: JsonSyntaxException) {
                    AppPreferences.preferences.edit().remove("USER").apply()
                    null
                }
                if (user != null) {
                    val email = user.email
                    val phone = user.getPhoneNumberContact()
                    val userId = user.id
                    val name = user.getFullName()
                    val profileImage = user.profileImage

                    // Format the account creation date
                    val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())

                    val createdAt = user.createdAt
                    // A null or empty creation date and an unparseable one both fall back to the
                    // current time, so the page always gets a date here; each fallback is reported
                    // to Crashlytics.
                    val date = if (!createdAt.isNullOrEmpty()) {
                        try {
                            ISO8601Utils.parse(createdAt, ParsePosition(0))!!
                        } catch (e: ParseException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            Calendar.getInstance().time!!
                        }
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(NullPointerException("User created date is null"))
                        Calendar.getInstance().time
                    }

                    val formattedCreatedDate = sdf.format(date).toString()

                    // The end date is one year from today, not from the creation date, and uses
                    // the same pattern.
                    val cal = Calendar.getInstance() // Adding 1 year to current date
                    cal.add(Calendar.YEAR, 1)

                    val endDate = sdf.format(cal.time)

                    // Seven string arguments in fixed order: id, name, image, email, phone,
                    // creation date and end date; name and phone come from the user's helper
                    // methods.
                    target.binding.badgeWebview.evaluateJavascript(
                        "updateUserInfo(${jsString(userId)}, ${jsString(name)}, ${jsString(profileImage)}, ${jsString(email)}, ${jsString(phone)}, ${jsString(formattedCreatedDate)}, ${jsString(endDate)})",
                        null
                    )
                }
            }
            else -> super.onPageFinished(view, url)
        }
    }

    /**
     * This deprecated overload handles no kind and always defers to the default; the request-based
     * overload below holds the interception.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (kind) {
        }

        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        when (kind) {
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        when (kind) {
            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (kind) {
            0 -> {
                // With no request or URL, returning false lets the WebView load normally.
                val url = request?.url?.toString() ?: return false

                // Only the PayPal redirect prefix is intercepted; any other URL loads in the
                // WebView.
                if (url.startsWith("https://www.company.example/paypal")) {
                    val target = target as PayPalLoginActivity
                    target.viewModel
                    // Extract authorization code
                    val authCode = Uri.parse(url).getQueryParameter("code")
                    if (!authCode.isNullOrEmpty()) {
                        val viewModel = target.viewModel
                        viewModel.viewModelScope.launch {
                            AddPayPalAccountCoroutine(viewModel, authCode)
                        }
                    } else {
                        target.showLoginErrorDialog()
                    }
                    return true // Prevent WebView from loading this URL
                }
                return false
            }
        }

        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (kind) {
            else -> super.onPageStarted(view, url, favicon)
        }
    }
}
