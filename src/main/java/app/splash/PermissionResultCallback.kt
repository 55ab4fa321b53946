package app.splash

import androidx.activity.result.ActivityResultCallback
import app.actions.PendingAction
import com.google.android.gms.tasks.OnFailureListener
import com.renlaro.app.ui.splash.SplashActivity
import timber.log.Timber

/**
 * The splash's permission result, and the failure of its translator model download: the latter
 * offers a retry of the download.
 */
class PermissionResultCallback(private val activity: SplashActivity) :
    ActivityResultCallback<Boolean>, OnFailureListener {

    /**
     * The grant result is only logged; the splash's flow goes on the same whether or not it was
     * granted.
     */
    override fun onActivityResult(granted: Boolean) {
        Timber.d("Splash permission granted: %s", granted)
    }

    override fun onFailure(e: Exception) {
        Timber.e(e, "Translator model download failed")
        // Retry is true, so the dialog's button downloads the model again.
        activity.showErrorDialog(PendingAction { activity.downloadTranslatorModel() }, true)
    }
}
