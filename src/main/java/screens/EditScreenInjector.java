package screens;

/** An injector the app's Hilt-style components implement; the components set the fields themselves. */
public interface EditScreenInjector {
}
