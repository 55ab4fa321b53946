package com.renlaro.app.features.paypal

import app.payment.ActivityWebViewClient
import app.callbacks.BaseInjectingActivity

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.events.AppEventBus
import app.payment.PayPalLoginResultHandler
import com.renlaro.app.R
import dagger.hilt.android.AndroidEntryPoint
import app.callbacks.DialogClickListener

/**
 * PayPal's log-in page in a web view (action OPEN_PAYPAL_LOGIN). Its redirect back to the app's
 * PayPal return address carries an authorization code, which the server turns into the user's
 * PayPal payout account; then the stored profile is refreshed, the app's event bus told, and the
 * screen closes.
 */
@AndroidEntryPoint
class PayPalLoginActivity : BaseInjectingActivity(6) {

    /**
     * viewModels() gives a model scoped to this activity and kept across configuration changes.
     * Its observers are added again in each onCreate.
     */
    val viewModel: PayPalLoginViewModel by viewModels()

    /** Set in [inject], as the app's Hilt base would. */
    lateinit var appEventBus: AppEventBus


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = ActivityWebViewClient(this, 0)
        // The add-account result, then the end of the profile refresh.
        viewModel.url.observe(this, Observer(PayPalLoginResultHandler(this, 0)))
        viewModel.error.observe(this, Observer(PayPalLoginResultHandler(this, 1)))
        // RETURN_URL is percent-encoded, so its ':' and '/' stay inside a single value of the
        // login address.
        webView.loadUrl(getString(R.string.paypal_login_url, getString(R.string.paypal_client_id), Uri.encode(RETURN_URL)))
    }

    /** The log-in did not give an account; OK closes the screen. */
    fun showLoginErrorDialog() {
        // The dialog is not cancelable, so back and touches outside do nothing. OK is the only way
        // to dismiss it.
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
