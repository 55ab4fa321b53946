/*
 * Hilt setup for a loading fragment: on attach it wraps the host context once, rejects a re-attach
 * to a different activity, and performs a one-time component lookup guarded by the injected flag.
 * The FragmentComponentManager is created lazily under a double-checked lock. getContext and
 * onGetLayoutInflater hand out fragment-bound wrappers instead of the raw host context.
 */
package app.paymentaccount.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui.BaseLoadingFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveBankFragment;

public abstract class BankAccountFragmentBase extends BaseLoadingFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;

    public boolean wasContextFromParent;

    /**
     * Volatile so the lock-free null check in generatedComponent sees a manager that another
     * thread has fully built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before the lookup runs, so if a cast or the lookup throws, a later attach does not retry
     * it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        // The deprecated Activity overload: Fragment's own marks the callback as called.
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Passes on first attach, when there is no wrapper yet, or when the existing wrapper's
        // activity is this same activity; otherwise it throws IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException when the component or this fragment is not the
            // expected type.
            ApplicationComponent component = (ApplicationComponent) generatedComponent();
            ConnectFlutterWaveBankFragment fragment = (ConnectFlutterWaveBankFragment) this;
            // fails fast when no component is available
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            ApplicationComponent component = (ApplicationComponent) generatedComponent();
            ConnectFlutterWaveBankFragment fragment = (ConnectFlutterWaveBankFragment) this;
            // fails fast when no component is available
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper bound to this fragment, so the views it inflates see
        // that wrapper as their context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The second null check under componentLock stops two racing threads from each building a
        // manager.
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

    public final void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded only together with the first wrapper; getContext relies on it to decide
            // whether to answer while detached.
            wasContextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, unless Hilt's getContext fix is disabled (the flag recorded with the
        // wrapper), null is returned rather than an empty wrapper.
        if (super.getContext() == null && !wasContextFromParent) {
            return null;
        }
        initContext();
        return componentContext;
    }

}
