/*
 * Shows the page whose URL arrives in the "data" extra in a WebView with JavaScript enabled.
 * Progress is shown before loading starts, and an ActivityWebViewClient built with kind 3 receives
 * the page events. onStripeConnectSuccess reports a finished Stripe Connect flow on the default
 * EventBus.
 */
package com.renlaro.app.ui.activity

import app.payment.ActivityWebViewClient
import android.os.Bundle
import app.ui.BaseActivity
import callbacks.ContextAvailableCallback
import com.renlaro.app.databinding.ActivityWebBinding
import extensions.getStringOrDefault
import com.renlaro.app.R
import org.greenrobot.eventbus.EventBus
import presentation.WebPresenter
import navigation.NavigationHelper
import viewbinding.ViewBindingProperty

class WebActivity : BaseActivity(7) {

    init {
        injected = false
        this.addOnContextAvailableListener(ContextAvailableCallback(this, 20))
    }

    var presenter: WebPresenter? = null
    private val binding: ActivityWebBinding by ViewBindingProperty(ActivityWebBinding::class.java, this)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A missing extra gives an empty URL, which is still passed to loadUrl.
        val url = intent.getStringOrDefault("data", "")
        showProgress()
        // JavaScript is enabled and the client set before loadUrl, so the first load already runs
        // scripts and reports to the client.
        binding.web.settings.setJavaScriptEnabled(true)
        binding.web.webViewClient = ActivityWebViewClient(this, 3)
        binding.web.loadUrl(url)
        NavigationHelper.setStatusBarColor(this, android.R.color.black, false)
        setTitleText("")
    }

    /**
     * Tells the payment setup (its "connectStripeSuccess" subscriber refreshes the profile) that
     * the Stripe Connect page came back with success.
     */
    fun onStripeConnectSuccess() {
        // EventBus delivers by event type, so only subscribers that take a String parameter
        // receive this event.
        EventBus.getDefault().post("connectStripeSuccess")
    }
}
