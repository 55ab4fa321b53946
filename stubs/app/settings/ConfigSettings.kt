// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings and its Builder (not served):
// built as a builder with a kind, then copied into the settings the config applies.
package app.settings

class ConfigSettings(val kind: Int) {
    /** Firebase's default: at most one server fetch every 12 hours. */
    var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L

    constructor(builder: ConfigSettings) : this(builder.kind) {
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds
    }
}
