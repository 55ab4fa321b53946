/*
 * Hilt setup for a loading fragment: both attach overloads build the context wrapper once and
 * perform a one-time component lookup, and the Activity overload also refuses a re-attach to a
 * different activity. generatedComponent creates its FragmentComponentManager lazily with
 * double-checked locking. getContext, the layout inflater and the view-model factory are all
 * routed through Hilt's fragment-aware helpers.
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

import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveMobileFragment;

public abstract class MobileMoneyFragmentBase extends BaseLoadingFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;

    public boolean wasContextFromParent;

    /**
     * Volatile, so a thread taking the unlocked path in generatedComponent never sees a partly
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads and set before the lookup, so whichever overload runs
     * first does the work, and only once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        // The Activity overload: Fragment's own marks the callback as called.
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A null wrapper means first attach; otherwise its activity must equal this one, or
        // IllegalStateException is thrown.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        if (!injected) {
            injected = true;
            // ClassCastException here means the component or this fragment is not the type the
            // cast expects.
            ComponentHolder component = (ComponentHolder) generatedComponent();
            ConnectFlutterWaveMobileFragment fragment = ((ConnectFlutterWaveMobileFragment) this);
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
            ComponentHolder component = (ComponentHolder) generatedComponent();
            ConnectFlutterWaveMobileFragment fragment = ((ConnectFlutterWaveMobileFragment) this);
            // fails fast when no component is available
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning onto a fragment-bound wrapper gives inflated views this fragment's context
        // wrapper instead of the activity's.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check inside componentLock: of two threads that pass the outer check,
                // only the first builds a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the superclass factory and returns the one used when this fragment creates
        // view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        if (componentContext == null) {
            // Created only on first call; Hilt's getContext-fix flag is captured at the same moment.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            wasContextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless Hilt's getContext fix was disabled at wrap time.
        if (super.getContext() == null && !wasContextFromParent) {
            return null;
        }
        // Reached once attached or with the fix disabled; the wrapper is built here if no attach
        // has created it yet.
        initContext();
        return componentContext;
    }

}
