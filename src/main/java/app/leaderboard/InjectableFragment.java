package app.leaderboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c0_2;

import base.BaseFragment;
import common.Checks;
import components.GeneratedComponentManager;
import coroutines.Dispatcher;
import di.ComponentBuilderImpl;
import dispatchers.LocaleHolder;
import handlers.HandlerModule;
import imaging.ImageLoader;
import managers.ComponentContext;
import managers.ComponentManager;
import tasks.TaskHelper;
import util2.NullChecks;
import app.util3.SharedUtils;

// Injectable Fragment base class
public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager {

    public boolean injected = false;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public ComponentContext componentContext;
    public boolean isGlobalContext;

    @Override
    public final void onAttach(Activity activity) {

        this.called = true;
        // A Fragment kept across Activity recreation would carry the old wrapped context, so
        // attaching to a different Activity is rejected.
        Checks.checkState(
                this.componentContext == null || ComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        // The context must exist before injection, because injection resolves the component
        // through this fragment.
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
        // Layouts inflated by this fragment get the component-aware context instead of the plain
        // host context.
        return base.cloneInContext(
                new ComponentContext(base, this)
        );
    }

    // Fragment context
    @Override
    public final Context getContext() {

        // Before attach there is no host context; this returns null unless the fragment was marked
        // as using a global context.
        if (super.getContext() == null && !this.isGlobalContext) {
            return null;
        }
        this.ensureContext();
        return this.componentContext;
    }

    // Creates the component manager once, then returns its component
    @Override
    public final Object generatedComponent() {

        // Double-checked locking: the volatile field makes the unlocked first read safe, and the
        // second check inside the lock stops two threads each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    // Default view-model factory for this fragment
    @Override
    public final c0_2 getDefaultViewModelProviderFactory() {
        return SharedUtils.createSessionHolder(this, super.getDefaultViewModelProviderFactory());
    }

    // Inject fragment if needed
    public final void injectIfNeeded() {

        // The flag is set before any field is filled, so a second onAttach never injects again,
        // even if this one throws partway.
        if (!injected) {

            injected = true;

            var entry = (HiltEntryPoint) generatedComponent();
            // This base class assumes it is only ever extended by LeaderboardFragment; any other
            // subclass fails here with a ClassCastException.
            var fragment = (LeaderboardFragment) this;

            var scope = (ComponentBuilderImpl) entry;

            Dispatcher dispatcher = LocaleHolder.dispatcher;
            // Injection stops here if no dispatcher has been set yet.
            NullChecks.checkNotNull(dispatcher);

            fragment.defaultDispatcher = dispatcher;
            fragment.handler = HandlerModule.provideHandler();
            fragment.imageLoader = (ImageLoader) scope.singletonComponent.imageLoaderProvider.get();
        }
    }

    // Initialize context lazily
    public final void ensureContext() {

        // Built only once; later attaches reuse this first wrapper, which is why onAttach rejects
        // a different Activity.
        if (componentContext == null) {

            Context base = super.getContext();

            componentContext = new ComponentContext(base, this);

            isGlobalContext =
                    TaskHelper.isGlobalContext(
                            super.getContext()
                    );
        }
    }
}
