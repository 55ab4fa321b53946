package generated;

import dagger.hilt.internal.GeneratedComponent;

/** Marks the app's components for Hilt's EntryPoints, which casts a component to its entry points. */
public interface GeneratedComponentMarker extends GeneratedComponent {
}
