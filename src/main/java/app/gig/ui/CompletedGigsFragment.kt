package app.gig.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.leaderboard.StateViewObserver
import app.base.FragmentBindingProperty
import com.renlaro.app.databinding.FragmentCompletedGigsBinding
import com.renlaro.app.ui.gigs.CompletedGigsViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The gigs tab's history page: the user's answered gigs of one TASK_STATUS (its argument, which
 * CompletedGigsViewModel reads from its saved state), paged from the server under pull to refresh.
 */
class CompletedGigsFragment : Fragment(), GeneratedComponentManager<Any> {

    // Hilt's runtime by hand (the app's Hilt fragment bases stay out of the build); it has no
    // @Inject fields, so onAttach only makes the component once.
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the fragment component on attach, before onCreate, so Hilt's view model factory
        // can use it.
        generatedComponent()
    }

    val binding by FragmentBindingProperty(FragmentCompletedGigsBinding::class.java, this)

    private val viewModel: CompletedGigsViewModel by viewModels()

    /**
     * Null when the fragment was created without newInstance.
     */
    val taskStatus: String? get() = arguments?.getString(TASK_STATUS)

    /** Whether a refresh is running. */
    var isLoading = false

    /**
     * Lazy, so one adapter serves the fragment's whole life and is set on each new view.
     */
    val completedGigsAdapter by lazy { CompletedGigsAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.historyRv.adapter = completedGigsAdapter
        binding.tasksSwipeRefreshLayout.setOnRefreshListener { completedGigsAdapter.refresh() }
        // The view lifecycle's scope, so both collectors stop when the view is destroyed, not only
        // the fragment.
        val scope = viewLifecycleOwner.lifecycleScope
        // submitData suspends for as long as its generation is live, so collectLatest has to
        // cancel it when a newer PagingData arrives.
        scope.launch { viewModel.uiState.collectLatest { completedGigsAdapter.submitData(it) } }
        // StateViewObserver's mode 9: the spinner stops, and the list shows, or hides when empty.
        scope.launch { completedGigsAdapter.loadStateFlow.collect(StateViewObserver(this@CompletedGigsFragment, 9)) }
    }

    companion object {
        const val TASK_STATUS = "com.renlaro.app.extras.TASK_STATUS"

        /**
         * The status travels in the arguments so that it survives the fragment being recreated.
         */
        fun newInstance(taskStatus: String) = CompletedGigsFragment().apply {
            arguments = Bundle().apply { putString(TASK_STATUS, taskStatus) }
        }
    }
}
