package app.callbacks

import androidx.lifecycle.Observer
import app.localization.ApiResponse

/**
 * A LiveData observer that unwraps what the view model posted before handing it to [handler];
 * [kind] says how (12, 19 and 21: as posted; 24: the value of an ApiResponse).
 */
class ObserverWrapper(
    private val kind: Int,
    private val handler: (Any?) -> Any?,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            12, 19, 21 -> handler(value)
            else -> handler((value as ApiResponse<*>).data)
        }
    }
}
