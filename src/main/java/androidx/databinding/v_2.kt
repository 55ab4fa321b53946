package androidx.databinding

/**
 * The app's one-field use cases that R8 merged into one class: [b] is the data source the use case
 * works on and [kind] says which use case it is (6 chat messages, 9 report issue, 11 outlet search,
 * 17 survey answers). Callers cast [b] to the source they were built with.
 */
class v_2(@JvmField val b: Any?, @JvmField val kind: Int)
