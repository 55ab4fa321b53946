package com.renlaro.app.features.leaderboard

import android.os.Bundle
import app.core.ChatComponentImpl
import app.core.ViewModelComponent
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.leaderboard.LeaderboardFragment
import com.renlaro.app.R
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

        // LeaderboardPagerAdapter's kind 0, inline: that class stays out of the build until the
        // nearby-outlet fragments its other kind builds come in.
        val leadAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            // Page 0 shows the weekly board; every other position shows the all-time board.
            override fun createFragment(position: Int): Fragment = LeaderboardFragment().apply {
                arguments = Bundle().apply {
                    putString("com.renlaro.app.extras.LEADERBOARD_PERIOD", if (position == 0) "week" else "all")
                }
            }
        }
        binding.leaderboardVp.adapter = leadAdapter
        // The tab titles: this week first, then this month (the app's tab labels).
        TabLayoutMediator(binding.leaderboardTab, binding.leaderboardVp) { tab, position ->
            tab.text = getString(if (position == 0) R.string.label_this_week else R.string.label_this_month)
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
