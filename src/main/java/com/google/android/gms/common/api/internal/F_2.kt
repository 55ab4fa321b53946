package com.google.android.gms.common.api.internal

/**
 * A use case merged from several with the same shape (the name is the app's own, not Play
 * services'): [b] is the data source the DI gives it, the outlet API for the nearby-outlets pager
 * (kind 7). Callers cast [b] to the source they expect.
 */
class F_2(@JvmField val b: Any?, @JvmField val kind: Int)
