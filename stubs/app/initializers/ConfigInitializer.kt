// Stand-in for Firebase Remote Config's settings task (not served): applies the settings to the
// config when run on its executor.
package app.initializers

import app.config.RemoteConfigLog
import app.settings.ConfigSettings
import java.util.concurrent.Callable

class ConfigInitializer(
    val kind: Int,
    private val config: RemoteConfigLog,
    private val settings: ConfigSettings,
) : Callable<Void?> {
    override fun call(): Void? {
        config.settings = settings
        return null
    }
}
