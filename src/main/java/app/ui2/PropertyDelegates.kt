/*
 * Records the most recently resumed activity in currentActivity, whose storage is delegated to an
 * ActivityTracker that starts with an empty WeakReference.
 */
package app.ui2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.delegate.ActivityTracker
import java.lang.ref.WeakReference

class PropertyDelegates : Application.ActivityLifecycleCallbacks {

    var currentActivity: Activity? by ActivityTracker(8, false).apply { reference = WeakReference(null) }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    /**
     * No other callback here clears or changes currentActivity.
     */
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
