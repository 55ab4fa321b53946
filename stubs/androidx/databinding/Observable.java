// Stand-in for the AndroidX data-binding runtime (androidx.databinding), which the registry does
// not serve.
package androidx.databinding;

/** Something whose properties report their changes to registered callbacks. */
public interface Observable {
    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    /** Told the id of the property that changed (0 for all of them). */
    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
