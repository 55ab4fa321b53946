/*
 * Hilt setup for a payment-account fragment: attach wraps the host context once and rejects a
 * re-attach to another activity. injectOnce then fills the fragment's two coroutine dispatchers.
 * The FragmentComponentManager is built lazily under double-checked locking, and getContext and
 * onGetLayoutInflater return fragment-bound wrappers.
 */
package app.paymentaccount.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.coroutines.DispatcherProvider;
import app.localization.LocaleHolder;
import kotlinx.coroutines.Dispatchers;
import app.core.ActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui.BaseLoadingFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectedFragmentBase extends BaseLoadingFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;

    public boolean wasContextFromParent;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Flipped before any lookup, so a failing cast or a missing provider is not retried on the
     * next attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        // Fragment's own Activity overload marks the callback as called.
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Holds on first attach or when the stored wrapper resolves to this same activity; any
        // other activity triggers IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater uses a wrapper tied to this fragment rather than the parent's
        // context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under componentLock, so two threads racing past the outer check create
                // only one manager; the field is volatile for the unlocked read.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt, which supplies the factory used for this
        // fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        if (componentContext == null) {
            // Wrapper and Hilt's getContext-fix flag are fixed at first call and not refreshed.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            wasContextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the generated component or this fragment has a
            // different type.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            ConnectPaymentAccountFragment fragment = ((ConnectPaymentAccountFragment) this);
            // fails fast when no component is available
            ((ActivityComponent) component).getClass();
            DispatcherProvider dispatcher = LocaleHolder.dispatcherProvider;
            // Checked before assignment, so a null provider throws NullPointerException and
            // defaultDispatcher keeps its old value.
            Preconditions.checkNotNull(dispatcher);
            fragment.defaultDispatcher = dispatcher;
            // The main dispatcher comes from kotlinx Dispatchers, not from the provider, so only
            // the default dispatcher depends on LocaleHolder.
            fragment.mainDispatcher = Dispatchers.getMain();
        }
    }

    @Override
    public final Context getContext() {
        // Null while detached, unless Hilt's getContext fix is disabled.
        if (super.getContext() == null && !wasContextFromParent) {
            return null;
        }
        initContext();
        return componentContext;
    }

}
