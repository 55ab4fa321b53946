package app.tasks

import com.google.android.gms.tasks.OnSuccessListener

/**
 * A task success listener that hands the result to [function]; [kind] tells the call sites apart
 * (27 the splash's model download, 28 its config fetch), both only forward the result.
 */
class SuccessListenerAdapter(private val function: (Any?) -> Any?, private val kind: Int) : OnSuccessListener<Any?> {
    /**
     * kind changes nothing here; every result is forwarded and the function's return value is
     * dropped.
     */
    override fun onSuccess(result: Any?) {
        function(result)
    }
}
