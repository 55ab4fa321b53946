package com.renlaro.app.ui.activity

import android.os.Bundle
import app.ui.BaseActivity
import callbacks.ContextAvailableCallback
import com.renlaro.app.databinding.ActivityWebBinding
import extensions.getStringOrDefault as stringExtra
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogHelper
import com.renlaro.app.R
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import web.WebActivityCoroutine
import presentation.WebPresenter
import navigation.NavigationHelper as StatusBar
import viewbinding.ViewBindingProperty as ActivityBindingDelegate

class WebActivity : BaseActivity(7) {

    init {
        injected = false
        this.addOnContextAvailableListener(ContextAvailableCallback(this, 20))
    }

    var presenter: WebPresenter? = null
    private val binding: ActivityWebBinding by ActivityBindingDelegate(ActivityWebBinding::class.java, this)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A missing "data" extra gives an empty string, which loadUrl receives unchanged.
        val stringExtra = intent.stringExtra("data", "")
        showProgress()
        // JavaScript is turned on before loadUrl so that the first page can already run scripts.
        binding.web.settings.setJavaScriptEnabled(true)
        // The client is set before loading so that the progress shown above can be handled by
        // ActivityWebViewClient.
        // ActivityWebViewClient's kind 3, inline: that merged client stays out of the build.
        binding.web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Timber.d("WebView url: $url")
                // Only Stripe's success page tells the payment setup that the account connected.
                if (url.toString().contains("/stripe/connect/success")) onStripeConnectSuccess()

                lifecycleScope.launch {
                    WebActivityCoroutine(this@WebActivity)
                }

                // The 1500 ms delay leaves the success page on screen before the activity closes.
                if (url.toString().contains("stripe/connect/success")) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        finish()
                    }, 1500)
                } else if (url.toString().contains("stripe/connect/failed")) {
                    DialogHelper.showDialog(
                        this@WebActivity,
                        message = getString(R.string.error_occurred_while_connecting_to_stripe),
                        cancelable = true,
                        positiveListener = { finish() }
                    )
                }
            }
        }
        binding.web.loadUrl(stringExtra)
        StatusBar.setStatusBarColor(this, android.R.color.black, false)
        setTitleText("")
    }

    /**
     * Tells the payment setup (its "connectStripeSuccess" subscriber refreshes the profile) that
     * the Stripe Connect page came back with success.
     */
    fun onStripeConnectSuccess() {
        EventBus.getDefault().post("connectStripeSuccess")
    }
}
