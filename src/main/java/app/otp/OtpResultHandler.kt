/*
 * Reacts to values the OTP activity observes, with action picking the branch. A loading flag
 * toggles progress, an error text or a false verification result opens a dialog, and a true result
 * finishes with RESULT_OK. Countdown text fills the time-remaining label, and resend or send
 * notices show a message and restart the countdown. Any action above 6 treats the value as a
 * UserResponse: on sign-up it stores the user and token and opens the activation screen, otherwise
 * it starts the reset-password screen with the phone details.
 */
package app.otp

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import auth.AuthEvents
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.UserResponse
import com.renlaro.app.ui.otp.OtpVerificationActivity
import com.renlaro.app.ui.password.verifychangepassword.VerifyResetPasswordActivity
import app.dialog.DialogHelper
import io.sentry.j1_2
import kotlinx.coroutines.launch
import app.ui.PhoneLaunchConfigurator
import preferences.AppPreferences

// Handles the values observed by the activity; [action] selects the handling.
internal class OtpResultHandler(
    private val activity: OtpVerificationActivity,
    private val action: Int,
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (action) {
            0 -> {
                // A null value passes this cast and then throws at the !! below.
                val loading = data as Boolean?
                if (loading!!) {
                    activity.showProgress()
                } else {
                    activity.hideProgress()
                }
            }

            1 -> {
                // A null message is handed to the dialog as it is.
                val message = data as String?
                DialogHelper.showDialog(
                    context = activity,
                    message = message,
                    cancelable = true,
                )
            }

            2 -> {
                val value = data as Boolean?
                if (value!!) {
                    // The result is set before finish so the caller receives RESULT_OK.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    DialogHelper.showDialog(
                        context = activity,
                        title = activity.getString(R.string.verification_failed),
                        message = activity.getString(R.string.invalid_otp_message),
                        cancelable = true,
                    )
                }
            }

            3 -> {
                val message = activity.getString(R.string.otp_resent)
                activity.showMessage(message)
                activity.startResendCountdown()
            }

            4 -> {
                // Example: if the label resource reads "Time remaining" and data is "00:42", the
                // text becomes "Time remaining: 00:42"; a null value prints as "null".
                activity.binding.tvTimeRemaining.text =
                    String.format(
                        "%s: %s",
                        activity.getString(R.string.time_remaining),
                        data as String?
                    )
            }

            // Handled the same way as action 3.
            5 -> {
                val message = activity.getString(R.string.otp_resent)
                activity.showMessage(message)
                activity.startResendCountdown()
            }

            // Like actions 3 and 5, but with the otp_sent text.
            6 -> {
                val message = activity.getString(R.string.otp_sent)
                activity.showMessage(message)
                activity.startResendCountdown()
            }

            else -> {
                // Hard cast: null or any other type throws here.
                val userResponse = data as UserResponse
                if (activity.isSignup) {
                    // Clearing first means the saved user and token replace everything stored
                    // before.
                    AppPreferences.clear()
                    AppPreferences.saveUser(userResponse.data)
                    AppPreferences.saveAccessToken(userResponse.data.accessToken)
                    // Verified and holding a token, the user is signed in: the next launch goes home.
                    AppPreferences.preferences.edit().putBoolean("IsLoginPref", true).apply()
                    val viewModel = activity.otpViewModel
                    // The sync is launched without waiting; the activity moves on to the next
                    // screen right away.
                    viewModel.viewModelScope.launch {
                        viewModel.syncItemsCoroutine()
                    }
                    if (activity.isMobileVerification) {
                        // For mobile verification the phone and country code become user
                        // properties; otherwise activity.phone is sent under the email key.
                        val map = mapOf(
                            Pair("mobile_number", activity.phone),
                            Pair("country_code", activity.countryCode)
                        )
                        (activity.analytics as j1_2).setUserProperties(map)
                    } else {
                        val map = mapOf(
                            Pair("email", activity.phone)
                        )
                        (activity.analytics as j1_2).setUserProperties(map)
                    }
                    // resolves the lazily created auth view model
                    activity.authViewModel
                    AuthEvents.onUserVerified()
                    // setPackage limits this implicit intent to the app's own package.
                    val intent = Intent("com.renlaro.app.actions.OPEN_ACTIVATION")
                        .setPackage(activity.packageName)
                    activity.startActivity(intent)
                    // finishAffinity ends this activity and those below it in the task that share
                    // its affinity.
                    activity.finishAffinity()
                } else {
                    // The country code gets a leading plus, so 233 becomes "+233".
                    val launcher = PhoneLaunchConfigurator(
                        activity.phone,
                        "+${activity.countryCode}",
                        activity.isMobileVerification
                    )
                    val intent = Intent(activity, VerifyResetPasswordActivity::class.java)
                    // The configurator is applied to the intent before the intent is started.
                    launcher(intent)
                    activity.startActivity(intent)
                    // Only this activity finishes here, so earlier screens stay on the back stack.
                    activity.finish()
                }
            }
        }
    }
}
