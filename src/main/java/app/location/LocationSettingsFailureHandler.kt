/*
 * Serves LocationHelper in three roles chosen by mode: failure listener of checkLocationSettings
 * (mode 1), result callback of the resolution dialog (mode 2) and result callback of the app
 * settings screen (mode 3). A failure that Play services can resolve launches the resolution
 * dialog. The outcomes of that dialog and of the settings screen become calls of the owner's
 * stored callbacks.
 */
package app.location

import android.app.Activity
import android.app.PendingIntent
import android.content.IntentSender
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

internal class LocationSettingsFailureHandler(
    val owner: LocationHelper,
    val mode: Int
) : OnFailureListener, ActivityResultCallback<ActivityResult> {

    /**
     * onFailure ignores mode. Any exception other than ResolvableApiException produces no log and
     * no callback, so the flow stops there.
     */
    override fun onFailure(e: Exception) {
        // onFailure handles failure of task { checkLocationSettings }
        if (e is ResolvableApiException) {
            Timber.e("Enable GPS failed: status code = ${e.getStatusCode()}, message = ${e.getLocalizedMessage()} -> Opening resolution")
            try {
                // The launch is skipped when the activity is below CREATED, for example once
                // destroyed, and then no callback follows.
                if ((owner.result as ComponentActivity).lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    val pendingIntent: PendingIntent = e.resolution
                    val intent = pendingIntent.intentSender
                    val resolutionSender = IntentSenderRequest.Builder(intent).build()
                    (owner.resolutionLauncher as ActivityResultLauncher<IntentSenderRequest>).launch(resolutionSender)
                }
            } catch (e2: IntentSender.SendIntentException) {
                Timber.d(e2, "PendingIntent unable to execute request")
            }
        }
    }

    override fun onActivityResult(obj: ActivityResult) {
        val res = obj
        when (mode) {
            2 -> { // resolutionForResult
                // Any code other than RESULT_OK and RESULT_CANCELED calls nothing.
                when (res.resultCode) {
                    Activity.RESULT_OK -> {
                        // RESULT_OK means the dialog turned location on, so the same callback runs
                        // as for a direct success in requestGpsEnable.
                        val callback = owner.error as (() -> Unit)?
                        callback?.invoke()
                    }
                    Activity.RESULT_CANCELED -> {
                        // user chose not to make required location settings changes
                        val callback = owner.successListeners as (() -> Unit)?
                        callback?.invoke()
                    }
                }
            }
            else -> {
                // This branch handles the app settings result, and its result code is ignored.
                // Permission state is read again because the user may have changed it there, and
                // both fine and coarse must be granted.
                val permissionIsAllowed = (ContextCompat.checkSelfPermission(owner.result as ComponentActivity, "android.permission.ACCESS_FINE_LOCATION") == 0) &&
                        (ContextCompat.checkSelfPermission(owner.result as ComponentActivity, "android.permission.ACCESS_COARSE_LOCATION") == 0)

                if (permissionIsAllowed) {
                    val callback = owner.errorListeners as (() -> Unit)?
                    callback?.invoke()
                } else {
                    val callback = owner.failureListeners as (() -> Unit)?
                    callback?.invoke()
                }
            }
        }
    }
}
