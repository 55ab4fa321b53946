package app.localization

import app.coroutines.DispatcherProvider

/** The background dispatcher the DI hands to view models; the app sets it when it starts. */
object LocaleHolder {
    /**
     * Null until the app sets it, so readers have to handle null.
     */
    @JvmField
    var dispatcherProvider: DispatcherProvider? = null
}
