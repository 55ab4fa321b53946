package app.gig.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.adapters.GigAdapter
import app.base.FragmentBindingProperty
import app.core.ChatComponentImpl
import app.events.AppEventBus
import app.events.GigEvent
import app.localization.Resource
import app.ui2.HostActivity
import com.google.mlkit.nl.translate.Translator
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.databinding.FragmentActiveGigsBinding
import com.renlaro.app.ui.task.GigTaskViewModel
import com.renlaro.app.viewmodel.GigViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * The gigs tab's active page: the server's gigs (demographic first), translated, under pull to
 * refresh. A row opens the gig's detail; a demographic gig's start button checks the user may
 * take it and then opens its survey.
 */
class GigFragment : Fragment(), GeneratedComponentManager<Any> {

    // Hilt's runtime by hand (the app's Hilt fragment bases stay out of the build): the
    // fragment's component comes from the activity's, and its view models from Hilt's factory.
    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Stops a re-attach from fetching the bus again.
     */
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** The app-wide event bus, whose refresh events reload the list. */
    @Inject
    lateinit var appEventBus: AppEventBus

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // What the Hilt base would inject, once: the singleton event bus.
        if (!injected) {
            injected = true
            // The fragment component is made before the application's component is read.
            generatedComponent()
            // The application has to implement GeneratedComponentManager, or this cast throws.
            val app = context.applicationContext as GeneratedComponentManager<*>
            appEventBus = (app.generatedComponent() as ChatComponentImpl).sixthProvider.get() as AppEventBus
        }
    }

    val binding by FragmentBindingProperty(FragmentActiveGigsBinding::class.java, this)

    val gigViewModel: GigViewModel by viewModels()

    val gigTaskViewModel: GigTaskViewModel by viewModels()

    /** The translator the gigs pass through on their way to the list. */
    val gigState: Translator by lazy { GigDefaultProvider() as Translator }

    val appContext: Context get() = requireContext().applicationContext

    /**
     * Lazy, so the adapter and its two handlers are built once and outlive view recreation.
     */
    internal val gigAdapter by lazy { GigAdapter(GigEventHandler(this, 8), GigEventHandler(this, 9)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.homeTasksRv.adapter = gigAdapter
        // A pull to refresh goes through the same handler as the other actions, with no item.
        binding.homeTaskSwipeRefreshLayout.setOnRefreshListener { GigEventHandler(this, 0)(null) }
        // The translator follows the fragment's lifecycle, not the view's. Adding the same
        // observer again after view recreation is ignored.
        lifecycle.addObserver(gigState)

        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { GigDataLoader(this@GigFragment)(this) }
        scope.launch { GigLifecycleCollector(this@GigFragment)(this) }
        scope.launch {
            // The bus carries any type; only gig events reach this list.
            appEventBus.events.filterIsInstance<GigEvent>().collect { GigEventConsumer(this@GigFragment)(it) }
        }

        val owner = viewLifecycleOwner
        gigTaskViewModel.loading.observe(owner) { GigEventHandler(this, 2)(it) }
        // A gig the user is not ready for opens its detail, whose start leads to the checklist.
        gigTaskViewModel.event.observe(owner) {
            if (it is Resource<*>) {
                // Cleared before handling. The null it posts fails the Resource check, so the
                // event does not fire again when the view comes back.
                gigTaskViewModel.event.value = null
                GigEventHandler(this, 9)(it.data)
            }
        }
        // Only an explicit false acts here; a passed check does nothing.
        gigTaskViewModel.compliance.observe(owner) { if (it.first == false) GigEventHandler(this, 5)(it.second) }
        // Assumes a non-empty list, because first() throws on an empty one.
        gigTaskViewModel.gigs.observe(owner) { GigEventHandler(this, 4)(it.first()) }
    }

    /**
     * Shows no dialog when the host is any activity other than HostActivity.
     */
    fun showProgress() {
        (activity as? HostActivity)?.showDialog()
    }

    fun hideProgress() {
        (activity as? HostActivity)?.dismissDialog()
    }

    /** A demographic gig is answered on the personal info screen. */
    fun openDemographicSurvey(gig: Gig) {
        // setPackage keeps the implicit action inside this app.
        startActivity(
            Intent("com.renlaro.app.actions.OPEN_PERSONAL_INFO")
                .setPackage(requireContext().packageName)
                .putExtras(bundleOf("com.renlaro.app.extras.SURVEY" to gig))
        )
    }

    /** Opens the gig's own screen by its type. */
    fun showGig(gig: Gig) {
        GigEventHandler(this, 7)(gig)
    }
}
