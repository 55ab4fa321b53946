package com.renlaro.app.ui.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.callbacks.ObserverWrapper
import app.home.HomeActivityCallback
import app.home.HomeFragment
import app.home.HomeNavigationAction
import app.home.HomeUpdateHandler
import app.location.LocationHelper
import app.payment.setup.ProfileFragment
import app.payment.setup.WalletFragment
import app.ui.BaseActivity
import com.renlaro.app.R
import com.renlaro.app.androidcomponents.UpdateLocationViewModel
import com.renlaro.app.androidcomponents.location.LocationViewModel
import com.renlaro.app.databinding.ActivityHomeBinding
import dagger.hilt.android.AndroidEntryPoint
import gigs.GigsPagerFragment
import viewbinding.ViewBindingProperty

/**
 * The home screen, where a signed-in user lands (BaseActivity.markLoggedInAndGoHome, OPEN_HOME):
 * a bottom navigation whose tabs show the home feed, the gigs, the wallet and the profile in
 * [ActivityHomeBinding.frame]. The home data (profile, Ela tiles, last login) loads once here;
 * the tabs share [homeViewModel]. Home asks for the location (and notification) permissions; with
 * location allowed and on, the device's position goes to the server (HomeUpdateHandler).
 */
@AndroidEntryPoint
class HomeActivity : BaseActivity() {

    val binding: ActivityHomeBinding by ViewBindingProperty(ActivityHomeBinding::class.java, this)

    val homeViewModel: HomeViewModel by viewModels()

    val updateLocationViewModel: UpdateLocationViewModel by viewModels()

    private val locationViewModel: LocationViewModel by viewModels()

    /** The permissions still to ask for: location, and notifications from Android 13. */
    val pendingPermissions = mutableListOf<String>()

    /** The settings dialog for missing permissions shows once per screen. */
    var permissionDialogShown = false

    /**
     * Registered as the activity is constructed, before it starts, as the result API requires.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            HomeActivityCallback(this, 0).handleResult(it)
        }

    /** Back from the app's settings page, location is checked (or asked for) again. */
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        HomeActivityCallback(this, 1).handleResult(it)
    }

    /** Asks for GPS to be turned on; once it is, the updates start. */
    val locationHandler = LocationHelper(this, { startLocationUpdates() }, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.bottomNavigation.inflateMenu(R.menu.home_bottom_navigation)
        // Returning true shows the tapped item as selected.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        // A recreated activity keeps its fragments; only a fresh start opens the home tab.
        if (savedInstanceState == null) {
            // Setting the item already runs the listener, so the showTab call below then returns
            // early because the frame holds that tag.
            binding.bottomNavigation.selectedItemId = R.id.home
            showTab(R.id.home)
        }
        // Runs on every onCreate, rotation included.
        homeViewModel.loadHomeData()
        // Only permissions not yet granted are asked for. On Android 13 or later, with location
        // granted and notifications not, only POST_NOTIFICATIONS is requested.
        pendingPermissions += listOfNotNull(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU },
        ).filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        // With nothing left to ask, updates start at once; otherwise the permission result
        // decides.
        if (pendingPermissions.isEmpty()) startLocationUpdates() else permissionLauncher.launch(pendingPermissions.toTypedArray())
    }

    /**
     * With GPS on, the device's positions go to the home view model and the server while the
     * screen is started; with it off, the "enable location" dialog asks for it first.
     */
    fun startLocationUpdates() {
        if (!locationHandler.isGpsEnabled()) {
            HomeNavigationAction(this, 4)()
        } else if (!locationViewModel.location.hasObservers()) {
            locationViewModel.location.observe(this, ObserverWrapper(12, HomeUpdateHandler(this, 1)))
        }
    }

    fun showLoading(show: Boolean) = if (show) showProgress() else hideProgress()

    /** Puts the tab's fragment in the frame, reusing the one already made for it. */
    private fun showTab(itemId: Int) {
        val tag = "home_tab_$itemId"
        // Tapping the tab already shown does nothing.
        if (supportFragmentManager.findFragmentById(R.id.frame)?.tag == tag) return
        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: tabFragment(itemId)
        // commitNow makes the new tag visible at once to the next showTab check.
        supportFragmentManager.beginTransaction().replace(R.id.frame, fragment, tag).commitNow()
    }

    /**
     * Any other id gets the home feed.
     */
    private fun tabFragment(itemId: Int): Fragment = when (itemId) {
        R.id.wallet -> WalletFragment()
        R.id.profile -> ProfileFragment()
        R.id.gigs -> GigsPagerFragment()
        else -> HomeFragment()
    }

    /**
     * Setting the item runs the listener, which shows the tab.
     */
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
