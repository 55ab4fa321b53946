package app.nearby;

/**
 * Marker type that is cast to FragmentComponentImpl when the app context is injected.
 */
public interface ComponentEntryPoint {
}
