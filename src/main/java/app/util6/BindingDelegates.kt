package app.util6

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The main-thread dispatcher BaseInjectingActivity hands the screens that ask for one. */
object BindingDelegates {
    /**
     * Work on it runs on the Android main thread, so it must not block.
     */
    @JvmStatic
    fun create(): CoroutineDispatcher = Dispatchers.Main
}
