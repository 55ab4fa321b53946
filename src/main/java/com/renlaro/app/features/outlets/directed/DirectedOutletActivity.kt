/*
 * Shows a directed-outlet screen for a survey gig passed in the launching intent, with a pager
 * that does not respond to swipes and a toolbar titled from the survey task. On creation it reads
 * the gig and sets up the pager, toolbar, button and LocationHelper. It then starts the location
 * flow: the GPS check comes first, then the runtime permission request. Only when both location
 * permissions are already granted does it observe the location LiveData. Permission and settings
 * results come back through the two launchers, and view-model events are observed even when the
 * gig is missing.
 */
package com.renlaro.app.features.outlets.directed

import app.callbacks.BaseInjectingActivity

import android.Manifest
import android.location.Location
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.ui.listeners.PageChangeDispatcher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renlaro.app.androidcomponents.location.LocationViewModel
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.features.outlets.databinding.ActivityDirectedOutletBinding
import dagger.hilt.android.AndroidEntryPoint
import intents.parcelableExtra
import app.leaderboard.LeaderboardPagerAdapter
import app.location.LocationHelper
import app.nearby.DirectedOutletAction
import app.nearby.DirectedOutletClickListener
import app.nearby.DirectedOutletPermissionCallback
import app.nearby.DirectedOutletResultHandler
import statusbar.statusBar
import viewbinding.ViewBindingProperty

@AndroidEntryPoint
class DirectedOutletActivity : BaseInjectingActivity(4) {

    val binding by ViewBindingProperty(ActivityDirectedOutletBinding::class.java, this)
    lateinit var locationHandler: LocationHelper
    val locationPermissions = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    private val locationViewModel by viewModels<LocationViewModel>()
    internal val viewModel: DirectedOutletViewModel by viewModels()

    /**
     * Both launchers are created at construction, because registerForActivityResult must be called
     * before the activity is started; the two callbacks differ only by the int passed along with
     * this activity.
     */
    val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        DirectedOutletPermissionCallback(this, 0)
    )
    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DirectedOutletPermissionCallback(this, 1)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing gig is recorded in Crashlytics as a non-fatal exception, and the screen closes
        // itself through the back dispatcher instead of showing without a title.
        val survey = intent.parcelableExtra("com.renlaro.app.extras.SURVEY", Gig::class.java)
        if (survey == null) {
            FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("Could not open directed outlet screen => Survey data is null"))
            onBackPressedDispatcher.onBackPressed()
        } else {
            binding.directedOutletVp.apply {
                adapter = LeaderboardPagerAdapter(this@DirectedOutletActivity, 1)
                // Two pages on each side of the current one are kept alive, and swiping is off, so
                // pages change only from code; each change is reported to PageChangeDispatcher.
                offscreenPageLimit = 2
                isUserInputEnabled = false
                registerOnPageChangeCallback(PageChangeDispatcher(this@DirectedOutletActivity, 1))
            }

            binding.directedOutletToolbar.apply {
                title = survey.surveyTask.title
                setNavigationOnClickListener(DirectedOutletClickListener(this@DirectedOutletActivity, 0))
            }

            binding.changeViewBtn.setOnClickListener(DirectedOutletClickListener(this, 1))

            locationHandler = LocationHelper(
                this,
                { DirectedOutletAction(this, 0)() },
                { DirectedOutletAction(this, 1)() }
            )
            // This call must come after the assignment above, because checkLocationPermission
            // reads the lateinit locationHandler and throws UninitializedPropertyAccessException
            // if it is still unset.
            checkLocationPermission()

            statusBar(color = android.R.color.black, lightIcon = false)
        }

        viewModel.events.observe(this, DirectedOutletResultHandler<Any>(this, 0))
    }

    // Unless skipGpsCheck is set, asks to turn GPS on first; then requests the location permissions that are missing.
    fun checkLocationPermission(skipGpsCheck: Boolean = false) {
        // When GPS is off, the method returns right after requesting it, so permissions are
        // checked only on a later call; passing skipGpsCheck = true goes straight to the
        // permission check.
        if (!skipGpsCheck && !locationHandler.isGpsEnabled()) {
            locationHandler.requestGpsEnable()
            return
        }

        val isFineLocationGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val isCoarseLocationGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        // Both permissions must be held; if only coarse is granted, the launcher asks for the full
        // two-item list again, not just fine location.
        if (isFineLocationGranted && isCoarseLocationGranted) {
            observeLocation()
        } else {
            locationPermissionLauncher.launch(locationPermissions.toTypedArray())
        }
    }

    fun observeLocation() {
        // Each call adds a new observer for this lifecycle owner, so after two calls every
        // location update reaches two handlers.
        locationViewModel.location.observe(this, DirectedOutletResultHandler<Location>(this, 1))
    }

}
