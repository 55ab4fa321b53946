package viewmodels;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Gives an activity's default view-model factory (DefaultViewModelFactories.getActivityFactory). */
public interface ViewModelFactoryEntryPoint extends DefaultViewModelFactories.ActivityEntryPoint {
}
