package io.sentry

/**
 * A small holder the DI builds for several jobs, told apart by [kind]. As the analytics hub (kind
 * 24) [b] is the Firebase event mapper and [c] the SuprSend one; the survey screen reuses [b] for
 * its scanner launcher and [c] for the item that asked for a scan.
 */
class j1_2(val kind: Int, @JvmField var b: Any?, @JvmField var c: Any?, val flag: Boolean)
