package app.payment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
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
import crash.CrashReporter
import dates.DateParser
import app.dialog.DialogHelper
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import lifetime.ShareableLifetimeCoroutine
import review.ScratchCardDialog
import sdkcore.ContextHolder
import sdkcore.PaymentMethodsFragment
import sdkcore.ServerError
import preferences.AppPreferences
import timber.log.Timber
import web.WebActivityCoroutine
import webdialog.Utility
import webdialog.WebDialog

/**
 * One client serves several hosts; kind selects the branch, and each branch casts target to the
 * type it expects, so a mismatched kind and target throws ClassCastException at the first
 * callback.
 */
class ActivityWebViewClient(target: Any, val kind: Int): WebViewClient() {
    /**
     * The cast runs at construction, so a target that is not a View.OnCreateContextMenuListener
     * fails here rather than later.
     */
    val target: View.OnCreateContextMenuListener = target as View.OnCreateContextMenuListener

    /**
     * WebDialog hosts always use kind 2.
     */
    constructor(dialog: WebDialog) : this(dialog, 2)

    /**
     * Gson encodes the text as a quoted, escaped JSON string, so it can be spliced into a
     * JavaScript call; null becomes the text "null" in quotes, not a JavaScript null.
     */
    private fun jsString(value: Any?): String = Gson().toJson(value.toString())

    override fun onPageFinished(view: WebView?, url: String?) {
        when (kind) {
            1 -> {
                val target = target as PelvaNiaActivity
                super.onPageFinished(view, url)
                val viewModel = target.viewModel
                viewModel.viewModelScope.launch(viewModel.dispatcher) {
                    ShareableLifetimeCoroutine(viewModel)
                }
            }
            2 -> {
                val target = target as WebDialog
                super.onPageFinished(view, url)
                // The spinner is only dismissed while the dialog is attached.
                if (!target.isDetached) {
                    target.spinner?.dismiss()
                }
                target.contentFrame?.setBackgroundColor(Color.TRANSPARENT)
                target.webView?.visibility = View.VISIBLE
                target.crossImageView?.visibility = View.VISIBLE
                // Set only after the page is shown, so completion is recorded once content is
                // visible.
                target.listenerCalled = true
            }
            3 -> {
                val target = target as WebActivity
                super.onPageFinished(view, url)
                url.toString().contains("/stripe/connect/success")

                Timber.a("WebView url: $url")
                // This runs on every finished page, before the URL is checked.
                target.onStripeConnectSuccess()

                target.lifecycleScope.launch {
                    WebActivityCoroutine(target)
                }

                // The 1500 ms delay leaves the success page on screen before the activity closes.
                if (url.toString().contains("stripe/connect/success")) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        target.finish()
                    }, 1500)
                } else if (url.toString().contains("stripe/connect/failed")) {
                    DialogHelper.showDialog(
                        target,
                        msg = target.getString(R.string.error_occurred_while_connecting_to_stripe),
                        isCancelable = true,
                        onPositiveClick = { target.finish() }
                    )
                }
            }
            4 -> {
                val target = target as ScratchCardDialog
                super.onPageFinished(view, url)
                val year = target.brivoNo
                // Without review data the page keeps its defaults; the share button is still
                // wired.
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
                    // A missing "USER" entry gives null from fromJson, so nothing is pushed to the
                    // page.
                    Gson().fromJson(AppPreferences.preferences.getString("USER", null), User::class.java)
                } catch (e: JsonSyntaxException) {
                    // Dropping the unparsable entry stops every later read from failing the same
                    // way.
                    AppPreferences.preferences.edit().remove("USER").apply()
                    null
                }
                if (user != null) {
                    val email = user.email
                    val phone = user.phoneNumberContact
                    val userId = user.id
                    val name = user.fullName
                    val profileImage = user.profileImage

                    // Format the account creation date
                    val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())

                    val createdAt = user.createdAt
                    // A missing or unparsable creation date falls back to now and is reported, so
                    // the page always gets a date.
                    val date = if (!createdAt.isNullOrEmpty()) {
                        try {
                            DateParser.parse(createdAt, ParsePosition(0))!!
                        } catch (e: ParseException) {
                            CrashReporter.getInstance().report(e)
                            Calendar.getInstance().time!!
                        }
                    } else {
                        CrashReporter.getInstance().report(NullPointerException("User created date is null"))
                        Calendar.getInstance().time
                    }

                    val formattedCreatedDate = sdf.format(date).toString()

                    // The end date is one year from today, not from account creation; for example,
                    // today 03-15-2024 gives 03-15-2025.
                    val cal = Calendar.getInstance() // Adding 1 year to current date
                    cal.add(Calendar.YEAR, 1)

                    val endDate = sdf.format(cal.time)

                    target.binding.badgeWebview.evaluateJavascript(
                        "updateUserInfo(${jsString(userId)}, ${jsString(name)}, ${jsString(profileImage)}, ${jsString(email)}, ${jsString(phone)}, ${jsString(formattedCreatedDate)}, ${jsString(endDate)})",
                        null
                    )
                }
            }
            else -> super.onPageFinished(view, url)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (kind) {
            2 -> {
                val target = target as WebDialog

                val sourceURL =  Uri.parse(url)
                val path = sourceURL.getPath()
                // Matches dialog paths like /dialog/... and /v2.0/dialog/...
                val redirect = (path != null && Pattern.matches("^/(v\\d+\\.\\d+/)??dialog/.*", sourceURL.path))
                // Only the expected redirect URL carries the result; its parameters decide
                // success, cancel or error.
                if (url?.startsWith(target.expectedRedirectUrl) == true) {
                    val urlParameters = target.parseUrlParameters(url)
                    var error = urlParameters.getString("error")
                    if (error == null) {
                        error = urlParameters.getString("error_type")
                    }
                    var errorMessage = urlParameters.getString("error_msg")
                    if (errorMessage == null) {
                        errorMessage = urlParameters.getString("error_message")
                    }
                    if (errorMessage == null) {
                        errorMessage = urlParameters.getString("error_description")
                    }
                    val errorCodeString = urlParameters.getString("error_code")
                    // -1 means no error code; an unparsable code also counts as none.
                    var errorCode = -1
                    if (!Utility.isNullOrEmpty(errorCodeString)) {
                        try {
                            errorCode = errorCodeString!!.toInt()
                        } catch (ex: NumberFormatException) {
                            errorCode = -1
                        }
                    }
                    if (Utility.isNullOrEmpty(error) && Utility.isNullOrEmpty(errorMessage) &&
                        errorCode == -1
                    ) {
                        target.onCompleteListener?.let {
                            // completeRun guards against a second redirect calling onComplete
                            // twice.
                            if (!target.completeRun) {
                                target.completeRun = true
                                it.onComplete(urlParameters, null)
                                target.dismiss()
                            }
                        }
                    } else if (error != null && (error == "access_denied" ||
                                error == "OAuthAccessDeniedException")
                    ) {
                        target.cancel()
                    } else if (errorCode == 4201) {
                        target.cancel()
                    } else {
                        val requestError = ServerError(errorCode, error, errorMessage)
                        target.sendErrorToListener(PaymentMethodsFragment(requestError, errorMessage))
                    }
                } else if (url?.startsWith("fbconnect://cancel") == true) {
                    target.cancel()
                } else if (redirect) {
                    return false
                } else if (url?.contains("touch") == true) {
                    return false
                } else {
                    // Any other URL opens outside the dialog; if no app can handle it, the WebView
                    // loads it itself.
                    try {
                        target.context?.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        return false
                    }
                }
                // Every branch that reaches here consumed the URL, so the WebView does not load
                // it.
                return true
            }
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
            2 -> {
                super.onReceivedError(view, errorCode, description, failingUrl)
                val FacebookDialogException = ContextHolder(description, errorCode, failingUrl)
                (target as WebDialog).sendErrorToListener(FacebookDialogException)
            }
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        when (kind) {
            2 -> {
                super.onReceivedSslError(view, handler, error)
                // The handler is cancelled, so the page load stops on any certificate error.
                handler?.cancel()
                // The SSL failure is reported with code -11 and no description or URL.
                val exception = ContextHolder(null, -11, null)
                (target as WebDialog).sendErrorToListener(exception)
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (kind) {
            0 -> {
                val url = request?.url?.toString() ?: return false

                // Only the PayPal return URL is intercepted; every other URL loads normally.
                if (url.startsWith("https://www.company.example/paypal")) {
                    val target = target as PayPalLoginActivity
                    target.viewModel
                    // Extract authorization code
                    val authCode = Uri.parse(url).getQueryParameter("code")
                    // A return without a "code" parameter is shown as a login failure.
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
            2 -> {
                val target = target as WebDialog
                super.onPageStarted(view, url, favicon)
                if (!target.isDetached) {
                    target.spinner?.show()
                }
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }
}
