/*
 * Lists the running processes that share this app's uid and turns each one into an
 * ImageCaptureSession record through p_2, and wraps android.util.Log under the FirebaseCrashlytics
 * tag. Both record methods run the same assignment sequence on p_2 and then call f(). The log
 * wrappers all go through isLoggable. It always passes INFO and higher levels and checks the tag's
 * log setting for lower ones.
 */
package app.process

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import app.session.ImageCaptureSession
import app.util4.CrashLogger
import com.google.firebase.messaging.p_2

object ProcessLogger {
    // Builds a process record from its name, pid, importance and default-process flag
    @JvmStatic
    fun createProcessInfo(processName: String, pid: Int, importance: Int = 0): ImageCaptureSession {
        // Here c is always false, while getAppProcesses computes it for each process; importance
        // is 0 when the caller leaves it out.
        val builder = p_2(25, false)
        builder.b = processName
        builder.d = pid
        builder.e = importance
        builder.c = false
        return builder.f()
    }

    @JvmStatic
    fun getAppProcesses(context: Context): ArrayList<ImageCaptureSession> {
        // Matching on uid keeps every process of this app, including any extra processes it runs,
        // and drops processes of other apps.
        val appUid = context.applicationInfo.uid
        val packageName = context.applicationInfo.processName

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list both give an empty list, so the method
        // returns an empty result instead of failing.
        val allProcesses = ArrayList(activityManager?.runningAppProcesses ?: emptyList())

        val appProcesses = allProcesses.filterTo(ArrayList()) { process ->
            process.uid == appUid
        }

        return appProcesses.mapTo(ArrayList(appProcesses.size)) { process ->
            val builder = p_2(25, false)
            // A running process with no name throws and ends the whole listing, not just that
            // entry.
            builder.b = process.processName ?: throw NullPointerException("Null processName")
            builder.d = process.pid
            builder.e = process.importance
            // True only for the process whose name equals the application's processName; any other
            // process of the app gets false.
            builder.c = process.processName == packageName
            builder.f()
        }
    }

    /**
     * For example, WARN passes on its own, while DEBUG passes only when the tag is enabled for
     * DEBUG.
     */
    fun isLoggable(level: Int): Boolean = level >= Log.INFO || Log.isLoggable("FirebaseCrashlytics", level)

    fun logDebug(msg: String) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", msg, null)
        }
    }

    fun logVerbose(msg: String) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", msg, null)
        }
    }

    /**
     * WARN is above INFO, so this check always passes and every call is forwarded to
     * CrashLogger.warn.
     */
    fun logError(msg: String, t: Exception) {
        if (isLoggable(Log.WARN)) {
            CrashLogger.warn("FirebaseCrashlytics", msg, t)
        }
    }
}
