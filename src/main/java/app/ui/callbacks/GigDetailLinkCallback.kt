/*
 * Opens external links from the gig detail screen and handles activity results sent back to it;
 * openLink ignores kind, while onResult uses it to choose what RESULT_OK does.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import app.callbacks.LinkCallback
import app.callbacks.ResultCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renlaro.app.ui.activity.GigDetailActivity

class GigDetailLinkCallback(
    val activity: GigDetailActivity,
    val kind: Int
) : LinkCallback, ResultCallback {

    override fun openLink(url: String) {
        try {
            // Only ActivityNotFoundException is caught and shown through showNoAppFound; any other
            // exception from starting the activity reaches the caller.
            val uri = Uri.parse(url)
            val intent = Intent("android.intent.action.VIEW", uri).apply {
                addCategory("android.intent.category.BROWSABLE")
            }
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity.showNoAppFound()
        }
    }

    override fun onResult(result: Any?) {
        val navEntry = result as ActivityResult
        when (kind) {
            0 -> {
                // Any result but RESULT_OK, including cancel, leaves the screen open.
                if (navEntry.resultCode == Activity.RESULT_OK) {
                    activity.finish()
                }
            }
            else -> {
                if (navEntry.resultCode == Activity.RESULT_OK) {
                    FirebaseCrashlytics.getInstance().log("Gig checklist completed -> Open the gig")
                    // performClick runs the start button's click listener as if the user tapped
                    // it, so a completed checklist goes straight on to opening the gig; other
                    // results do nothing.
                    activity.binding.taskStartNowBtn.performClick()
                }
            }
        }
    }
}
