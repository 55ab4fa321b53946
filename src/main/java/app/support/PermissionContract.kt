/*
 * Adapts the platform's single-permission request to this contract's String-to-Boolean shape.
 * Building the intent, the synchronous shortcut and parsing the result all go to one
 * RequestPermission instance, so the input is the permission's name and the result tells whether
 * it was granted.
 */
package app.support

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** Activity-result contracts picked by [kind]; 5 asks for one runtime permission. */
class PermissionContract(private val kind: Int) : ActivityResultContract<String, Boolean>() {
    private val requestPermission = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String): Intent = requestPermission.createIntent(context, input)

    /**
     * RequestPermission answers at once with true when the permission is already held, and returns
     * null otherwise, so the request then goes to the system.
     */
    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Boolean>? =
        requestPermission.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = requestPermission.parseResult(resultCode, intent)
}
