// ActivityWebViewClient's kind 2, moved here unchanged with its imports and constructor:
// Facebook's WebDialog client, over the SDK's dialog internals under R8's names (`webdialog.*`,
// `sdkcore.*`), which no served public member offers. Not built.
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import java.util.regex.Pattern
import sdkcore.ContextHolder
import sdkcore.PaymentMethodsFragment
import sdkcore.ServerError
import webdialog.Utility
import webdialog.WebDialog

    /**
     * Fixes the kind to 2, so every callback below takes its WebDialog branch and casts target to
     * WebDialog.
     */
    constructor(dialog: WebDialog) : this(dialog, 2)

    override fun onPageFinished(view: WebView?, url: String?) {
        when (kind) {
            2 -> {
                val target = target as WebDialog
                super.onPageFinished(view, url)
                // The spinner is dismissed only while the dialog is still attached. The
                // background, web view and close image are updated whether or not it is attached.
                if (!target.isDetached) {
                    target.spinner?.dismiss()
                }
                target.contentFrame?.setBackgroundColor(Color.TRANSPARENT)
                target.webView?.visibility = View.VISIBLE
                target.crossImageView?.visibility = View.VISIBLE
                target.listenerCalled = true
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (kind) {
            2 -> {
                val target = target as WebDialog

                val sourceURL =  Uri.parse(url)
                val path = sourceURL.getPath()
                // Matches dialog paths like /dialog/... and /v2.0/dialog/...
                val redirect = (path != null && Pattern.matches("^/(v\\d+\\.\\d+/)??dialog/.*", sourceURL.path))
                // A URL that starts with the expected redirect ends the flow. Its query parameters
                // decide between completion, cancel and an error sent to the listener.
                if (url?.startsWith(target.expectedRedirectUrl) == true) {
                    val urlParameters = target.parseUrlParameters(url)
                    // Both the error and its message fall back through alternate parameter names,
                    // and the first one found wins. For example, a redirect carrying only
                    // error_description=x gives error null and message x.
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
                    // -1 stands for no code. It stays -1 when error_code is absent or empty, and
                    // becomes -1 again when the value is not an integer, such as error_code=abc.
                    var errorCode = -1
                    if (!Utility.isNullOrEmpty(errorCodeString)) {
                        try {
                            errorCode = errorCodeString!!.toInt()
                        } catch (ex: NumberFormatException) {
                            errorCode = -1
                        }
                    }
                    // Success needs no error, no message and no code. The parameters then go to
                    // the listener once, because completeRun blocks a second completion, and the
                    // dialog is dismissed. With no listener set, nothing happens and true is still
                    // returned.
                    if (Utility.isNullOrEmpty(error) && Utility.isNullOrEmpty(errorMessage) &&
                        errorCode == -1
                    ) {
                        target.onCompleteListener?.let {
                            if (!target.completeRun) {
                                target.completeRun = true
                                it.onComplete(urlParameters, null)
                                target.dismiss()
                            }
                        }
                    } else if (error != null && (error == "access_denied" ||
                                error == "OAuthAccessDeniedException")
                    ) {
                        // Either access-denied error name is handled as a user cancel rather than
                        // reported as an error.
                        target.cancel()
                    } else if (errorCode == 4201) {
                        target.cancel()
                    } else {
                        // Any other combination reaches the listener as an error built from the
                        // code, error and message. For example, error=server_error with
                        // error_code=190 yields code 190.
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
                    // Every other URL is handed out of the WebView through an ACTION_VIEW intent.
                    // If no activity can handle it, false lets the WebView load it instead.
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
                // Returning true stops the WebView from loading the URL. This also holds after the
                // redirect and cancel branches above.
                return true
            }
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when (kind) {
            2 -> {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Load errors reach the listener carrying the description, the error code and the
                // failing URL.
                val FacebookDialogException = ContextHolder(description, errorCode, failingUrl)
                (target as WebDialog).sendErrorToListener(FacebookDialogException)
            }
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        when (kind) {
            2 -> {
                super.onReceivedSslError(view, handler, error)
                // The SSL error's load is always cancelled through the handler. It is then
                // reported with the fixed code -11 and no description or URL.
                handler?.cancel()
                val exception = ContextHolder(null, -11, null)
                (target as WebDialog).sendErrorToListener(exception)
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (kind) {
            2 -> {
                val target = target as WebDialog
                super.onPageStarted(view, url, favicon)
                // The spinner shows at each page start while the dialog is attached.
                // onPageFinished dismisses it again.
                if (!target.isDetached) {
                    target.spinner?.show()
                }
            }
        }
    }
