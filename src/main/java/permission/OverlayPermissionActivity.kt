/*
 * Registers nine activity-result launchers through M_2. Each has a PermissionResultCallback tagged
 * with its own index from 0 to 8. The fragment also holds permissionBuilder and chainTask, which
 * callers must set before use. handleOverlayPermission returns early through isTaskReady when
 * either field is unset, and otherwise advances chainTask after checking the draw-over-apps
 * setting.
 */
package permission

import P0.M_2
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import util.CrashLogger

class OverlayPermissionActivity : Fragment() {

    lateinit var permissionBuilder: PendingAction
    lateinit var chainTask: TaskCallback

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Property initialisers run during construction. registerForActivityResult must be called
     * there, because a Fragment has to register before it reaches the CREATED state.
     */
    val storageLauncher = registerForActivityResult(
        M_2(2),
        PermissionResultCallback(this, 0)
    )
    val cameraLauncher = registerForActivityResult(
        M_2(3),
        PermissionResultCallback(this, 1)
    )
    val contactsLauncher = registerForActivityResult(
        M_2(4),
        PermissionResultCallback(this, 2)
    )
    val locationLauncher = registerForActivityResult(
        M_2(4),
        PermissionResultCallback(this, 3)
    )
    val microphoneLauncher = registerForActivityResult(
        M_2(4),
        PermissionResultCallback(this, 4)
    )
    val phoneLauncher = registerForActivityResult(
        M_2(4),
        PermissionResultCallback(this, 5)
    )
    val smsLauncher = registerForActivityResult(
        M_2(4),
        PermissionResultCallback(this, 6)
    )
    val calendarLauncher = registerForActivityResult(
        M_2(3),
        PermissionResultCallback(this, 7)
    )

    init {
        // Registered only for its callback; the launcher is not kept.
        registerForActivityResult(
            M_2(4),
            PermissionResultCallback(this, 8)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The returned Boolean is dropped, so this call only logs a warning if either field was
        // never set.
        isTaskReady()
    }

    fun isTaskReady(): Boolean {
        // isInitialized checks a lateinit field without reading it. An unset field therefore
        // yields false instead of throwing UninitializedPropertyAccessException.
        return if (::permissionBuilder.isInitialized && ::chainTask.isInitialized) {
            true
        } else {
            CrashLogger.warn(
                "PermissionX",
                "PermissionBuilder and ChainTask should not be null at this time, so we can do nothing in this case."
            )
            false
        }
    }

    /**
     * Silences the lint API-level check for Settings.canDrawOverlays, which exists from API level
     * 23.
     */
    @SuppressLint("NewApi")
    fun handleOverlayPermission() {
        if (!isTaskReady()) return

        // The chain is advanced whether or not the overlay permission was granted.
        val canDrawOverlaysGranted = Settings.canDrawOverlays(requireContext())
        if (canDrawOverlaysGranted) {
            chainTask.proceed()
        } else {
            chainTask.proceed()
        }
    }

    fun runOnMainThread(action: () -> Unit) {
        // post always queues the action for a later turn of the main looper, even when called on
        // the main thread, so it never runs synchronously inside the caller.
        mainHandler.post { action() }
    }
}
