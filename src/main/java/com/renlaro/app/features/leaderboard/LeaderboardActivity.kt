/*
 * Shows the leaderboard as pages in a ViewPager with one tab per page, and the toolbar's
 * navigation button goes back.
 */
package com.renlaro.app.features.leaderboard

import app.callbacks.BaseInjectingActivity

import android.os.Bundle
import app.leaderboard.LeaderboardPagerAdapter
import viewbinding.ViewBindingProperty
import com.google.android.material.tabs.TabLayoutMediator
import com.renlaro.app.features.leaderboard.databinding.ActivityLeaderboardBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class LeaderboardActivity : BaseInjectingActivity(2) {

    private val binding: ActivityLeaderboardBinding by ViewBindingProperty(ActivityLeaderboardBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val leadAdapter = LeaderboardPagerAdapter(this, 0)
        binding.leaderboardVp.adapter = leadAdapter
        // attach() needs the pager to have its adapter already, hence this order; each tab's title
        // comes from that same adapter, by position.
        TabLayoutMediator(binding.leaderboardTab, binding.leaderboardVp) { tab, position ->
            tab.text = (binding.leaderboardVp.adapter as LeaderboardPagerAdapter).getTabTitle(position)
        }.attach()
        binding.leaderboardToolbar.setNavigationOnClickListener { onBackPressed() }
    }

}
