// Stand-in for Sentry's Fragment integration (io.sentry:sentry-android-fragment, not served in any
// version tried): each fragment's lifecycle steps become breadcrumbs.
package io.sentry.android.fragment

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.sentry.Breadcrumb
import io.sentry.IHub
import io.sentry.Integration
import io.sentry.SentryLevel
import io.sentry.SentryOptions

/** Breadcrumbs for the fragments of every FragmentActivity; tracing is not done here. */
class FragmentLifecycleIntegration(
    private val application: Application,
    private val enableFragmentLifecycleBreadcrumbs: Boolean,
    private val enableAutoFragmentLifecycleTracing: Boolean,
) : Integration, Application.ActivityLifecycleCallbacks {
    private var hub: IHub? = null

    override fun register(hub: IHub, options: SentryOptions) {
        this.hub = hub
        // Only the breadcrumbs flag decides here, and the tracing flag is never read; in Sentry
        // either flag registers the callbacks, and tracing adds spans for fragments.
        if (enableFragmentLifecycleBreadcrumbs) application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? FragmentActivity)?.supportFragmentManager
            ?.registerFragmentLifecycleCallbacks(Breadcrumbs(), true)
    }

    private inner class Breadcrumbs : FragmentManager.FragmentLifecycleCallbacks() {
        private fun add(fragment: Fragment, state: String) {
            hub?.addBreadcrumb(Breadcrumb().apply {
                type = "navigation"
                category = "ui.fragment.lifecycle"
                level = SentryLevel.INFO
                setData("screen", fragment.javaClass.simpleName)
                setData("state", state)
            })
        }

        /**
         * Five steps become breadcrumbs here; Sentry's callbacks also record others, such as
         * started, stopped and detached.
         */
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) = add(f, "attached")
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) = add(f, "created")
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = add(f, "resumed")
        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) = add(f, "paused")
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) = add(f, "destroyed")
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
