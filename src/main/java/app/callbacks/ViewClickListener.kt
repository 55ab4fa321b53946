package app.callbacks

import actiondialogs.ActionDialog
import alerts.AlertBuilder
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import backgroundactions.BackgroundAction
import backgroundactions.BackgroundActionDialog
import capture.CaptureAction
import capture.MediaCaptureHelper
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.renlaro.app.features.checklist.GigChecklistFragment
import com.renlaro.app.features.leaderboard.LeaderboardActivity
import com.renlaro.app.features.outlets.directed.DirectedOutletViewModel
import com.renlaro.app.features.paypal.PayPalLoginActivity
import com.renlaro.app.features.pdfviewer.PdfViewerActivity
import com.renlaro.app.features.referralcode.ReferFriendsActivity
import com.renlaro.app.features.pelvania.PelvaNiaActivity
import com.renlaro.app.ui.activity.GigDetailActivity
import com.renlaro.app.ui.banner.BrivoNoViewModel
import com.renlaro.app.ui.faq.FaqActivity
import com.renlaro.app.ui.gig.normal.SurveyQuestionsActivity
import com.renlaro.app.ui.helpcenter.HelpCenterActivity
import com.renlaro.app.ui.helpcenter.reportissue.ReportIssueActivity
import com.renlaro.app.ui.paymentaccount.ConnectBankAccountActivity
import com.renlaro.app.ui.paymentaccount.ConnectMobileMoneyAccountActivity
import com.renlaro.app.ui.signin.SignInActivity
import com.renlaro.app.ui.socials.OurSocialsActivity
import dismissdialogs.DismissibleDialogFragment
import endicons.ClearTextEndIcon
import endicons.ToggleEndIcon
import faqlist.FaqViewHolder
import io.sentry.j1_2
import kotlinx.coroutines.launch
import leaderboardcard.LeaderboardCardFragment
import mediaresults.MediaResultCallback
import app.nearby.DirectedOutletMapFragment
import pickeractions.LaunchPickerAction
import pickers.FilePickerView
import pickers.PhotoPickerView
import pickers.VideoCaptureView
import pickers.VideoPickerView
import popups.GuardedPopup
import app.ui.MaskTransformationMethod
import webdialogs.CancelableDialog
import brivono.BrivoNoFragment

/**
 * Click listener shared by many screens; [variant] selects the action run on [target].
 */
class ViewClickListener(
    @JvmField val target: Any,
    @JvmField val variant: Int,
) : View.OnClickListener {
    /**
     * An unexpected variant or a target of the wrong type fails with a ClassCastException, since
     * each branch casts target unchecked.
     */
    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                val fragment = target as GigChecklistFragment
                fragment.s()?.k()?.c()
            }
            1 -> (target as LeaderboardActivity).k().c()
            2 -> {
                val fragment = target as DirectedOutletMapFragment
                val context = fragment.d0()
                // The camera only recenters when both fine and coarse location are granted;
                // missing either one asks the view model to request permission instead.
                val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                if (fine && coarse) {
                    // With no known location yet, the tap does nothing.
                    fragment.currentLocation?.let { location ->
                        fragment.googleMap?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
                    }
                } else {
                    (fragment.directedOutletViewModel.value as DirectedOutletViewModel).events.value = Unit
                }
            }
            3 -> {
                val holder = target as FaqViewHolder
                // Rotation 360 means collapsed; any other value, including the initial rotation if
                // it is not 360, is treated as expanded and collapses on tap.
                if (holder.binding.dropDown.rotation == 360F) {
                    holder.binding.dropDown.rotation = 180F
                    holder.binding.faqAnswerTv.visibility = View.VISIBLE
                } else {
                    holder.binding.dropDown.rotation = 360F
                    holder.binding.faqAnswerTv.visibility = View.GONE
                }
            }
            4 -> (target as PayPalLoginActivity).k().c()
            5 -> (target as PdfViewerActivity).k().c()
            6 -> (target as ReferFriendsActivity).k().c()
            7 -> (target as PelvaNiaActivity).k().c()
            8 -> (target as CancelableDialog).cancel()
            9 -> (target as GigDetailActivity).k().c()
            10 -> {
                val dialog = target as BackgroundActionDialog
                // The action runs on the dialog's lifecycle scope, so it is cancelled when the
                // dialog's lifecycle is destroyed.
                dialog.lifecycleScope.launch(dialog.defaultDispatcher, block = BackgroundAction(dialog, null))
            }
            11 -> (target as DismissibleDialogFragment).k0(false, false)
            12 -> (target as FaqActivity).k().c()
            13 -> ((target as BrivoNoFragment).brivoNoViewModel.value as BrivoNoViewModel).loadBrivoNo()
            14 -> (target as ActionDialog).onButtonClicked()
            15 -> {
                val location = target as GuardedPopup
                // Once the popup class has been flagged as crashing, clicks are ignored; a throw
                // is reported to the handler instead of propagating to the click dispatcher.
                if (!CrashShieldHandler.isObjectCrashing(GuardedPopup::class.java)) {
                    try {
                        location.onPopupClicked()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, GuardedPopup::class.java)
                    }
                }
            }
            16 -> {
                val picker = target as PhotoPickerView
                // prepareForPick runs before the launch so the view is ready when the result comes
                // back.
                picker.prepareForPick()
                val helper = picker.pickerSession as j1_2
                // The session must point at this picker before the launch action is invoked, so
                // the result is routed to the right view.
                helper.c = picker
                (helper.b as LaunchPickerAction).invoke()
            }
            17 -> {
                val picker = target as VideoPickerView
                picker.prepareForPick()
                // ActivityNotFoundException means no app can handle the pick request; the user
                // gets an alert instead of a crash.
                try {
                    picker.mediaPicker.pick(true, MediaResultCallback(picker, 2))
                } catch (e: ActivityNotFoundException) {
                    val context = picker.activity
                    val builder = AlertBuilder(context)
                    builder.setTitle(2131886791)
                    builder.setMessage(2131886336)
                    builder.setPositiveButton(2131886162, null)
                    builder.show()
                }
            }
            18 -> {
                val picker = target as FilePickerView
                picker.prepareForPick()
                try {
                    picker.mediaPicker.pick(true, MediaResultCallback(picker, 3))
                } catch (e: ActivityNotFoundException) {
                    val context = picker.activity
                    val builder = AlertBuilder(context)
                    builder.setTitle(2131886791)
                    builder.setMessage(2131886336)
                    builder.setPositiveButton(2131886162, null)
                    builder.show()
                }
            }
            19 -> {
                val picker = target as VideoCaptureView
                val activity = picker.activity
                // Only one captured video is allowed: with any already selected, an alert is shown
                // and no capture starts.
                if (picker.selectedVideos.size > 0) {
                    // The alert is only built when the activity is at least CREATED, avoiding a
                    // dialog on a destroyed activity.
                    if (activity.lifecycle.currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
                        val builder = AlertBuilder(activity)
                        builder.setTitle(2131886792)
                        builder.setMessage(2131886363)
                        builder.setPositiveButton(2131886162, null)
                        builder.show()
                    }
                } else {
                    picker.prepareForPick()
                    try {
                        val captureHelper = picker.captureHelper as MediaCaptureHelper
                        // The callback is set before capture or the permission request so the
                        // result is delivered whichever path runs.
                        captureHelper.onCaptured = VideoPickedCallback(picker, 15)
                        if (ContextCompat.checkSelfPermission(captureHelper.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            captureHelper.startCapture()
                        } else {
                            // Without camera permission the action is stored as pending so it can
                            // be resumed after the grant.
                            captureHelper.pendingAction = CaptureAction.CAPTURE_VIDEO
                            captureHelper.permissionLauncher.launch(Manifest.permission.CAMERA)
                        }
                    } catch (e: ActivityNotFoundException) {
                        val builder = AlertBuilder(activity)
                        builder.setTitle(2131886791)
                        builder.setMessage(2131886336)
                        builder.setPositiveButton(2131886162, null)
                        builder.show()
                    }
                }
            }
            20 -> (target as SurveyQuestionsActivity).finish()
            21 -> (target as HelpCenterActivity).k().c()
            22 -> (target as ReportIssueActivity).k().c()
            // setPackage keeps the intent inside this app, so no other app can receive the
            // leaderboard action.
            23 -> (target as LeaderboardCardFragment).j0(Intent("com.renlaro.app.actions.OPEN_LEADER_BOARD").setPackage((target as LeaderboardCardFragment).d0().getPackageName()))
            24 -> (target as ConnectBankAccountActivity).k().c()
            25 -> (target as ConnectMobileMoneyAccountActivity).k().c()
            26 -> {
                val activity = target as SignInActivity
                // initialized is a toggle for password visibility: each tap flips it and swaps the
                // transformation and end icon.
                if (!activity.initialized) {
                    activity.initialized = true
                    activity.binding.loginPasswordInputText.transformationMethod = MaskTransformationMethod(0)
                    // Changing the transformation method resets the cursor, so it is moved back to
                    // the end of the text.
                    activity.binding.loginPasswordInputText.setSelection(activity.binding.loginPasswordInputText.length())
                    activity.updateEndIcon(activity.binding.tetPass, 2131165667)
                } else {
                    activity.initialized = false
                    activity.binding.loginPasswordInputText.transformationMethod = MaskTransformationMethod(1)
                    activity.binding.loginPasswordInputText.setSelection(activity.binding.loginPasswordInputText.length())
                    activity.updateEndIcon(activity.binding.tetPass, 2131165899)
                }
            }
            27 -> (target as OurSocialsActivity).k().c()
            28 -> {
                val endIcon = target as ClearTextEndIcon
                val editText = endIcon.editText
                // Without an attached EditText the click is ignored and the clear callback is not
                // fired.
                if (editText != null) {
                    editText.text?.clear()
                    endIcon.onTextCleared()
                }
            }
            else -> (target as ToggleEndIcon).onEndIconClicked()
        }
    }
}
