package com.renlaro.app.features.paypal

import app.callbacks.BaseInjectingActivity

import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.events.AppEventBus
import app.payment.AddPayPalAccountCoroutine
import app.payment.PayPalLoginResultHandler
import com.renlaro.app.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.callbacks.DialogClickListener

/**
 * PayPal's log-in page in a web view (action OPEN_PAYPAL_LOGIN). Its redirect back to the app's
 * PayPal return address carries an authorization code, which the server turns into the user's
 * PayPal payout account; then the stored profile is refreshed, the app's event bus told, and the
 * screen closes.
 */
@AndroidEntryPoint
class PayPalLoginActivity : BaseInjectingActivity(6) {

    val viewModel: PayPalLoginViewModel by viewModels()

    /** Set in [inject], as the app's Hilt base would. */
    lateinit var appEventBus: AppEventBus


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        // ActivityWebViewClient's kind 0, inline: that merged client stays out of the build.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString() ?: return false
                // Only the PayPal return URL is intercepted; every other URL loads normally.
                if (url.startsWith(RETURN_URL)) {
                    val authCode = Uri.parse(url).getQueryParameter("code")
                    // A return without a "code" parameter is shown as a login failure.
                    if (!authCode.isNullOrEmpty()) {
                        viewModel.viewModelScope.launch {
                            AddPayPalAccountCoroutine(viewModel, authCode)
                        }
                    } else {
                        showLoginErrorDialog()
                    }
                    return true // Prevent WebView from loading this URL
                }
                return false
            }
        }
        // The add-account result, then the end of the profile refresh.
        viewModel.url.observe(this, Observer(PayPalLoginResultHandler(this, 0)))
        viewModel.error.observe(this, Observer(PayPalLoginResultHandler(this, 1)))
        webView.loadUrl(getString(R.string.paypal_login_url, getString(R.string.paypal_client_id), Uri.encode(RETURN_URL)))
    }

    /** The log-in did not give an account; OK closes the screen. */
    fun showLoginErrorDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.paypal_login_failed)
            // DialogClickListener's kind 1: the screen closes.
            .setPositiveButton(R.string.ok, DialogClickListener(this, 1))
            .setCancelable(false)
            .show()
    }

    fun show(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    companion object {
        /** Where PayPal sends the user back after log-in, with the authorization code. */
        const val RETURN_URL = "https://www.company.example/paypal"
    }
}
