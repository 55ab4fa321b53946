package com.renlaro.app.ui.faq

import app.callbacks.ViewClickListener
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.adapters.FaqAdapter
import app.ui.BaseActivity
import com.renlaro.app.R
import com.renlaro.app.databinding.ActivityFaqBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import viewbinding.ViewBindingProperty
import app.leaderboard.StateViewObserver

/**
 * The questions people ask most, paged from the server; a tap on a row opens its answer.
 */
@AndroidEntryPoint
class FaqActivity : BaseActivity() {
    val binding: ActivityFaqBinding by ViewBindingProperty(ActivityFaqBinding::class.java, this)
    private val viewModel: FaqViewModel by viewModels()
    internal val faqAdapter = FaqAdapter(FaqAdapter.DIFF_CALLBACK)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.faqToolbar.setNavigationOnClickListener(ViewClickListener(this, 12))
        binding.faqRv.adapter = faqAdapter
        NavigationHelper.setStatusBarColor(this, R.color.body_bg, false)
        // The view model caches the pages, so coming back to the screen shows them again without
        // reloading.
        lifecycleScope.launch {
            // Collects only while the screen is started. Leaving stops collection, and coming back
            // starts it again on the cached flow.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops a pending submitData when a newer PagingData arrives, so
                // only the latest list is applied.
                viewModel.faqs.collectLatest { faqAdapter.submitData(it) }
            }
        }
        // The list, or its EMPTY page when the server has no questions (StateViewObserver kind 6).
        lifecycleScope.launch { faqAdapter.loadStateFlow.collect(StateViewObserver(this@FaqActivity, 6)) }
    }
}
