package app.callbacks

import androidx.lifecycle.Observer
import app.localization.ApiResponse

/**
 * A LiveData observer that unwraps what the view model posted before handing it to [handler];
 * [kind] says how (12, 13, 19 and 21: as posted; 24: the value of an ApiResponse).
 */
class ObserverWrapper(
    private val kind: Int,
    private val handler: (Any?) -> Any?,
) : Observer<Any?> {
    /** Hands on the value as posted (kind 12). */
    constructor(handler: (Any?) -> Unit) : this(12, handler)

    override fun onChanged(value: Any?) {
        when (kind) {
            // Every other kind casts to ApiResponse. A different value, or null, throws instead of
            // reaching the handler.
            12, 13, 19, 21 -> handler(value)
            else -> handler((value as ApiResponse<*>).data)
        }
    }
}
