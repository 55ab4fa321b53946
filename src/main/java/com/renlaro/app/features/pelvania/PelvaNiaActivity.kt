package com.renlaro.app.features.pelvania

import app.payment.ActivityWebViewClient
import app.callbacks.ViewClickListener
import app.callbacks.BaseInjectingActivity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.renlaro.app.features.pelvania.databinding.ActivityPelvaNiaBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineDispatcher
import pelvania.LifetimeObserver
import pelvania.ShareButtonListener
import viewbinding.ViewBindingProperty

/**
 * The shareable lifetime (action OPEN_SHAREABLE_LIFETIME): a local page with the user's referral
 * code, link and total earned, refreshed by pulling down and shared as an image from the toolbar.
 */
@AndroidEntryPoint
class PelvaNiaActivity : BaseInjectingActivity(9) {

    val binding: ActivityPelvaNiaBinding by ViewBindingProperty(ActivityPelvaNiaBinding::class.java, this)

    val viewModel: PelvaNiaViewModel by viewModels()

    /** True once the page holds the user's figures, so it may be captured and shared. */
    var reloadPending = false

    /** Where the capture waits before drawing; set in [inject]. */
    lateinit var defaultDispatcher: CoroutineDispatcher

    /** Where the capture draws and shares; set in [inject]. */
    lateinit var mainDispatcher: CoroutineDispatcher

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifetimeToolbar.setNavigationOnClickListener(ViewClickListener(this, 7))
        val listener = ShareButtonListener(this)
        binding.lifetimeToolbar.setOnMenuItemClickListener(listener)
        // One listener serves both the toolbar menu and pull-to-refresh.
        binding.lifetimeSwipeRefresh.setOnRefreshListener(listener)

        viewModel.loading.observe(this, Observer(LifetimeObserver(this, 0)))
        viewModel.mutableBalance.observe(this, Observer(LifetimeObserver(this, 1)))

        val webView = binding.lifetimeWebview
        // The local page needs JavaScript to report back through LifetimeBridge.
        webView.settings.javaScriptEnabled = true
        // The page's script calls the bridge by this name, so both must change together.
        webView.addJavascriptInterface(LifetimeBridge(), "LifetimeBridge")
        webView.webViewClient = ActivityWebViewClient(this, 1)
        webView.loadUrl(PAGE_URL)
    }

    /** What the page reports back: its figures are in, and its height when asked before sharing. */
    inner class LifetimeBridge {
        @JavascriptInterface
        fun onContentReady() = runOnUiThread { LifetimeObserver(this@PelvaNiaActivity, 2).invoke(null) }

        @JavascriptInterface
        fun onContentHeight(height: Int) = runOnUiThread { LifetimeObserver(this@PelvaNiaActivity, 3).invoke(height) }
    }


    companion object {
        const val PAGE_URL = "file:///android_asset/shareable-lifetime.html"
    }
}
