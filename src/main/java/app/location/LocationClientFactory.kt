package app.location

import android.location.LocationManager
import com.google.android.gms.internal.location.zzda
import pa.d_2
import y4.o_2

/**
 * Builds the lazily created location services for LocationHelper: mode 0 gives the system
 * LocationManager, any other mode the fused settings client.
 */
class LocationClientFactory(
    val owner: LocationHelper,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> (owner.result as d_2).getSystemService("location") as LocationManager
        else -> {
            val activity = owner.result as d_2
            // reads the API field, which initializes its holder class
            o_2.a
            zzda(activity)
        }
    }
}
