package forgotpassword;

import app.core.AnalyticsProvider;
import com.renlaro.app.ui.activity.ForgotPasswordActivity;

/**
 * Hilt's injector for the forgot-password screen, which runs its own inject(): it gets what the
 * base screen gets (the analytics hub).
 */
public interface ComponentWrapper {
    /**
     * Only analytics is set, from AnalyticsProvider.create() on each call.
     */
    default void injectForgotPassword(ForgotPasswordActivity activity) {
        activity.setAnalytics(AnalyticsProvider.create());
    }
}
