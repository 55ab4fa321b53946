package com.renlaro.app.features.badge

import app.payment.ActivityWebViewClient
import app.callbacks.BaseInjectingActivity

import android.annotation.SuppressLint
import android.os.Bundle
import com.renlaro.app.features.badge.databinding.ActivityBadgeBinding
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.ViewBindingProperty

/**
 * The member badge (action OPEN_BADGE): a local page showing the signed-in user's id, name, photo,
 * contacts, the date they joined and a validity of one year from today.
 */
@AndroidEntryPoint
class BadgeActivity : BaseInjectingActivity(13) {

    val binding: ActivityBadgeBinding by ViewBindingProperty(ActivityBadgeBinding::class.java, this)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routing through the dispatcher lets registered back callbacks run before the activity
        // finishes.
        binding.badgeToolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.badgeWebview.settings.javaScriptEnabled = true
        // The page gets the stored user's details once loaded (ActivityWebViewClient kind 5).
        binding.badgeWebview.webViewClient = ActivityWebViewClient(this, 5)
        // The client is set before the load starts, so it receives this page's load callbacks.
        binding.badgeWebview.loadUrl(PAGE_URL)
    }


    companion object {
        /**
         * Served from the APK's assets, so no network is needed.
         */
        const val PAGE_URL = "file:///android_asset/badge.html"
    }
}
