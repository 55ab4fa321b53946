/*
 * Runs one of several click actions, chosen by variant, on target, which is cast to the screen or
 * view holder that the variant expects. Most variants close their screen through its
 * OnBackPressedDispatcher, and variant 20 finishes its activity instead. Other variants center a
 * map on the current location, toggle an FAQ answer, or reload a value through the profile view
 * model. A variant with no branch does nothing, and a target of the wrong type throws
 * ClassCastException.
 */
package app.callbacks

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.renlaro.app.features.checklist.GigChecklistFragment
import com.renlaro.app.features.leaderboard.LeaderboardActivity
import com.renlaro.app.features.paypal.PayPalLoginActivity
import com.renlaro.app.features.pdfviewer.PdfViewerActivity
import com.renlaro.app.features.referralcode.ReferFriendsActivity
import com.renlaro.app.features.pelvania.PelvaNiaActivity
import com.renlaro.app.ui.activity.GigDetailActivity
import com.renlaro.app.ui.faq.FaqActivity
import com.renlaro.app.ui.gig.normal.SurveyQuestionsActivity
import com.renlaro.app.ui.helpcenter.HelpCenterActivity
import com.renlaro.app.ui.helpcenter.reportissue.ReportIssueActivity
import com.renlaro.app.ui.paymentaccount.ConnectBankAccountActivity
import com.renlaro.app.ui.paymentaccount.ConnectMobileMoneyAccountActivity
import com.renlaro.app.ui.socials.OurSocialsActivity
import app.adapters.FaqViewHolder
import app.nearby.DirectedOutletMapFragment
import app.payment.setup.ProfileFragment

/**
 * Click listener shared by many screens; [variant] selects the action run on [target]. Its other
 * kinds are in ViewClickListener.2.kt.
 */
class ViewClickListener(
    @JvmField val target: Any,
    @JvmField val variant: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                val fragment = target as GigChecklistFragment
                // The activity is null once the fragment is detached, so the safe calls turn a
                // late click into a no-op.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            1 -> (target as LeaderboardActivity).onBackPressedDispatcher.onBackPressed()
            2 -> {
                val fragment = target as DirectedOutletMapFragment
                val context = fragment.requireContext()
                val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                // Both fine and coarse location permission must be granted. If either one is
                // missing, the else branch signals the view model instead of moving the camera.
                if (fine && coarse) {
                    // If there is no known location or no map yet, the click does nothing.
                    fragment.currentLocation?.let { location ->
                        fragment.googleMap?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
                    }
                } else {
                    // Assigning Unit to events hands the missing-permission case to whatever
                    // observes it.
                    fragment.directedOutletViewModel.events.value = Unit
                }
            }
            3 -> {
                val holder = target as FaqViewHolder
                // The arrow's rotation holds the open or closed state. At 360 the row is
                // collapsed, so a click turns the arrow to 180 and shows the answer. Any other
                // rotation, such as 180, resets the arrow to 360 and hides the answer.
                if (holder.binding.dropDown.rotation == 360F) {
                    holder.binding.dropDown.rotation = 180F
                    holder.binding.faqAnswerTv.visibility = View.VISIBLE
                } else {
                    holder.binding.dropDown.rotation = 360F
                    holder.binding.faqAnswerTv.visibility = View.GONE
                }
            }
            4 -> (target as PayPalLoginActivity).onBackPressedDispatcher.onBackPressed()
            5 -> (target as PdfViewerActivity).onBackPressedDispatcher.onBackPressed()
            6 -> (target as ReferFriendsActivity).onBackPressedDispatcher.onBackPressed()
            7 -> (target as PelvaNiaActivity).onBackPressedDispatcher.onBackPressed()
            9 -> (target as GigDetailActivity).onBackPressedDispatcher.onBackPressed()
            12 -> (target as FaqActivity).onBackPressedDispatcher.onBackPressed()
            // Reaches the view model through the delegate's value, then asks it to reload with
            // loadBrivoNo.
            13 -> (target as ProfileFragment).brivoNoViewModelDelegate.value.loadBrivoNo()
            20 -> (target as SurveyQuestionsActivity).finish()
            21 -> (target as HelpCenterActivity).onBackPressedDispatcher.onBackPressed()
            22 -> (target as ReportIssueActivity).onBackPressedDispatcher.onBackPressed()
            24 -> (target as ConnectBankAccountActivity).onBackPressedDispatcher.onBackPressed()
            25 -> (target as ConnectMobileMoneyAccountActivity).onBackPressedDispatcher.onBackPressed()
            27 -> (target as OurSocialsActivity).onBackPressedDispatcher.onBackPressed()
        }
    }
}
