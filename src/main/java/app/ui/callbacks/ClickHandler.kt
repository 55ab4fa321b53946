/*
 * Handles three click actions on the sign-up screen, chosen by kind. Kind 0 toggles the
 * signupPasswordInputText field, kind 1 shows or hides the referral code field, and any other kind
 * toggles the etCPass field. Each password toggle flips a Boolean on the activity that holds its
 * current state, swaps the MaskTransformationMethod, puts the cursor back at the end and updates
 * the icon on the matching layout.
 */
package app.ui.callbacks

import android.view.View
import navigation.NavigationHelper
import app.ui.MaskTransformationMethod
import com.renlaro.app.ui.activity.SignUpActivity

internal class ClickHandler(private val activity: SignUpActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(clickedView: View) {
        when (kind) {
            0 -> clickedView.let {
                // autoFocusEnabled holds this field's state. When it is false, the hidden icon is
                // showing, so this branch switches to MaskTransformationMethod(0) and the visible
                // icon. The else branch reverses both.
                if (!activity.autoFocusEnabled) {
                    activity.autoFocusEnabled = true
                    activity.binding.signupPasswordInputText.setTransformationMethod(MaskTransformationMethod(0))
                    // Setting the selection to the text length keeps the cursor after the last
                    // character, for example at 8 for an 8-character password.
                    activity.binding.signupPasswordInputText.setSelection(activity.binding.signupPasswordInputText.length())
                    activity.setPasswordToggleIcon(activity.binding.tetPass, com.renlaro.app.R.drawable.ic_password_visible)
                } else {
                    activity.autoFocusEnabled = false
                    activity.binding.signupPasswordInputText.setTransformationMethod(MaskTransformationMethod(1))
                    activity.binding.signupPasswordInputText.setSelection(activity.binding.signupPasswordInputText.length())
                    activity.setPasswordToggleIcon(activity.binding.tetPass, com.renlaro.app.R.drawable.ic_password_hidden)
                }
            }
            1 -> clickedView.let {
                // Visibility is read before the toggle, so the keyboard is hidden only when the
                // field was open and is now closing.
                val wasReferralCodeVisible = (activity.binding.referralCodeInputLayout.getVisibility() == View.VISIBLE)
                activity.binding.setReferralCodeVisible(!(activity.binding.referralCodeInputLayout.getVisibility() == View.VISIBLE))
                if (wasReferralCodeVisible) {
                    NavigationHelper.hideKeyboard(activity)
                    // Focus is cleared only when the referral field holds it, so focus elsewhere
                    // is left alone.
                    if (activity.binding.referralCodeEdt.isFocused()) {
                        activity.binding.referralCodeEdt.clearFocus()
                    }
                }
            }
            else -> clickedView.let {
                // This is the same toggle as kind 0, but for etCPass and tetCPass, with
                // analyticsEnabled as its state flag.
                if (!activity.analyticsEnabled) {
                    activity.analyticsEnabled = true
                    activity.binding.etCPass.setTransformationMethod(MaskTransformationMethod(0))
                    activity.binding.etCPass.setSelection(activity.binding.etCPass.length())
                    activity.setPasswordToggleIcon(activity.binding.tetCPass, com.renlaro.app.R.drawable.ic_password_visible)
                } else {
                    activity.analyticsEnabled = false
                    activity.binding.etCPass.setTransformationMethod(MaskTransformationMethod(1))
                    activity.binding.etCPass.setSelection(activity.binding.etCPass.length())
                    activity.setPasswordToggleIcon(activity.binding.tetCPass, com.renlaro.app.R.drawable.ic_password_hidden)
                }
            }
        }
    }
}
