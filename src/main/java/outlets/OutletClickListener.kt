/*
 * Routes clicks from several lists and screens through one listener class. The kind code picks how
 * target and payload are cast and which callback receives the result. Most kinds forward the
 * payload unchanged. Kind 1 chooses between two callbacks, kind 3 copies text, and kind 6 first
 * picks a string from the payload.
 */
package outlets

import app.adapters.MultiItemAdapter
import app.chat.ela.ChatFragmentCallback
import app.chat.skills.SkillsHost
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.renlaro.app.core.data.model.chat.PromptTemplate
import com.renlaro.app.core.data.model.response.ElaTile
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Outlet
import com.renlaro.app.core.data.model.response.Skill
import com.renlaro.app.features.referralcode.ReferFriendsActivity
import ui.elatiles.ElaTileAdapter
import app.home.GigAdapter
import app.nearby.NearbyVerticalOutletAdapter
import app.nearby.NearbyVerticalViewHolder

/**
 * The target and payload types depend on kind, and a mismatch throws ClassCastException on click;
 * kinds not listed fall to the ElaTile case. Kinds 2 and 4 are in OutletClickListener.2.kt (their
 * classes are not in the first commit).
 */
class OutletClickListener(private val kind: Int, private val target: Any, private val payload: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // OutletViewHolder.bind creates kind 0 with the adapter and the outlet it just bound.
            0 -> (target as OutletAdapter).clickListener.invoke(payload as Outlet)
            1 -> {
                val h1 = target as NearbyVerticalViewHolder
                val b = payload as NearbyVerticalOutletAdapter
                // The outlet comes from the holder's binding at click time rather than from
                // payload. If the binding holds no outlet, the click is ignored.
                h1.binding.outlet?.let { outlet ->
                    if (outlet.distance <= b.surveyRadius) {
                        b.onOutletDirections.invoke(outlet)
                    } else {
                        b.onOutletClick.invoke(outlet)
                    }
                }
            }

            3 -> {
                // as? gives null if the service is not a ClipboardManager, and the safe call then
                // skips the copy.
                val cb = (target as ReferFriendsActivity).getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val clip = ClipData.newPlainText("", payload as String)
                cb?.setPrimaryClip(clip)
            }

            5 -> (target as GigAdapter).callback.invoke(payload as Gig)
            // Sends the description when it is present, otherwise the prompt.
            6 -> ((target as MultiItemAdapter).host as ChatFragmentCallback).invoke(
                with(payload as PromptTemplate) { description ?: prompt })

            // Kinds 6 and 7 cast the same host, so the host must implement the interface that
            // matches the kind in use.
            7 -> ((target as MultiItemAdapter).host as SkillsHost).invoke(payload as Skill)
            else -> (target as ElaTileAdapter).callback.invoke(payload as ElaTile)
        }
    }
}
