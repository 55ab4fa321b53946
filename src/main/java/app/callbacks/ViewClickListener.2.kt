// ViewClickListener's kinds 8, 10, 11, 14 to 19, 23, 26, 28 and the rest, moved here unchanged
// with their imports: library dialogs', popups' and text fields' end-icon clicks under R8's names,
// the survey pickers' launches and the leaderboard card over classes the first commit does not
// hold, and a sign-in password toggle over members the first-commit SignInActivity lacks (it
// toggles the field its own way). Not built.
import actiondialogs.ActionDialog
import alerts.AlertBuilder
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import backgroundactions.BackgroundAction
import backgroundactions.BackgroundActionDialog
import capture.CaptureAction
import capture.MediaCaptureHelper
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.renlaro.app.ui.signin.SignInActivity
import dismissdialogs.DismissibleDialogFragment
import endicons.ClearTextEndIcon
import endicons.ToggleEndIcon
import io.sentry.j1_2
import kotlinx.coroutines.launch
import leaderboardcard.LeaderboardCardFragment
import mediaresults.MediaResultCallback
import pickeractions.LaunchPickerAction
import pickers.FilePickerView
import pickers.PhotoPickerView
import pickers.VideoCaptureView
import pickers.VideoPickerView
import popups.GuardedPopup
import app.ui.MaskTransformationMethod
import webdialogs.CancelableDialog

            /**
             * Kind 8 cancels the dialog that was clicked, and nothing more.
             */
            8 -> (target as CancelableDialog).cancel()
            10 -> {
                val dialog = target as BackgroundActionDialog
                // The work runs on the dialog's lifecycleScope with the dialog's own
                // defaultDispatcher, so the coroutine is cancelled when the dialog's lifecycle is
                // destroyed, and the click returns at once.
                dialog.lifecycleScope.launch(dialog.defaultDispatcher, block = BackgroundAction(dialog, null))
            }
            11 -> (target as DismissibleDialogFragment).k0(false, false)
            14 -> (target as ActionDialog).onButtonClicked()
            15 -> {
                val location = target as GuardedPopup
                // If the crash shield already marks GuardedPopup as crashing, the popup click is
                // ignored; otherwise any throwable from onPopupClicked goes to the handler and
                // does not leave the click listener.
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
                // The picker is prepared first, then set on its picker session before the launch
                // action is invoked, so the session holds this picker when the pick starts.
                picker.prepareForPick()
                val helper = picker.pickerSession as j1_2
                helper.c = picker
                (helper.b as LaunchPickerAction).invoke()
            }
            17 -> {
                val picker = target as VideoPickerView
                picker.prepareForPick()
                try {
                    // The callback gets kind 2 for photos from the video picker; kind 3 below is
                    // for files. ActivityNotFoundException, thrown when no activity can handle the
                    // pick, becomes an alert whose positive button has no listener and only
                    // dismisses it.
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
                    // This is the same flow as the video picker, but with callback kind 3; its
                    // fallback alert uses the same three string resources.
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
                // Once any video is selected, the click shows an alert and starts no capture.
                if (picker.selectedVideos.size > 0) {
                    // compareTo(CREATED) >= 0 holds for CREATED, STARTED and RESUMED, so the alert
                    // is skipped in an INITIALIZED or DESTROYED activity.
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
                        // The capture callback is set before either branch, so it is already in
                        // place whether capture starts at once or after the permission request.
                        captureHelper.onCaptured = VideoPickedCallback(picker, 15)
                        // If CAMERA is granted, capture starts directly. Otherwise the helper
                        // records CAPTURE_VIDEO as the pending action and then asks for the
                        // permission.
                        if (ContextCompat.checkSelfPermission(captureHelper.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            captureHelper.startCapture()
                        } else {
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
            /**
             * setPackage with the app's own package name limits the OPEN_LEADER_BOARD intent to
             * components in this app.
             */
            23 -> (target as LeaderboardCardFragment).j0(Intent("com.renlaro.app.actions.OPEN_LEADER_BOARD").setPackage((target as LeaderboardCardFragment).d0().getPackageName()))
            26 -> {
                val activity = target as SignInActivity
                // The initialized flag flips on each click. From false it sets
                // MaskTransformationMethod(0) and one end icon; from true it sets
                // MaskTransformationMethod(1) and the other icon.
                if (!activity.initialized) {
                    activity.initialized = true
                    activity.binding.loginPasswordInputText.transformationMethod = MaskTransformationMethod(0)
                    // After the transformation method is swapped, the cursor is put back at the
                    // end of the text.
                    activity.binding.loginPasswordInputText.setSelection(activity.binding.loginPasswordInputText.length())
                    activity.updateEndIcon(activity.binding.tetPass, 2131165667)
                } else {
                    activity.initialized = false
                    activity.binding.loginPasswordInputText.transformationMethod = MaskTransformationMethod(1)
                    activity.binding.loginPasswordInputText.setSelection(activity.binding.loginPasswordInputText.length())
                    activity.updateEndIcon(activity.binding.tetPass, 2131165899)
                }
            }
            28 -> {
                val endIcon = target as ClearTextEndIcon
                val editText = endIcon.editText
                // If the end icon has no edit text, nothing is cleared and onTextCleared is not
                // called. If the text is null, clear is skipped but onTextCleared still runs.
                if (editText != null) {
                    editText.text?.clear()
                    endIcon.onTextCleared()
                }
            }
            else -> (target as ToggleEndIcon).onEndIconClicked()
