package com.renlaro.app.features.leaderboard

import android.os.Bundle
import app.core.ChatComponentImpl
import app.core.ViewModelComponent
import app.leaderboard.LeaderboardPagerAdapter
import app.ui2.HostActivity
import viewbinding.ViewBindingProperty
import com.google.android.material.tabs.TabLayoutMediator
import com.renlaro.app.features.leaderboard.databinding.ActivityLeaderboardBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class LeaderboardActivity : HostActivity() {

    private val binding: ActivityLeaderboardBinding by ViewBindingProperty(ActivityLeaderboardBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val leadAdapter = LeaderboardPagerAdapter(this, 0)
        binding.leaderboardVp.adapter = leadAdapter
        // The tab title is read back from the pager's adapter, which must stay a
        // LeaderboardPagerAdapter or the cast throws.
        TabLayoutMediator(binding.leaderboardTab, binding.leaderboardVp) { tab, position ->
            tab.text = (binding.leaderboardVp.adapter as LeaderboardPagerAdapter).getTabTitle(position)
        }.attach()
        binding.leaderboardToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /** What BaseInjectingActivity's case 2 does for this screen: analytics from the app graph. */
    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ViewModelComponent).singletonComponent
            analytics = ChatComponentImpl.createTaskScheduler()
        }
    }
}
