/*
 * Adapts Google Maps binder callbacks to app listeners. Each public constructor pairs one listener
 * object with a kind number and the interface descriptor passed to the zzb base, and zza routes
 * each incoming transaction by that kind. For transaction code 1, zza reads any marker or
 * map-delegate binder from the parcel, calls the matching listener, writes a no-exception reply
 * and returns true. Any other code returns false. Kind 4 does more than forward: it restarts the
 * mapped-outlets fetch for the visible map region.
 */
package app.maps2

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import androidx.lifecycle.viewModelScope
import app.adapter.CallbackDispatcher
import app.coroutines.core.CoroutineBuilders
import app.map.MapController
import app.map.cluster.ClusterManager
import app.mapmodel.MapMarker
import app.outlets.FetchOutletsTask
import app.support.IGoogleMapDelegateStub
import com.google.android.gms.internal.maps.zzag
import com.google.android.gms.internal.maps.zzb
import com.google.android.gms.internal.maps.zzc
import com.renlaro.app.ui.activity.GigDetailActivity
import com.renlaro.app.ui.gig.detail.MappedOutletsViewModel

class CameraListenerStub : zzb {
    /**
     * Held as Any and cast in zza according to listenerKind, so the kind set by a constructor must
     * match the type passed with it; a mismatch throws ClassCastException on the first callback.
     */
    val listener: Any
    val listenerKind: Int

    constructor(t: CallbackDispatcher) : this(
        4,
        t,
        "com.google.android.gms.maps.internal.IOnCameraMoveListener"
    )

    constructor(clusterManager: ClusterManager) : this(
        5,
        clusterManager,
        "com.google.android.gms.maps.internal.IOnCameraIdleListener"
    )

    constructor(infoWindowClickListener: InfoWindowClickListener) : this(
        2,
        infoWindowClickListener,
        "com.google.android.gms.maps.internal.IOnInfoWindowClickListener"
    )

    constructor(infoWindowLongClickListener: InfoWindowLongClickListener) : this(
        3,
        infoWindowLongClickListener,
        "com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener"
    )

    constructor(markerClickListener: MarkerClickListener) : this(
        0,
        markerClickListener,
        "com.google.android.gms.maps.internal.IOnMarkerClickListener"
    )

    constructor(mapReadyCallback: MapReadyCallback) : this(
        1,
        mapReadyCallback,
        "com.google.android.gms.maps.internal.IOnMapReadyCallback"
    )

    /**
     * Every public constructor funnels here, and str is the binder interface descriptor handed to
     * the base class.
     */
    private constructor(i: Int, obj: Any, str: String) : super(str) {
        this.listenerKind = i
        this.listener = obj
    }

    /**
     * Returns true only when code i is 1 and a branch handled it; parcel holds the arguments,
     * parcel2 receives the reply, and i2 is not read.
     */
    override fun zza(i: Int, parcel: Parcel, parcel2: Parcel, i2: Int): Boolean {
        var z: Boolean
        when (listenerKind) {
            0 -> if (i == 1) {
                val marker: MapMarker = MapMarker(zzag.zzb(parcel.readStrongBinder()))
                zzc.zzd(parcel)
                z = (this.listener as MarkerClickListener).onMarkerClick(marker)
                parcel2.writeNoException()
                // The click result goes back to the caller as an int, 1 for true and 0 for false.
                parcel2.writeInt(if (z) 1 else 0)
                return true
            }
            1 -> if (i == 1) {
                val iGoogleMapDelegate_Interface: IGoogleMapDelegateStub?
                val readStrongBinder: IBinder? = parcel.readStrongBinder()
                // A null binder still reaches the callback, as a MapController built around a null
                // delegate, rather than ending the call early.
                if (readStrongBinder == null) {
                    iGoogleMapDelegate_Interface = null
                } else {
                    val queryLocalInterface: IInterface? =
                        readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate")
                    // An in-process object already of the stub type is reused; otherwise the
                    // remote binder is wrapped in a new IGoogleMapDelegateStub under the same
                    // descriptor.
                    iGoogleMapDelegate_Interface = if (queryLocalInterface is IGoogleMapDelegateStub) {
                        queryLocalInterface
                    } else {
                        IGoogleMapDelegateStub(
                            readStrongBinder,
                            "com.google.android.gms.maps.internal.IGoogleMapDelegate"
                        )
                    }
                }
                zzc.zzd(parcel)
                (this.listener as MapReadyCallback).onMapReady(MapController(iGoogleMapDelegate_Interface))
                parcel2.writeNoException()
                return true
            }
            2 -> if (i == 1) {
                val marker: MapMarker = MapMarker(zzag.zzb(parcel.readStrongBinder()))
                zzc.zzd(parcel)
                (this.listener as InfoWindowClickListener).onInfoWindowClick(marker)
                parcel2.writeNoException()
                return true
            }
            3 -> if (i == 1) {
                val marker: MapMarker = MapMarker(zzag.zzb(parcel.readStrongBinder()))
                zzc.zzd(parcel)
                (this.listener as InfoWindowLongClickListener).onInfoWindowLongClick(marker)
                parcel2.writeNoException()
                return true
            }
            4 -> if (i == 1) {
                // Reloads the mapped outlets of the shown gig for the new visible map region.
                val dispatcher = this.listener as CallbackDispatcher
                // The dispatcher's owner and argument are cast to the activity and the map; any
                // other types throw ClassCastException here.
                val activity = dispatcher.owner as GigDetailActivity
                val map = dispatcher.argument as MapController
                val gig = activity.gig
                val gigId: Long? = if (gig != null) gig.gigId.toLong() else null
                // Without a loaded gig no fetch starts, but the reply is still written and true is
                // returned.
                if (gigId != null) {
                    val visibleRegion = map.getProjection().getVisibleRegion()
                    val viewModel: MappedOutletsViewModel = activity.mappedOutletsViewModel
                    val longValue: Long = gigId
                    val job = viewModel.job
                    // Cancelling the previous job first means only the fetch for the latest camera
                    // position keeps running, so rapid camera moves drop earlier requests.
                    job?.cancel(null)
                    viewModel.job = CoroutineBuilders.launch(
                        viewModel.viewModelScope,
                        null,
                        null,
                        FetchOutletsTask(viewModel, longValue, visibleRegion, null),
                        3
                    )
                }
                parcel2.writeNoException()
                return true
            }
            else -> if (i == 1) {
                (this.listener as ClusterManager).updateZoom()
                parcel2.writeNoException()
                return true
            }
        }
        // Reached when the code is not 1 for the given kind; false marks the transaction as not
        // handled.
        return false
    }
}
