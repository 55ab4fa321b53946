package app.nearby;

/** The injector HiltFragmentBase casts the directed-outlet list's component to; it injects nothing. */
public interface NearbyEntryPoint {
}
