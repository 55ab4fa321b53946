// Stand-in for the factory of the Firebase Remote Config client (not served): every client works
// on the app's one config.
package app.platform

import android.content.Context
import app.config.RemoteConfigLog

object ConfigClientFactory {
    @JvmStatic
    fun create(context: Context) = ConfigClient(RemoteConfigLog.getInstance())
}
