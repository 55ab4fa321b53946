/*
 * Runs the inject() step of one activity, chosen by a kind code fixed at construction. run casts
 * target to the activity class that kind selects and calls inject on it. If the held activity
 * belongs to another class, the cast throws ClassCastException.
 */
package app.paymentaccount.ui;

import app.callback.ActionCallback;
import androidx.appcompat.app.AppCompatActivity;
import app.ui2.HostActivity;

import com.renlaro.app.features.badge.BadgeActivity;
import com.renlaro.app.features.chatbot.ChatActivity;
import com.renlaro.app.ui.paymentaccount.ConnectMobileMoneyAccountActivity;
import com.renlaro.app.ui.signin.SignInActivity;
import com.renlaro.app.ui.splash.SplashActivity;

public final class ActivityActionCallback implements ActionCallback {
    /**
     * Read on every run call, so each instance always targets the same activity class.
     */
    public final int kind;
    public final AppCompatActivity target;

    public ActivityActionCallback(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        target = appCompatActivity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((ConnectMobileMoneyAccountActivity) target).inject();
                break;
            }
            case 2: {
                ((SignInActivity) target).inject();
                break;
            }
            case 3: {
                ((SplashActivity) target).inject();
                break;
            }
            case 4: {
                ((HostActivity) target).inject();
                break;
            }
            case 5: {
                ((BadgeActivity) target).inject();
                break;
            }
            // Kind 1 and any value outside 0 to 5 fall through to here.
            default: {
                ((ChatActivity) target).inject();
                break;
            }
        }
    }
}
