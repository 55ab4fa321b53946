/*
 * Base for a Hilt fragment that must be a LeaderboardFragment: on attach it builds the component
 * context wrapper once, then injects a dispatcher, the global scope and preferences once. The
 * component manager is created lazily under a lock and reused by later calls. getContext and the
 * layout inflater both expose the wrapper rather than the host context.
 */
package app.leaderboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlinx.coroutines.CoroutineDispatcher;
import app.core.ActivityComponent;
import app.localization.LocaleHolder;
import kotlinx.coroutines.GlobalScope;
import preferences.AppPreferences;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

// Injectable Fragment base class
public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Set before the injection work, so a second attach skips it; if a cast in injectIfNeeded
     * throws, injection is not retried.
     */
    public boolean injected = false;
    /**
     * Volatile so the double-checked lock in generatedComponent never lets another thread see a
     * half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Built once by ensureContext and never replaced afterwards.
     */
    public ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the wrapper even after the fragment's own context has
     * become null.
     */
    public boolean isGlobalContext;

    @Override
    public final void onAttach(Activity activity) {

        super.onAttach(activity);
        // Attaching again to a different activity fails here, since the wrapper built on the first
        // attach is kept.
        Preconditions.checkState(
                this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.ensureContext();
        this.injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        this.injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        return base.cloneInContext(
                FragmentComponentManager.createContextWrapper(base, this)
        );
    }

    // Fragment context
    @Override
    public final Context getContext() {

        // Detached fragment: null unless isGlobalContext was set.
        if (super.getContext() == null && !this.isGlobalContext) {
            return null;
        }
        this.ensureContext();
        return this.componentContext;
    }

    // Creates the component manager once, then returns its component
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

    // Default view-model factory for this fragment
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Inject fragment if needed
    public final void injectIfNeeded() {

        if (!injected) {

            injected = true;

            // Casts assume the generated component implements both HiltEntryPoint and
            // ActivityComponent and that the subclass is LeaderboardFragment; otherwise a
            // ClassCastException is thrown.
            var entry = (HiltEntryPoint) generatedComponent();
            var fragment = (LeaderboardFragment) this;

            var scope = (ActivityComponent) entry;

            CoroutineDispatcher dispatcher = LocaleHolder.dispatcherProvider;
            // Fails if the shared dispatcher has not been set before attach.
            dagger.internal.Preconditions.checkNotNull(dispatcher);

            fragment.defaultDispatcher = dispatcher;
            fragment.applicationScope = GlobalScope.INSTANCE;
            fragment.appPreferences = (AppPreferences) scope.singletonComponent.firstProvider.get();
        }
    }

    // Initialize context lazily
    public final void ensureContext() {

        if (componentContext == null) {

            Context base = super.getContext();

            componentContext = FragmentComponentManager.createContextWrapper(base, this);

            isGlobalContext =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(
                            super.getContext()
                    );
        }
    }
}
