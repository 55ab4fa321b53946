/*
 * Hilt-style base fragment that supplies a component-aware context and injects itself once when
 * attached. Both onAttach overloads build the wrapped context through initializeComponentContext.
 * They then cast the lazily created component to GigChecklistFragmentComponent and this to
 * GigChecklistFragment, and the injected flag keeps that to one time. getContext and the layout
 * inflater hand out the wrapped context, and the ViewModel factory is routed through Hilt's
 * fragment factory.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.renlaro.app.features.checklist.GigChecklistFragment;

public abstract class BaseInjectingFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentManager;
    public boolean isContextReady;
    /**
     * volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads. componentLock guards the slow path.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseInjectingFragment() {
        super();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment re-attached to a different activity than the one behind the existing wrapper
        // fails with IllegalStateException. A first attach, with no wrapper yet, always passes.
        Preconditions.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            injected = true;
            GigChecklistFragmentComponent component = (GigChecklistFragmentComponent) this.generatedComponent();
            GigChecklistFragment fragment = (GigChecklistFragment) this;
            // The result is discarded. The call only dereferences the component, so it fails with
            // NullPointerException if the component is null.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            injected = true;
            GigChecklistFragmentComponent component = (GigChecklistFragmentComponent) this.generatedComponent();
            GigChecklistFragment fragment = (GigChecklistFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into the wrapped context makes views inflated by this fragment see
        // the component-aware context.
        LayoutInflater cloneInContext = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        return cloneInContext;
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentHolder == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentHolder == null) {
                    this.generatedComponentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper. getContext uses it to decide what to return
            // after the fragment loses its base context.
            this.isContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no base context and the flag is false. Otherwise
        // it builds the wrapper if needed and returns it, even after detach.
        if (super.getContext() == null && !this.isContextReady) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentManager;
        }
    }
}
