/*
 * Provides Hilt plumbing for a fragment. It wraps the fragment's context and layout inflater so
 * Hilt can reach the fragment component, creates that component lazily, routes default view models
 * through Hilt's factory and fills the event bus field on attach. Both onAttach overloads call
 * initContext and then inject. Each of those checks its own state first (a null wrapper, the
 * injected flag), so only the first call does any work.
 */
package app.payment.setup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.ActivityComponent;
import app.events.AppEventBus;
import app.ui.BaseLoadingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * BankAccountFragment's Hilt base (not in the first commit; the payment-account chooser's base of
 * the same name, app.paymentaccount.ui.InjectedFragmentBase, injects only that fragment): wraps the
 * fragment's context for Hilt and sets its event bus once, whichever attach callback runs first.
 */
public abstract class InjectedFragmentBase extends BaseLoadingFragment implements GeneratedComponentManager<Object> {
    /**
     * The wrapper is created on the first attach and reused afterwards, so every later getContext
     * call returns this same object.
     */
    private ContextWrapper componentContext;
    private boolean getContextFixDisabled;
    /**
     * The volatile field and componentLock give double-checked creation, so at most one
     * FragmentComponentManager exists even when generatedComponent calls race.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment that is attached again to a different activity fails here, because the
        // existing wrapper still belongs to the first activity.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater inside a Hilt wrapper lets views inflated by this fragment reach
        // the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private void inject() {
        if (!injected) {
            injected = true;
            // The casts require the generated component to be an ActivityComponent and this
            // instance to be a BankAccountFragment. With any other subclass, the first attach
            // throws ClassCastException.
            ActivityComponent component = (ActivityComponent) generatedComponent();
            // The app's event bus is the singleton component's provider 7 (CancelListener).
            ((BankAccountFragment) this).appEventBus = (AppEventBus) component.singletonComponent.sixthProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // When super.getContext() is null, for example before attach, null is returned unless the
        // flag read at the first attach disabled this check. In that case the existing wrapper is
        // returned.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        initContext();
        return componentContext;
    }
}
