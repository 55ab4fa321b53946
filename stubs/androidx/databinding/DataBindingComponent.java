// Stand-in for the AndroidX data-binding runtime (androidx.databinding), which the registry does
// not serve. The app declares no binding adapters that need a component, so this stays empty.
package androidx.databinding;

/** Holder of instance binding adapters, passed to bindings when they are created. */
public interface DataBindingComponent {
}
