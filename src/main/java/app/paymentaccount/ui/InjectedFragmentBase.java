package app.paymentaccount.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.componentmanager.ComponentContextWrapper;
import app.componentmanager.ComponentManager;
import app.coroutine.dispatch.DispatcherProvider;
import app.coroutine.dispatch.MainDispatchers;
import app.coroutine.scheduler.DefaultDispatcher;
import app.core.CoreComponent;
import app.generated.GeneratedComponentManager;
import app.provide.ProvideChecks;
import app.state.StateChecks;
import app.task.TaskHelper;
import app.ui.BaseLoadingFragment;
import app.util3.SharedUtils;

/**
 * Shared attach logic; injection is factored into injectOnce and fills the payment-account
 * fragment's dispatchers.
 */
public abstract class InjectedFragmentBase extends BaseLoadingFragment implements GeneratedComponentManager {

    public ComponentContextWrapper componentContext;

    public boolean wasContextFromParent;

    public volatile ComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        // This overload bypasses super, so the called flag is set directly.
        mCalled = true;
        ComponentContextWrapper contextWrapper = componentContext;
        // Throws if the fragment is attached again to a different activity.
        StateChecks.checkState(
                contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        // Super runs first so the base context is available to wrap.
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflater clone carries a wrapper bound to this fragment.
        return inflater.cloneInContext(
                new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile field makes the unlocked read valid.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return SharedUtils.createSessionHolder(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        if (componentContext == null) {
            // Wrapper and parent flag are fixed at first call and not refreshed.
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            wasContextFromParent = TaskHelper.hasParentContext(super.getContext());
        }
    }

    public final void injectOnce() {
        // Flag is set before work, so a throwing injection is not retried on later attaches.
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            ConnectPaymentAccountFragment fragment = ((ConnectPaymentAccountFragment) this);
            // fails fast when no component is available
            ((CoreComponent) component).getClass();
            DefaultDispatcher dispatcher = DispatcherProvider.DEFAULT;
            // Rejects a null default dispatcher before assigning it.
            ProvideChecks.checkNotNull(dispatcher);
            fragment.defaultDispatcher = dispatcher;
            fragment.mainDispatcher = MainDispatchers.main();
        }
    }

    @Override
    public final Context getContext() {
        // Null while detached, unless a parent context was recorded.
        if (super.getContext() == null && !wasContextFromParent) {
            return null;
        }
        initContext();
        return componentContext;
    }

}
