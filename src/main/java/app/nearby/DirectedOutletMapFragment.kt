/*
 * Shows outlets both as a horizontally snapping paged list and as clustered markers on a Google
 * map, plus a marker for the user's position. onViewCreated requests the map asynchronously and
 * wires the list. When a Gig is in the activity view model's saved state, it also starts feeding
 * paging data into the adapter and re-clustering on every load-state change. onMapReady stores the
 * map, builds the ClusterManager and renderer, routes camera-idle, marker and info-window events
 * to the manager, then clusters what is already loaded. Because pages and the map callback can
 * arrive in either order, refreshClusters returns early until the manager exists.
 */
package app.nearby

import app.callbacks.ViewClickListener
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import app.base.FragmentBindingProperty
import app.paging.PagingLoadStateAdapter
import app.marker.CurrentLocationMarkerBinding
import model.IdentifiedItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.ClusterRenderer
import com.renlaro.app.androidcomponents.UpdateLocationViewModel
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.features.outlets.R
import com.renlaro.app.features.outlets.databinding.FragmentDirectedOutletMapBinding
import com.renlaro.app.features.outlets.directed.DirectedOutletPagingViewModel
import com.renlaro.app.features.outlets.directed.DirectedOutletViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements all four cluster listener interfaces itself; each is registered on the manager in
 * onMapReady.
 */
@AndroidEntryPoint
class DirectedOutletMapFragment : HiltFragmentBase(1), OnMapReadyCallback,
    ClusterManager.OnClusterClickListener<IdentifiedItem>,
    ClusterManager.OnClusterInfoWindowClickListener<IdentifiedItem>,
    ClusterManager.OnClusterItemClickListener<IdentifiedItem>,
    ClusterManager.OnClusterItemInfoWindowClickListener<IdentifiedItem> {

    private val binding: FragmentDirectedOutletMapBinding by FragmentBindingProperty(
        FragmentDirectedOutletMapBinding::class.java,
        this
    )

    /**
     * Scoped to the activity, so its saved state and location state outlive this fragment, unlike
     * the fragment-scoped paging view model below.
     */
    internal val directedOutletViewModel: DirectedOutletViewModel by activityViewModels()

    internal val directedOutletPagingViewModel: DirectedOutletPagingViewModel by viewModels()

    val updateLocationViewModel: UpdateLocationViewModel by activityViewModels()

    @Inject
    @ApplicationContext
    lateinit var applicationContext: Context

    /**
     * First accessed in onViewCreated, so the adapter exists before either collector or the map
     * renderer reads its snapshot.
     */
    val outletAdapter: NearbyHorizontalOutletAdapter by lazy {
        outletsMapProvider()
    }

    /**
     * Null until onMapReady; updateCurrentLocationMarker does nothing while it is null.
     */
    var googleMap : GoogleMap? = null

    var currentLocation: Location? = null

    /**
     * Assigned only in onMapReady; refreshClusters checks isInitialized, so load-state changes
     * arriving before the map are ignored.
     */
    lateinit var clusterManager: ClusterManager<IdentifiedItem>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if map_fragment is missing or not a SupportMapFragment. The map arrives
        // later through onMapReady, so nothing after this line can use it.
        val mapFragment = (childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment)
        mapFragment.getMapAsync(this)
        binding.directedOutletRv.apply {
            layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
            adapter = outletAdapter.withLoadStateFooter(PagingLoadStateAdapter(true))
        }
        LinearSnapHelper().attachToRecyclerView(binding.directedOutletRv)
        // Recentres on the last location once one is known, or asks for location access.
        binding.locationBtn.setOnClickListener(ViewClickListener(this, 2))
        directedOutletPagingViewModel.apply {
            pageSize = 50
            currentPage = 50
            // A missing entry under this key gives null, which skips all loading below.
            val gig = directedOutletViewModel.savedStateHandle.get<Gig>("com.renlaro.app.extras.SURVEY")
            gig?.let {
                this.gig = it
                // The observers and collectors are registered only when a Gig was found under the
                // saved-state key. Without one, nothing is loaded into the list or the map, and
                // only a log line is written.
                // Each location is kept, marked on the map and sent to the server (OutletsMapActions),
                // whose answer refreshes both pages' distances.
                directedOutletViewModel.state.observe(viewLifecycleOwner) { location ->
                    location?.let { onLocationUpdated(it) }
                }
                // The server has the new location: the outlets (their distances) load again, and
                // the clusters follow the reloaded list.
                updateLocationViewModel.updateEvent.observe(viewLifecycleOwner) {
                    refreshOutlets()
                }
                // collectLatest drops a pending submitData when newer PagingData arrives, and the
                // view lifecycle scope stops collection when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    pagingFlow.collectLatest { pagingData ->
                        outletAdapter.submitData(pagingData)
                    }
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    // Every load-state change (refresh, append, footer) re-reads the adapter
                    // snapshot into the clusters, so markers follow pages as they load.
                    outletAdapter.loadStateFlow.collectLatest {
                        refreshClusters()
                    }
                }
            } ?: Timber.e("Survey is null")
        }
    }

    override fun onMapReady(map: GoogleMap) {
        Timber.d("Map ready")
        googleMap = map
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(applicationContext, R.raw.map_style))
        val uiSettings = map.uiSettings
        // The UI settings delegate's transaction 3 with a false flag: the my-location button is
        // off (locationBtn recentres instead).
        uiSettings.isMyLocationButtonEnabled = false
        // Keeps the camera centre and controls 100 px from the top and 250 px from the bottom
        // edge.
        map.setPadding(0, 100, 0, 250)
        // A location known before the map was ready is drawn here; later ones come through the
        // state observer.
        val location = directedOutletViewModel.state.value
        location?.let {
            updateCurrentLocationMarker(LatLng(it.latitude,it.longitude))
        }
        val manager = ClusterManager<IdentifiedItem>(requireContext(), map)
        clusterManager = manager
        // The renderer draws any ClusterItem; these are all IdentifiedItems.
        @Suppress("UNCHECKED_CAST")
        val renderer = OutletClusterRenderer(applicationContext, googleMap!!, clusterManager as ClusterManager<ClusterItem>) { item ->
            val position = outletAdapter.snapshot().items.indexOfFirst { it.imageUrl == item }
            if (position >= 0) binding.directedOutletRv.scrollToPosition(position)
        }
        @Suppress("UNCHECKED_CAST")
        manager.setRenderer(renderer as ClusterRenderer<IdentifiedItem>)
        // Without these listeners the manager would not re-cluster on zoom or receive marker and
        // info-window clicks.
        googleMap?.let { currentMap ->
            // The map delegate's transaction 99: the cluster manager re-clusters when the camera
            // stops.
            currentMap.setOnCameraIdleListener(clusterManager)
            currentMap.setOnMarkerClickListener(clusterManager)
            currentMap.setOnInfoWindowClickListener(clusterManager)
        }
        clusterManager.setOnClusterClickListener(this)
        clusterManager.setOnClusterInfoWindowClickListener(this)
        clusterManager.setOnClusterItemClickListener(this)
        clusterManager.setOnClusterItemInfoWindowClickListener(this)

        // Clusters pages that loaded before the map was ready, since the collector's earlier calls
        // returned early.
        refreshClusters()
    }

    // Returning false keeps the default marker behaviour
    override fun onClusterClick(cluster: Cluster<IdentifiedItem>): Boolean = false

    override fun onClusterInfoWindowClick(cluster: Cluster<IdentifiedItem>) = Unit

    override fun onClusterItemClick(item: IdentifiedItem): Boolean = false

    override fun onClusterItemInfoWindowClick(item: IdentifiedItem) = Unit

    /**
     * Rebuilds from scratch rather than diffing: with 5 old items and 3 now loaded, the map ends
     * with exactly those 3. snapshot().items holds loaded items only, never placeholders.
     */
    fun refreshClusters() {
        if (!::clusterManager.isInitialized) return
        clusterManager.clearItems()
        for (item in outletAdapter.snapshot().items) {
            clusterManager.addItem(item)
        }
        clusterManager.cluster()
    }

    /**
     * The first call creates the marker and later calls only move it. The camera animates to the
     * first position only, so later updates do not pull the view away from where the user panned.
     */
    fun updateCurrentLocationMarker(latLng: LatLng) {
        googleMap?.apply {
            Timber.d("Update current location marker")
            val context = requireContext()
            val isFineEnabled = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val isCoarseEnabled = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            // The my-location layer is turned on only when both fine and coarse are granted;
            // otherwise it is left as it was.
            if (isFineEnabled && isCoarseEnabled) isMyLocationEnabled = true
            currentLocationMarker?.let { it.position = latLng } ?: run {
                currentLocationMarker = addMarker(MarkerOptions().apply {
                    position(latLng)
                    // Render the marker layout into a bitmap for the marker icon
                    val markerView = CurrentLocationMarkerBinding.inflate(LayoutInflater.from(requireContext())).root
                    // A measure spec of 0 is UNSPECIFIED, so the view takes its wrap-content size,
                    // which then sizes the bitmap.
                    markerView.measure(0, 0)
                    markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
                    val bitmap = Bitmap.createBitmap(markerView.measuredWidth, markerView.measuredHeight, Bitmap.Config.ARGB_8888)
                    markerView.draw(Canvas(bitmap))
                    icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    // Centres the icon on the position instead of the default bottom-centre
                    // anchor.
                    anchor(0.5f, 0.5f)
                })
            }
            if (!cameraInitialized) {
                animateCamera(CameraUpdateFactory.newLatLng(latLng))
                cameraInitialized = true
            }
        }
    }

    /**
     * Null until the first location arrives after the map is ready.
     */
    private var currentLocationMarker: Marker? = null


    /**
     * Set after the first camera move; nothing in this class resets it.
     */
    private var cameraInitialized = false

}
