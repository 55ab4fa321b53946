package app.util

/**
 * A merged one-field use case, like androidx.databinding.v_2: [b] is the data source it was built
 * over and [kind] which use case it is (26 the chat history, 29 notifications).
 */
class ContinuationHandler(@JvmField val b: Any?, @JvmField val kind: Int)
