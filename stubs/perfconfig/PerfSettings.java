// Stand-in for Firebase Performance's settings holder (Firebase is not served by the registry).
package perfconfig;

/** One instance for the process, as the app's component asks for it. */
public final class PerfSettings {
    private static final PerfSettings INSTANCE = new PerfSettings();

    public static PerfSettings getInstance() {
        return INSTANCE;
    }
}
