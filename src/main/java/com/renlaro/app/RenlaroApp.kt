package com.renlaro.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.core.ChatComponentImpl
import app.core.SentryInitAction
import app.coroutines.DispatcherProvider
import app.localization.LocaleHolder
import app.ui.BaseActivity
import appcontext.ContextModule
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.mlkit.nl.translate.Translator
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preferences.AppPreferences
import timber.log.Timber

/**
 * The Application: owns the singleton component that Hilt's managers reach from every activity,
 * sets up the preferences, crash reporting, the view models' dispatcher and the log, and keeps the
 * activity on screen and whether the app is in front.
 */
class RenlaroApp : Application(), GeneratedComponentManager<Any> {
    /**
     * The component is built on the first generatedComponent() call, and the same instance is
     * returned afterwards.
     */
    private val component by lazy { ChatComponentImpl(ContextModule(this)) }

    var currentActivity: BaseActivity? = null
    var translator: Translator? = null
    var isInForeground = false
    /**
     * This counts started minus stopped activities; above zero means some screen is visible.
     */
    private var startedActivities = 0

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        // instance is set first, so anything the calls below reach can already read it.
        instance = this
        // The app logs through Timber; there is no debug build type here, so one tree always logs.
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
        // The preferences come before everything else here, since the session and screens read
        // them.
        AppPreferences.init(this)
        FirebaseApp.initializeApp(this)
        // The Facebook login button needs the SDK (app id from the manifest) before it is inflated.
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        // Crash reporting starts off the main thread (its DSN is a placeholder: nothing is sent).
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.IO).launch(block = SentryInitAction(this, null) as suspend CoroutineScope.() -> Unit)
        // SwitchingProvider hands this dispatcher to the view models it builds.
        LocaleHolder.dispatcherProvider = DispatcherProvider()
        // Counted from the activities' own callbacks, which also run where no startup provider
        // does (Robolectric), unlike ProcessLifecycleOwner.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // Moving from one activity to the next starts the new one before the old one
                // stops. The count therefore stays above zero and the app does not flicker to the
                // background.
                isInForeground = ++startedActivities > 0
            }

            override fun onActivityStopped(activity: Activity) {
                isInForeground = --startedActivities > 0
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    companion object {
        /**
         * lateinit, so reading it before onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var instance: RenlaroApp
    }
}
