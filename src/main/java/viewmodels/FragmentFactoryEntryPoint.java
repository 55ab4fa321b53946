package viewmodels;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** The fragment component, giving a fragment's default view-model factory. */
public interface FragmentFactoryEntryPoint extends FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint {
}
