package otp

import android.os.CountDownTimer
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import app.otp.OtpResultHandler
import com.renlaro.app.R
import com.renlaro.app.ui.otp.OtpVerificationActivity

/**
 * Counts down the wait before the OTP screen lets the user ask for a new code: the time left
 * shows as "Time remaining: mm:ss" (OtpResultHandler kind 4) under countDownGroup; at the end
 * the group hides and the resend button is enabled again.
 */
class ResendCountdownTimer(private val activity: OtpVerificationActivity) :
    CountDownTimer(RESEND_WAIT_MILLIS, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Rounds up, so the label shows 00:01 rather than 00:00 before onFinish; for example,
        // 59001 ms shows 01:00.
        val seconds = (millisUntilFinished + 999) / 1000
        OtpResultHandler(activity, 4)(String.format("%02d:%02d", seconds / 60, seconds % 60))
    }

    override fun onFinish() {
        // The group hides and the button is enabled together, so a new code can be requested.
        activity.requireViewById<Group>(R.id.countDownGroup).isVisible = false
        activity.requireViewById<TextView>(R.id.otpResendBtn).apply {
            isEnabled = true
            setTextColor(activity.getColor(R.color.body_bg))
        }
    }

    private companion object {
        /** How long the user waits before a new code can be requested. */
        const val RESEND_WAIT_MILLIS = 60_000L
    }
}
