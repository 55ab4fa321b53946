/*
 * Holds an enabled flag, a kind code and a payload; each secondary constructor fixes both: the
 * host constructor takes its kind from the caller and enables, the logger one uses 2 disabled, the
 * video one uses 5.
 */
package app.payment

import app.callbacks.VideoPickedCallback
import measurement.AppMeasurementLogger
import app.ui2.HostActivity
import java.util.concurrent.CopyOnWriteArrayList

class CallbackRegistry(
    var enabled: Boolean,
) {
    /**
     * Copy-on-write, so listeners can be iterated while others are added or removed.
     */
    val listeners =  CopyOnWriteArrayList<Any>()
    var kind = 0
    var emitter: kotlin.jvm.internal.h? = null
    var payload: Any? = null

    constructor(host: HostActivity, kind: Int) : this(true) {
        this.kind = kind
        this.payload = host
    }

    constructor(next: AppMeasurementLogger) : this(false) {
        this.kind = 2
        this.payload = next
    }

    constructor(enabled: Boolean, callback: VideoPickedCallback) : this(enabled) {
        this.kind = 5
        this.payload = callback
    }
}
