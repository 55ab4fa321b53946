// ActivityActionCallback's kinds 1 and 6, moved here unchanged with their imports: AppCompat's
// delegate and saved-state restore under other names, and the barcode scanner's injection over
// Hilt component markers and coroutine dispatchers under other names (CameraVisionActivity.inject
// sets the same dispatchers). Not built.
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

            case 1: {
                // Kind 1 restores AppCompat state: the view factory must be installed before the
                // delegate is created.
                AppCompatActivity activity = target;
                ActivityDelegate delegate = activity.getDelegate();
                delegate.installViewFactory();
                ((SavedStateStore) activity.savedStateHolder.registry).consumeRestoredState("androidx:appcompat");
                // The order is fixed: view factory first, then the restored AppCompat state is
                // consumed, then the delegate's onCreate.
                delegate.onCreate();
                break;
            }

            case 6: {
                // Kind 6 injects inline, guarded by the activity's own injected flag so repeats do
                // nothing.
                CameraVisionActivity activity = (CameraVisionActivity) target;
                if (!activity.injected) {
                    // The flag is set before the injection work, so a failure partway through is
                    // not retried on a later call.
                    activity.injected = true;
                    // fails fast when no component is available
                    ((CoreAccessor) (CaptureComponent) activity.generatedComponent()).getClass();
                    DefaultDispatcher dispatcher = DispatcherProvider.DEFAULT;
                    // A null default dispatcher fails here instead of being stored.
                    ProvideChecks.checkNotNull(dispatcher);
                    activity.defaultDispatcher = dispatcher;
                    // The main dispatcher is stored without the null check applied to the default
                    // one.
                    activity.mainDispatcher = MainDispatchers.main();
                }
                break;
            }
