package outlets

import app.adapters.ChatMessageAdapter
import app.adapters.MultiItemAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.google.android.material.chip.Chip
import com.renlaro.app.core.data.model.chat.PromptTemplate
import com.renlaro.app.core.data.model.response.ElaTile
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Outlet
import com.renlaro.app.core.data.model.response.Skill
import com.renlaro.app.features.referralcode.ReferFriendsActivity
import ui.elatiles.ElaTileAdapter
import app.home.GigAdapter
import items.ItemWithKey
import app.nearby.NearbyVerticalOutletAdapter
import app.nearby.NearbyVerticalViewHolder
import payment.PaymentSetupFragment

/**
 * The target and payload types depend on kind, and a mismatch throws ClassCastException on click;
 * kinds not listed fall to the ElaTile case.
 */
class OutletClickListener(private val kind: Int, private val target: Any, private val payload: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as OutletAdapter).clickListener.invoke(payload as Outlet)
            1 -> {
                val h1 = target as NearbyVerticalViewHolder
                val b = payload as NearbyVerticalOutletAdapter
                h1.binding.outlet?.let { outlet ->
                    if (outlet.distance <= b.surveyRadius) {
                        b.onOutletDirections.invoke(outlet)
                    } else {
                        b.onOutletClick.invoke(outlet)
                    }
                }
            }

            2 -> (target as ChatMessageAdapter).handler.invoke((payload as ItemWithKey).key)
            3 -> {
                val cb = (target as ReferFriendsActivity).getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val clip = ClipData.newPlainText("", payload as String)
                cb?.setPrimaryClip(clip)
            }

            4 -> {
                val chip = target as Chip
                val fragment = payload as PaymentSetupFragment
                if (chip.isChecked) {
                    val currentSelected = fragment.selectedIndex
                    val tag = chip.tag
                    // A chip whose tag matches the current selection is ignored; a non-Int tag
                    // fails at the cast below.
                    if (tag !is Int || currentSelected != tag) {
                        fragment.selectedIndex = chip.tag as Int
                        val selectedInt = chip.tag as Int
                        val chipGroup = fragment.binding().chipGroup
                        // Keeps single selection by hand: e.g. tag 2 checks only the child tagged
                        // 2 and unchecks the rest.
                        for (i in 0 until chipGroup.childCount) {
                            val childAt = fragment.binding().chipGroup.getChildAt(i) as Chip
                            childAt.isChecked = selectedInt == childAt.tag
                        }
                    }
                }
            }

            5 -> (target as GigAdapter).callback.invoke(payload as Gig)
            // A template with no description passes its prompt instead.
            6 -> (target as MultiItemAdapter).host.invoke(
                with(payload as PromptTemplate) { description ?: prompt })

            7 -> (target as MultiItemAdapter).host.invoke(payload as Skill)
            else -> (target as ElaTileAdapter).callback.invoke(payload as ElaTile)
        }
    }
}
