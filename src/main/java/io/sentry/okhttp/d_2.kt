package io.sentry.okhttp

/** Told how many surveys the list holds in all, when its first page arrives. */
fun interface d_2 {
    fun invoke(totalItems: Int)
}
