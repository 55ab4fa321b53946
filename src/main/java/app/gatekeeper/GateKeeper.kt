package app.gatekeeper

/**
 * A named boolean flag.
 */
data class GateKeeper(val name: String, val value: Boolean)
