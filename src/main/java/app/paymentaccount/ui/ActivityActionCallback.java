package app.paymentaccount.ui;

import app.barcodescan.capture.CaptureComponent;
import app.callback.ActionCallback;
import app.compat.ActivityDelegate;
import app.compat.AppCompatActivity;
import app.coroutine.dispatch.DispatcherProvider;
import app.coroutine.dispatch.MainDispatchers;
import app.coroutine.scheduler.DefaultDispatcher;
import app.core.CoreAccessor;
import app.host.HostActivity;
import app.provide.ProvideChecks;
import app.savedstate.SavedStateStore;

import com.renlaro.app.features.badge.BadgeActivity;
import com.renlaro.app.features.barcodescan.CameraVisionActivity;
import com.renlaro.app.features.chatbot.ChatActivity;
import com.renlaro.app.ui.paymentaccount.ConnectMobileMoneyAccountActivity;
import com.renlaro.app.ui.signin.SignInActivity;
import com.renlaro.app.ui.splash.SplashActivity;

/**
 * One callback type serving several activities; kind selects which action runs against target.
 */
public final class ActivityActionCallback implements ActionCallback {
    public final int kind;
    public final AppCompatActivity target;

    /**
     * The kind must match target's runtime class, otherwise run throws a ClassCastException.
     */
    public ActivityActionCallback(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        target = appCompatActivity;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kinds 0 and 2 to 5 just call the activity's own inject method.
            case 0: {
                ((ConnectMobileMoneyAccountActivity) target).inject();
                break;
            }
            case 1: {
                // Kind 1 restores AppCompat state: the view factory must be installed before the
                // delegate is created.
                AppCompatActivity activity = target;
                ActivityDelegate delegate = activity.getDelegate();
                delegate.installViewFactory();
                ((SavedStateStore) activity.savedStateHolder.registry).consumeRestoredState("androidx:appcompat");
                delegate.onCreate();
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
            case 6: {
                // Kind 6 injects inline, guarded by the activity's own injected flag so repeats do
                // nothing.
                CameraVisionActivity activity = (CameraVisionActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    // fails fast when no component is available
                    ((CoreAccessor) (CaptureComponent) activity.generatedComponent()).getClass();
                    DefaultDispatcher dispatcher = DispatcherProvider.DEFAULT;
                    // A null default dispatcher fails here instead of being stored.
                    ProvideChecks.checkNotNull(dispatcher);
                    activity.defaultDispatcher = dispatcher;
                    activity.mainDispatcher = MainDispatchers.main();
                }
                break;
            }
            // Any other kind value, including negatives, is treated as the chat activity.
            default: {
                ((ChatActivity) target).inject();
                break;
            }
        }
    }
}
