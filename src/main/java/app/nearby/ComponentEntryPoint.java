package app.nearby;

/**
 * Marker type that is cast to the fragment component (app.core.ActivityComponent) when the app
 * context is injected.
 */
public interface ComponentEntryPoint {
}
