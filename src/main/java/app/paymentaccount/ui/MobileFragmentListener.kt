package app.paymentaccount.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Lifecycle
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveMobileFragment
import listener.UpdateListener

/**
 * Update and activity-result callbacks of [ConnectFlutterWaveMobileFragment].
 */
class MobileFragmentListener(
    private val fragment: ConnectFlutterWaveMobileFragment,
) : ActivityResultCallback<ActivityResult>, UpdateListener {

    // ─────────────────────────────────────────────────────────────────────────
    // Refreshes the country details unless the fragment has been destroyed.
    // ─────────────────────────────────────────────────────────────────────────
    override fun onUpdate() {
        // INITIALIZED is the lowest state above DESTROYED, so this skips only a destroyed
        // fragment.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            fragment.updateCountryDetails()
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Notifies the view model when the launched activity returns RESULT_OK.
    // ─────────────────────────────────────────────────────────────────────────
    override fun onActivityResult(result: ActivityResult) {
        // A cancelled or failed result leaves the account unsubmitted.
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.viewModel.submitAccount()
        }
    }
}
