package androidx.databinding

/**
 * A use case merged from several with the same shape (the name is the app's own, not the
 * databinding library's): [b] is the data source the DI gives it, [kind] which use case it is
 * (6 chat, 9 report issue, 11 outlet API, 17 survey content). Callers cast [b] to the source
 * they expect.
 */
class v_2(@JvmField val b: Any?, @JvmField val kind: Int)
