package app.nearby

import B4.f_2
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.FragmentBindingProperty
import app.loading.OutletLoadStateAdapter
import app.marker.CurrentLocationMarkerBinding
import app.outlets.IdentifiedItem
import c6.n0
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.renlaro.app.androidcomponents.UpdateLocationViewModel
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.features.outlets.R
import com.renlaro.app.features.outlets.databinding.FragmentDirectedOutletMapBinding
import com.renlaro.app.features.outlets.directed.DirectedOutletPagingViewModel
import com.renlaro.app.features.outlets.directed.DirectedOutletViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ApplicationContext
import g1.M_2
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import z4.g_2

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

    private val directedOutletViewModel: DirectedOutletViewModel by activityViewModels()

    private val directedOutletPagingViewModel: DirectedOutletPagingViewModel by viewModels()

    private val updateLocationViewModel: UpdateLocationViewModel by activityViewModels()

    @Inject
    @ApplicationContext
    lateinit var applicationContext: Context

    private val outletAdapter: NearbyHorizontalOutletAdapter by lazy {
        NearbyHorizontalOutletAdapter(this)
    }

    private var googleMap : GoogleMap? = null

    private var currentLocation: Location? = null

    private lateinit var clusterManager: ClusterManager<IdentifiedItem>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mapFragment = (childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment)
        mapFragment.getMapAsync(this)
        binding.directedOutletRv.apply {
            layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
            adapter = outletAdapter.E(OutletLoadStateAdapter(true))
        }
        M_2().a(binding.directedOutletRv)
        binding.locationBtn.setOnClickListener {
            // The button does nothing until at least one location has been observed, and also
            // while the map is still null.
            currentLocation?.let { location ->
                googleMap?.h(n0.a0(LatLng(location.latitude, location.longitude)))
            }
        }
        directedOutletPagingViewModel.apply {
            pageSize = 50
            currentPage = 50
            val gig = directedOutletViewModel.savedStateHandle.get<Gig>("com.renlaro.app.extras.SURVEY")
            gig?.let {
                this.gig = it
                // The observers and collectors are registered only when a Gig was found under the
                // saved-state key. Without one, nothing is loaded into the list or the map, and
                // only a log line is written.
                directedOutletViewModel.state.observe(viewLifecycleOwner) { location ->
                    currentLocation = location
                    location?.let { updateCurrentLocationMarker(LatLng(it.latitude, it.longitude)) }
                }
                updateLocationViewModel.updateEvent.observe(viewLifecycleOwner) {
                    refreshClusters()
                }
                lifecycleScope.launch {
                    // collectLatest cancels the submission of an older page set as soon as a newer
                    // PagingData arrives.
                    pagingFlow.collectLatest { pagingData ->
                        outletAdapter.submitData(pagingData)
                    }
                }
                lifecycleScope.launch {
                    // Every load-state change, including appended pages, rebuilds the clusters, so
                    // the map keeps matching the list's loaded items.
                    outletAdapter.loadStateFlow.collectLatest {
                        refreshClusters()
                    }
                }
            } ?: Timber.c("Survey is null")
        }
    }

    override fun onMapReady(map: GoogleMap) {
        Timber.a("Map ready")
        googleMap = map
        map.K(f_2.z(applicationContext))
        val uiSettings = map.uiSettings
        uiSettings.a()
        uiSettings.b()
        // Direct binder call on the UI settings delegate: transaction 3 with a false flag
        try {
            val settingsDelegate = uiSettings.a as zza
            val parcel = settingsDelegate.zza()
            parcel.writeInt(0)
            settingsDelegate.zzc(3, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        map.setPadding(0, 100, 0, 250)
        // A location observed before the map existed did not produce a marker, because
        // updateCurrentLocationMarker does nothing while googleMap is null. It is applied here
        // once the map is set.
        val location = directedOutletViewModel.state.value
        location?.let {
            updateCurrentLocationMarker(LatLng(it.latitude,it.longitude))
        }
        val manager = ClusterManager<IdentifiedItem>(requireContext(), googleMap)
        clusterManager = manager
        val renderer = OutletClusterRenderer(applicationContext, googleMap!!, clusterManager) { item ->
            val position = outletAdapter.snapshot().items.indexOf(item)
            if (position >= 0) binding.directedOutletRv.scrollToPosition(position)
        }
        manager.setRenderer(renderer)
        googleMap?.let { currentMap ->
            // Direct binder call on the map delegate registering the cluster manager as listener
            val mapDelegate = currentMap.b as zza
            try {
                val listener = g_2(clusterManager)
                val parcel = mapDelegate.zza()
                zzc.zzg(parcel, listener)
                mapDelegate.zzc(99, parcel)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            currentMap.N(clusterManager)
            currentMap.M(clusterManager)
        }
        clusterManager.setOnClusterClickListener(this)
        clusterManager.setOnClusterInfoWindowClickListener(this)
        clusterManager.setOnClusterItemClickListener(this)
        clusterManager.setOnClusterItemInfoWindowClickListener(this)

        refreshClusters()
    }

    // Returning false keeps the default marker behaviour
    override fun onClusterClick(cluster: Cluster<IdentifiedItem>): Boolean = false

    override fun onClusterInfoWindowClick(cluster: Cluster<IdentifiedItem>) = Unit

    override fun onClusterItemClick(item: IdentifiedItem): Boolean = false

    override fun onClusterItemInfoWindowClick(item: IdentifiedItem) = Unit

    private fun refreshClusters() {
        // clusterManager is only assigned in onMapReady, but location updates and load-state
        // changes can arrive before the map is ready. Until then refreshing is skipped, and
        // onMapReady calls refreshClusters itself so nothing loaded earlier is lost.
        if (!::clusterManager.isInitialized) return
        // The clusters are rebuilt from the whole adapter snapshot each time. Clearing first keeps
        // an unchanged snapshot from adding every item twice. An empty snapshot leaves the map
        // with no cluster items.
        clusterManager.clearItems()
        for (item in outletAdapter.snapshot().items) {
            clusterManager.addItem(item)
        }
        clusterManager.cluster()
    }

    private fun updateCurrentLocationMarker(latLng: LatLng) {
        googleMap?.apply {
            Timber.a("Update current location marker")
            val context = requireContext()
            val isFineEnabled = g0.h.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val isCoarseEnabled = g0.h.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            // This call runs only when both the fine and the coarse location permission are
            // granted. If either is missing, only the custom marker is shown.
            if (isFineEnabled && isCoarseEnabled) L();
            // The marker is created on the first call only. Later calls just move it, so repeated
            // location updates never stack markers.
            currentLocationMarker?.let { it.position = latLng } ?: run {
                currentLocationMarker = addMarker(MarkerOptions().apply {
                    position(latLng)
                    // Render the marker layout into a bitmap for the marker icon
                    val markerView = CurrentLocationMarkerBinding.inflate(LayoutInflater.from(requireContext())).root
                    // Measuring with 0, 0 uses UNSPECIFIED specs, so the view takes its natural
                    // size. Layout must run before draw, or the view draws at zero size. A zero
                    // measured width or height would make createBitmap throw.
                    markerView.measure(0, 0)
                    markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
                    val bitmap = Bitmap.createBitmap(markerView.measuredWidth, markerView.measuredHeight, Bitmap.Config.ARGB_8888)
                    markerView.draw(Canvas(bitmap))
                    icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    // A 0.5, 0.5 anchor centres the icon on the coordinate instead of placing its
                    // bottom edge there.
                    anchor(0.5f, 0.5f)
                })
            }
            // The camera call runs only for the first location the map receives. Later updates
            // move only the marker, so they do not override where the user has panned.
            if (!cameraInitialized) {
                h(n0.a0(latLng))
                cameraInitialized = true
            }
        }
    }

    private var currentLocationMarker: Marker? = null


    private var cameraInitialized = false

}
