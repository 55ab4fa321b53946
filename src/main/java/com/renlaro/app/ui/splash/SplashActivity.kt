/*
 * Runs the launch screen. It first sets the stored exchange currency from the user's display
 * currency, then shows the splash image and decides whether the translation model must be
 * downloaded before the splash fade gets its end action. Four SplashViewModel events are observed
 * through callback objects that receive this activity. The remote config fetch is restarted on
 * every resume. The public methods checkLoginAndNavigate, downloadTranslatorModel and
 * showErrorDialog hold the navigation, download and error-dialog steps, and onCreate itself calls
 * only downloadTranslatorModel.
 */
package com.renlaro.app.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.actions.PendingAction
import app.core.ViewModelComponent
import app.core.ChatComponentImpl
import app.dialog.DialogHelper
import app.glide.GlideApp
import app.languages.SupportedLanguages
import app.observers.SplashStatusCallback
import app.paymentaccount.ui.ActivityActionCallback
import app.paymentaccount.ui.ObserverFunctionAdapter
import navigation.NavigationHelper
import preferences.AppPreferences
import app.splash.ErrorDialogCallback
import app.splash.PermissionResultCallback
import app.splash.SplashCallback
import app.support.PermissionContract
import app.support.SplashEndAction
import app.tasks.SuccessListenerAdapter
import app.translation.createTranslator
import app.ui.BaseActivity
import app.viewmodel.coroutines.ExchangeRateLoader
import com.google.gson.Gson
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.ExchangeCurrency
import com.renlaro.app.databinding.ActivitySplashBinding
import com.renlaro.app.ui.activity.MainActivity
import com.renlaro.app.viewmodel.TransactionViewModel
import io.sentry.okhttp.d_2
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashActivity : BaseActivity() {

    /**
     * Assigned in onCreate only after the currency step, so reading it before that assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySplashBinding

    @JvmField
    var translatorLanguage: String? = null

    init {
        // Registered in the initializer so the listener is already attached when ComponentActivity
        // dispatches context availability during onCreate.
        addOnContextAvailableListener(ActivityActionCallback(this, 3))
    }

    private val transactionViewModel: TransactionViewModel by viewModels()

    private val splashViewModel by viewModels<SplashViewModel>(
        extrasProducer = { defaultViewModelCreationExtras },
        factoryProducer = { defaultViewModelProviderFactory },
    )

    private val translator = createTranslator()

    /**
     * registerForActivityResult must run before the activity is STARTED, and a property
     * initializer meets that rule.
     */
    private val permissionLauncher = registerForActivityResult(PermissionContract(5), PermissionResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = AppPreferences.getUser()

        val displayCurrency = user?.displayCurrency
        if (displayCurrency != null) {
            // A null display currency skips both branches. For USD, the stored EXCHANGE_CURRENCY
            // is overwritten with Gson's serialization of null and no rate is loaded.
            if ("USD".equals(displayCurrency)) {
                AppPreferences.preferences.edit {
                    putString("EXCHANGE_CURRENCY", Gson().toJson(null as Any?))
                }
            } else {
                val viewModel = transactionViewModel
                // For example, display currency "EUR" builds ExchangeCurrency(1.0, "EUR", "USD"),
                // and the loader runs in the transaction view model's scope rather than in the
                // activity's.
                val currency = ExchangeCurrency(1.0, displayCurrency, "USD")
                viewModel.viewModelScope.launch {
                    ExchangeRateLoader(
                        viewModel,
                        currency,
                    ).run()
                }
            }
        }

        binding = ActivitySplashBinding.inflate(
            layoutInflater,
        )
        setContentView(binding.root)
        NavigationHelper.applySystemBarStyle(
            this,
            R.drawable.bg_component_inset,
            true,
        )
        lifecycle.addObserver(translator)

        val intent = intent
        translatorLanguage = intent?.getStringExtra("com.renlaro.app.extras.TRANSLATOR_LANGUAGE")

        val glide = GlideApp.with(this)
        val load = glide.load(R.drawable.image_splash)

        load.into(binding.splashIconIv)
        showLanguageMenu()

        // Download translator model if the user language is not English
        val language = AppPreferences.getLanguage()
        var animateWithEndAction = true
        if (language != "en") {
            var downloaded = false
            // downloaded stays false for languages outside SupportedLanguages.list, so the stored
            // flag is only read for supported ones. For example, an unsupported code always
            // reaches the download-or-broadcast choice.
            if (SupportedLanguages.list.contains(language)) {
                downloaded = AppPreferences.preferences.getBoolean("language_model_downloaded", false)
            }

            if (!downloaded) {
                // With a language passed in, the loading row is shown and the icon fades without
                // an end action. Setting animateWithEndAction to false stops SplashEndAction from
                // being attached further down on this path.
                if (translatorLanguage != null && translatorLanguage!!.isNotEmpty()) {
                    binding.linearLoading.visibility = View.VISIBLE
                    binding.splashIconIv.animate()
                        .setDuration(2000)
                        .alpha(1.0f)

                    downloadTranslatorModel()
                    animateWithEndAction = false
                } else {
                    // With no language passed in, a local broadcast limited to this package is
                    // sent, and the fade with SplashEndAction still runs.
                    val intent = Intent("com.renlaro.app.actions.CHANGE_LANGUAGE").setPackage(
                        packageName,
                    )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                }
            }
        }

        // True for "en", for a supported language whose model is already downloaded, and for the
        // broadcast path.
        if (animateWithEndAction) {
            binding.splashIconIv.animate()
                .setDuration(2000)
                .alpha(1.0f)
                .withEndAction(SplashEndAction(this, 22))
        }

        val viewModel = splashViewModel
        // All four observers use this activity as their lifecycle owner, so they are tied to its
        // lifecycle.
        viewModel.updateStatus.observe(
            this,
            ObserverFunctionAdapter(
                5,
                SplashStatusCallback(
                    13,
                    viewModel,
                    this,
                ),
            ),
        )
        viewModel.downloadState.observe(
            this,
            ObserverFunctionAdapter(
                5,
                SplashCallback(
                    this,
                    1,
                ),
            ),
        )
        viewModel.mutableDownloadState.observe(
            this,
            ObserverFunctionAdapter(
                5,
                SplashCallback(
                    this,
                    2,
                ),
            ),
        )
        viewModel.translatorState.observe(
            this,
            ObserverFunctionAdapter(
                5,
                SplashCallback(
                    this,
                    3,
                ),
            ),
        )
    }

    override fun onResume() {
        super.onResume()
        val viewModel = splashViewModel
        // Runs on each resume, not only the first one, so coming back to this screen starts
        // another fetch.
        viewModel.remoteConfig.fetch().addOnSuccessListener(
            SuccessListenerAdapter(
                d_2(
                    viewModel,
                    9,
                ),
                28,
            ),
        )
    }

    override fun inject() {
        // The injected flag makes repeated calls do nothing after the first.
        if (!injected) {
            injected = true
            (generatedComponent() as ViewModelComponent).singletonComponent
            analytics = ChatComponentImpl.createTaskScheduler()
        }
    }

    fun downloadTranslatorModel() {
        Timber.d("Start downloading Firebase translator model " + AppPreferences.getLanguage() + "...")
        // A successful download is handled by SplashCallback with 0, and a failure by a
        // PermissionResultCallback for this activity.
        translator.downloadModelIfNeeded()
            .addOnSuccessListener(SuccessListenerAdapter(SplashCallback(this, 0), 27))
            .addOnFailureListener(PermissionResultCallback(this))
    }

    fun checkLoginAndNavigate() {
        // A missing preference counts as not logged in.
        val isLogin = AppPreferences.preferences.getBoolean("IsLoginPref", false)

        if (isLogin) {
            markLoggedInAndGoHome()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            // finish removes the splash from the back stack, so pressing back from MainActivity
            // does not return here.
            finish()
        }
    }

    /**
     * Shows the network connection error with a single OK button. bool and func are passed
     * unchanged to ErrorDialogCallback together with this activity.
     */
    fun showErrorDialog(func: PendingAction, bool: Boolean) {
        DialogHelper.showDialog(
            this,
            null,
            getString(R.string.network_connection_error),
            null,
            null,
            getString(R.string.ok),
            true,
            ErrorDialogCallback(bool, this, func),
        )
    }

    companion object {

        const val DEFAULT_FLAGS = 0
    }
}
