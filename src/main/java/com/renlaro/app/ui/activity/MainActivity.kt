/*
 * Landing screen that sets up the page carousel and its indicator, Facebook and Google sign-in,
 * and routes taps to language change, login or sign-up. Facebook results come back through
 * callbackManager, and Google results come back through signInLauncher, which is registered when
 * the activity is constructed. onCreate attaches one MainActivityHandler per MainViewModel stream
 * before calling fetchInitialData. onStart signs out any Google account left from an earlier
 * session.
 */
package com.renlaro.app.ui.activity

import app.adapters.MultiItemAdapter
import app.analytics.AnalyticsHolder
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.suprsend.SSApi
import app.ui.BaseActivity
import app.ui.callbacks.MainActivityHandler
import app.adapter.SentryConfigLambda
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.renlaro.app.R
import com.renlaro.app.androidcomponents.location.LocationViewModel
import com.renlaro.app.databinding.ActivityMainBinding
import com.renlaro.app.ui.main.MainViewModel
import com.renlaro.app.ui.signin.SignInActivity
import navigation.NavigationHelper
import app.ui.FromFlagLaunchConfigurator
import observer.FilePickedCallback
import app.callbacks.ObserverWrapper
import social.FacebookLoginCallback
import preferences.AppPreferences
import viewbinding.ViewBindingProperty

class MainActivity : BaseActivity(3), View.OnClickListener {

    // Injection happens once a context becomes available
    init {
        // Done in the constructor so the listener exists before the context is attached and before
        // onCreate runs.
        injected = false
        addOnContextAvailableListener(FilePickedCallback(this, 16))
    }

    private val bindingDelegate = ViewBindingProperty(ActivityMainBinding::class.java, this)
    val binding: ActivityMainBinding by bindingDelegate
    internal lateinit var landingPagerAdapter: MultiItemAdapter
    lateinit var googleSignInClient: GoogleSignInClient
    /**
     * viewModels returns a Lazy, so the MainViewModel is created on the first read of
     * mainViewModel and is kept for the activity's scope.
     */
    private val mainViewModelDelegate = viewModels<MainViewModel>()
    val mainViewModel get() = mainViewModelDelegate.value
    private val locationViewModelDelegate = viewModels<LocationViewModel>()
    /**
     * Created as a field so it already exists when onCreate registers the Facebook button's
     * callback on it.
     */
    private val callbackManager = CallbackManager.Factory.create()
    /**
     * Registration must happen before the activity reaches STARTED, which is why this is a field
     * initializer and not set up in onClick.
     */
    private val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SentryConfigLambda(this, 20)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        val v = this
        super.onCreate(savedInstanceState)
        binding.setClickListener(v)
        NavigationHelper.setStatusBarColor(v, R.color.white, true)
        // Runs on every onCreate, so it is also logged again when the activity is recreated, for
        // example after a configuration change.
        AnalyticsHolder.getAnalytics().logEvent("landing_page_open", null)
        SSApi.Companion.getInstance().track("landing_page_open")
        landingPagerAdapter = MultiItemAdapter(v)
        binding.mainVp.adapter = landingPagerAdapter
        // Attached after the adapter is set, so the indicator is bound to a pager that already has
        // its pages.
        binding.mainIndicator.attachTo(binding.mainVp)
        binding.faceBookBtn.setPermissions("email", "public_profile")
        binding.faceBookBtn.registerCallback(this.callbackManager, FacebookLoginCallback(this, 14))
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        // Kept for both the Google tap in onClick and the sign-out in onStart.
        this.googleSignInClient = GoogleSignIn.getClient(this, options)
        // Each stream is observed with this activity as lifecycle owner, so its handler runs only
        // while the activity is at least started and is removed on destroy.
        mainViewModel.loading.observe(this, ObserverWrapper(12, MainActivityHandler(this, 1)))
        mainViewModel.errorMessage.observe(this, ObserverWrapper(12, MainActivityHandler(this, 0)))
        mainViewModel.loginResult.observe(this, ObserverWrapper(12, MainActivityHandler(this, 2)))
        mainViewModel.socialLoginResult.observe(this, ObserverWrapper(12, MainActivityHandler(this, 3)))
        mainViewModel.userProfile.observe(this, ObserverWrapper(12, MainActivityHandler(this, 4)))
        mainViewModel.navigationEvent.observe(this, ObserverWrapper(12, MainActivityHandler(this, 5)))
        // Only watch the location when no country code has been stored yet
        AppPreferences.preferences.getString("location_iso_country_code", null).let {
            // A null value and an empty string both count as missing; only then is the
            // LocationViewModel created, because its delegate is read inside this branch.
            if (it == null || it.isEmpty()) {
                val mVM = locationViewModelDelegate.value
                mVM.location.observe(this, ObserverWrapper(12, MainActivityHandler(this, 6)))
            }
        }
        // Called after every observer above is attached.
        mainViewModel.fetchInitialData()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible again, so the check and sign-out
        // repeat on every return.
        val personAccount = GoogleSignIn.getLastSignedInAccount(this)

        // Clear any Google account that is still signed in
        if (personAccount != null) {
            googleSignInClient.signOut()
        }
    }

    /**
     * Matching is by view identity against the binding; any other view is ignored.
     */
    override fun onClick(view: View) {
        val v = this
        when {
            view == binding.changeLanguage || view == binding.languageIcon -> {
                v.changeLanguage()
            }

            view == v.binding.facebook -> {
                // Forwards the tap to faceBookBtn, so the permissions and callback set in onCreate
                // apply to this login.
                v.binding.faceBookBtn.performClick()
            }

            view == v.binding.google -> {
                val client = v.googleSignInClient
                val signInIntent = client.signInIntent
                // The result goes to the callback registered with signInLauncher, not to this
                // method.
                v.signInLauncher.launch(signInIntent)
            }

            view == v.binding.btnLogin -> {
                // The configurator fills the intent before it starts; login passes 0 and sign-up
                // passes 1, both with false.
                val lambda = FromFlagLaunchConfigurator(0, false)
                val intent = Intent(v, SignInActivity::class.java)
                lambda.invoke(intent)
                v.startActivity(intent)
            }

            view == v.binding.btnSignUp -> {
                // Only sign-up taps are logged; login taps send no event.
                AnalyticsHolder.getAnalytics().logEvent("sign_up_click", null)
                SSApi.Companion.getInstance().track("sign_up_click")
                val lambda2 = FromFlagLaunchConfigurator(1, false)
                val intent2 = Intent(v, SignUpActivity::class.java)
                lambda2.invoke(intent2)
                v.startActivity(intent2)
            }
        }
    }
}
