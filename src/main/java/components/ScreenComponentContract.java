package components;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The activity component as Hilt's managers reach it, with the fragments' component builder. */
public interface ScreenComponentContract extends ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
}
