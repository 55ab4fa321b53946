package com.renlaro.app.ui.home

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.home.HomeFragment
import app.payment.setup.ProfileFragment
import app.payment.setup.WalletFragment
import app.ui.BaseActivity
import com.renlaro.app.R
import com.renlaro.app.databinding.ActivityHomeBinding
import dagger.hilt.android.AndroidEntryPoint
import gigs.GigsPagerFragment
import viewbinding.ViewBindingProperty

/**
 * The home screen, where a signed-in user lands (BaseActivity.markLoggedInAndGoHome, OPEN_HOME):
 * a bottom navigation whose tabs show the home feed, the gigs, the wallet and the profile in
 * [ActivityHomeBinding.frame]. The home data (profile, Ela tiles, last login) loads once here;
 * the tabs share [homeViewModel].
 */
@AndroidEntryPoint
class HomeActivity : BaseActivity() {

    val binding: ActivityHomeBinding by ViewBindingProperty(ActivityHomeBinding::class.java, this)

    val homeViewModel: HomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.bottomNavigation.inflateMenu(R.menu.home_bottom_navigation)
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        // A recreated activity keeps its fragments; only a fresh start opens the home tab.
        if (savedInstanceState == null) {
            binding.bottomNavigation.selectedItemId = R.id.home
            showTab(R.id.home)
        }
        homeViewModel.loadHomeData()
    }

    /** Puts the tab's fragment in the frame, reusing the one already made for it. */
    private fun showTab(itemId: Int) {
        val tag = "home_tab_$itemId"
        if (supportFragmentManager.findFragmentById(R.id.frame)?.tag == tag) return
        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: tabFragment(itemId)
        supportFragmentManager.beginTransaction().replace(R.id.frame, fragment, tag).commitNow()
    }

    private fun tabFragment(itemId: Int): Fragment = when (itemId) {
        R.id.wallet -> WalletFragment()
        R.id.profile -> ProfileFragment()
        R.id.gigs -> GigsPagerFragment()
        else -> HomeFragment()
    }

    fun navigateToHome() {
        binding.bottomNavigation.selectedItemId = R.id.home
    }

    fun navigateToOpportunities() {
        binding.bottomNavigation.selectedItemId = R.id.gigs
    }

    fun navigateToProfile() {
        binding.bottomNavigation.selectedItemId = R.id.profile
    }
}
