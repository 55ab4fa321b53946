package app.localization

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A one-shot event for the screens (a navigation, a message): each value set reaches one
 * observer once, and is not delivered again when the screen comes back.
 */
open class MutableLiveEvent<T> : MutableLiveData<T>() {
    /**
     * One flag for all observers: the first observer to see a value consumes it, and the rest skip
     * it.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        // Set before dispatch so that the observers called from super see the value as pending.
        pending.set(true)
        super.setValue(value)
    }
}
