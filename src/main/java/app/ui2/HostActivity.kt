/*
 * Base activity that sets up Hilt injection, wraps its base context, and offers dialog and toast
 * helpers. inject runs once when the context becomes available: it creates the component lazily
 * and assigns analytics. onCreate then reads notification extras and may call analytics, so
 * injection has to come first. Toasts appear only while resumed, and translated toasts fall back
 * to the original text.
 */
package app.ui2

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.PersistableBundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.analytics.Analytics
import app.context.ContextUpdater
import app.core.AnalyticsProvider
import app.core.ViewModelComponent
import preferences.AppPreferences
import app.translation.TranslatorFactory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

abstract class HostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /**
     * Guards one-time creation of componentManager.
     */
    private val componentLock = Any()
    /**
     * Built by defaultDialog() on first use by showDialog or dismissDialog.
     */
    private val dialog by lazy { defaultDialog() }

    /**
     * Stops a repeated context-available callback from injecting again.
     */
    protected var injected = false

    @Volatile
    private var componentManager: ActivityComponentManager? = null

    var updateDialog: AlertDialog? = null

    /**
     * Assigned in inject; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: Analytics

    init {
        // Registered in the constructor so inject runs before the onCreate body reads analytics.
        addOnContextAvailableListener { inject() }
    }

    /**
     * Double-checked locking with the volatile field means only one manager is created, even when
     * called from several threads.
     */
    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Android calls this overload only for activities declared to persist across reboots; the
     * one-argument onCreate handles the usual case.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)

        // Forces light mode for the whole process, not just this activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        window.also { window ->
            val transparent = ContextCompat.getColor(this, android.R.color.black)

            window.navigationBarColor = transparent
        }
    }

    /**
     * Wraps the default factory in Hilt's activity factory so ViewModels can be injected.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val viewModelFactory = super.defaultViewModelProviderFactory
        return DefaultViewModelFactories.getActivityFactory(this, viewModelFactory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Support feature of launching from notification having survey id
        if (intent.getBooleanExtra("com.renlaro.app.extras.OPEN_FROM_NOTIFICATION", false)) {
            // A missing type becomes "" and a missing id becomes 0; an empty type skips logging.
            val notificationType = intent.getStringExtra("com.renlaro.app.extras.NOTIFICATION_TYPE") ?: ""
            val surveyId = intent.getLongExtra("com.renlaro.app.extras.SURVEY_ID", 0)

            if (notificationType.isNotEmpty()) {
                analytics
                    .logNotificationOpened(surveyId, notificationType)
            }
        }
    }

    fun showRetryDialog() {
        // Not cancelable, so the user must pick exit (finish) or update (open settings, then
        // finish).
        AlertDialogBuilder(this)
            .setTitle(R.string.title_attention)
            .setMessage(R.string.message_webview_retry)
            .setNegativeButton(R.string.label_exit, DialogClickListener(this, 0))
            .setPositiveButton(R.string.label_update, DialogClickListener(this, 1))
            .setCancelable(false)
            .show()
    }

    fun showErrorDialog() {
        AlertDialogBuilder(this)
            .setTitle(R.string.title_attention)
            .setMessage(R.string.message_error_occurred)
            .setPositiveButton(R.string.label_ok, null)
            .show()
    }

    fun showTranslated(languageCode: String) {
        // For en-US the text shows as given; otherwise the translator is tied to this lifecycle,
        // and a failure shows the untranslated text.
        if (AppPreferences.languageTag() == "en-US") {
            showToast(languageCode)
        } else {
            val translator = TranslatorFactory.create()
            lifecycle.addObserver(translator)
            translator.translate(languageCode)
                .addOnSuccessListener { translated -> showToast(translated) }
                .addOnFailureListener { showToast(languageCode) }
        }
    }

    fun showToast(stringId: String) =
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            Toast.makeText(this, stringId, Toast.LENGTH_LONG).show()
        } else {
            Unit
        }

    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            // Attaches the context returned by ContextUpdater.update, wrapped in a ContextWrapper.
            super.attachBaseContext(ContextWrapper(ContextUpdater.update(newBase)))
        }
    }

    override fun onDestroy() {
        updateDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Only DESTROYED sorts below INITIALIZED, so the state check rejects just a destroyed
     * activity.
     */
    fun showDialog() = if (!dialog.isShowing && lifecycle.currentState >= Lifecycle.State.INITIALIZED) dialog.show() else Unit

    fun dismissDialog() = if (dialog.isShowing && lifecycle.currentState >= Lifecycle.State.INITIALIZED) dialog.dismiss() else Unit

    open fun inject() {
        if (!injected) {
            // The cast throws ClassCastException if the generated component is not a
            // ViewModelComponent.
            injected = true
            (generatedComponent() as ViewModelComponent).singletonComponent
            analytics = AnalyticsProvider.create()
        }
    }

    /** No installed app takes a link the user tapped. */
    fun showActivityNotFound() = showToast(getString(R.string.no_app_found))
}
