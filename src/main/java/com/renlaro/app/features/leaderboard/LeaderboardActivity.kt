package com.renlaro.app.features.leaderboard

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.adapter.ViewBindingProperty
import com.google.android.material.tabs.TabLayoutMediator
import com.renlaro.app.features.leaderboard.databinding.ActivityLeaderboardBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class LeaderboardActivity : AppCompatActivity() {

    private val binding: ActivityLeaderboardBinding by ViewBindingProperty(ActivityLeaderboardBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val leadAdapter = LeaderboardPagerAdapter(this)
        binding.leaderboardVp.adapter = leadAdapter
        // The tab title is read back from the pager's adapter, which must stay a
        // LeaderboardPagerAdapter or the cast throws.
        TabLayoutMediator(binding.leaderboardTab, binding.leaderboardVp) { tab, position ->
            tab.text = (binding.leaderboardVp.adapter as LeaderboardPagerAdapter).getTabTitle(position)
        }.attach()
        binding.leaderboardToolbar.setNavigationOnClickListener { onBackPressed() }
    }
}
