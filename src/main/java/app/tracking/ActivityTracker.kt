package app.tracking

/**
 * A merged one-field use case, like androidx.databinding.v_2: [repository] is the data source it
 * was built over (the survey list reads it as the survey repository), [kind] which use case it is.
 */
class ActivityTracker(@JvmField val repository: Any?, @JvmField val kind: Int)
