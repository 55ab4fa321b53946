/*
 * Shows a paged vertical list of directed outlets for the survey held in the activity's saved
 * state, and lets the user open directions or the outlet screen from a row. Once the view exists,
 * the list gets the adapter with a load-state footer, and the survey is copied into the paging
 * view model. Two coroutines on the view lifecycle then feed paging data and load state into the
 * adapter. Location update events from the activity-scoped view model make the adapter reload.
 */
package app.nearby

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.FragmentBindingProperty
import app.common.CrashLogger
import model.IdentifiedItem
import app.navigation.OutletsNavigation
import app.paging.PagingLoadStateAdapter
import com.renlaro.app.androidcomponents.UpdateLocationViewModel
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.features.outlets.databinding.FragmentDirectedOutletsListBinding
import com.renlaro.app.features.outlets.directed.DirectedOutletPagingViewModel
import com.renlaro.app.features.outlets.directed.DirectedOutletViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Fragment displays directed outlet in the survey
 *
 */

@AndroidEntryPoint
class DirectedOutletsFragment : HiltFragmentBase(0) {

    val binding by FragmentBindingProperty(FragmentDirectedOutletsListBinding::class.java, this)

    /**
     * Activity-scoped, so its savedStateHandle is where onViewCreated reads the survey extra.
     */
    private val outletViewModel: DirectedOutletViewModel by activityViewModels()

    /**
     * Fragment-scoped; holds the gig that onViewCreated sets and startOutletActivity reads.
     */
    private val directedOutletPagingViewModel: DirectedOutletPagingViewModel by viewModels()

    private val updateLocationViewModel: UpdateLocationViewModel by activityViewModels()

    /**
     * Created on first access, so one adapter instance backs the list, the load-state footer,
     * location refreshes and the adapter getter; both row callbacks are method references into
     * this fragment.
     */
    private val outletAdapter by lazy {
        NearbyVerticalOutletAdapter(::openDirectionActivity, ::startOutletActivity, CrashLogger.getInstance().let { it.getDouble() })
    }

    /** The list's adapter as StateViewObserver (kind 2) reads it. */
    val adapter get() = outletAdapter

    /** The paging view model as CollectPagingFlowCoroutine reads it. */
    internal val pagingViewModel get() = directedOutletPagingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    )= binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) = binding.directedOutletRv.apply {
        setHasFixedSize(true)
        adapter = outletAdapter.withLoadStateFooter(PagingLoadStateAdapter(true))
    }.run {
        // With no survey in saved state, neither collector starts and only a warning is logged,
        // but location refreshes are still observed below.
        outletViewModel.savedStateHandle.get<Gig?>("com.renlaro.app.extras.SURVEY")
            ?.let {
                // Set before either collector is launched, so anything they read from the view
                // model already sees this survey.
                directedOutletPagingViewModel.gig =it
                viewLifecycleOwner.lifecycleScope.launch { CollectPagingFlowCoroutine(this@DirectedOutletsFragment)(this) }
                viewLifecycleOwner.lifecycleScope.launch {
                    // Load state is collected only while the view is resumed and restarts on each
                    // resume, whereas the paging collector above runs for the whole view
                    // lifecycle.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        CollectLoadStateCoroutine(this@DirectedOutletsFragment)(this)
                    }
                }
            } ?: Timber.w("Survey is null")
        // Observed with the view's lifecycle owner, so the observer is removed when the view is
        // destroyed rather than the fragment.
        viewLifecycleOwner.observeLocationUpdate()
    }

    private fun LifecycleOwner.observeLocationUpdate() {
        updateLocationViewModel.updateEvent.observe(
            this
        ) {
            Timber.d("Refresh nearby outlet list")
            // Asks the paging adapter to reload its data from the first page.
            outletAdapter.refresh()
        }
    }

    private fun openDirectionActivity(item: IdentifiedItem) {
        // Destination is the item's coordinates, e.g. latitude 1.5 and longitude 103.8 give
        // destination=1.5,103.8.
        val uri = "https://www.google.com/maps/dir/?api=1&destination=${item.latitude},${item.longitude}"
        Timber.d("Open google map direction: $uri")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // Limits the view intent to activities that declare the browsable category.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        requireContext().startActivity(intent)
    }

    private fun startOutletActivity(item: IdentifiedItem) {
        val context = requireContext()
        // Uses the gig stored in onViewCreated, or whatever the view model held if the survey was
        // missing.
        val gig = directedOutletPagingViewModel.gig
        context.startActivity(
            OutletsNavigation.intentFor(
                context,
                gig ,
                outletId = item.id
            )
        )
    }
}
