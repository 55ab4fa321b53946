/*
 * Lets the user search outlets by name and start a claim from the results. A query typed in the
 * toolbar's search view is stored in the search view model's request, and then the results adapter
 * is refreshed. LiveData events from the search view model and the manage-outlets view model each
 * go to a SearchOutletCallback of a fixed kind, together with this activity. The list is hidden
 * while a refresh loads, and it is refreshed again by the empty page's reload button or when a
 * launched screen returns RESULT_OK.
 */
package com.renlaro.app.features.outlets

import app.callbacks.BaseInjectingActivity

import kotlinx.coroutines.CoroutineDispatcher
import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import viewbinding.ViewBindingProperty
import app.paging.PagingLoadStateAdapter
import media.picker.MediaPicker
import navigation.NavigationHelper
import com.renlaro.app.core.data.model.response.Outlet
import com.renlaro.app.features.outlets.databinding.ActivityOutletSearchBinding
import com.renlaro.app.features.outlets.manageshops.ManageOutletsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import outlets.ObserveModelStateJob
import outlets.OutletAdapter
import outlets.SearchOutletCallback
import app.translation.createTranslator
import search.QueryTextListener
import com.kennyc.view.MultiStateView.ViewState
import outlets.RepeatOnResumedJob
import outlets.SearchOutletClickListener

@AndroidEntryPoint
class SearchOutletActivity : BaseInjectingActivity(3) {

    /**
     * Filled by Hilt injection and read only when the options menu is built, where it goes to the
     * query listener along with the lifecycle.
     */
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    val binding: ActivityOutletSearchBinding by ViewBindingProperty(ActivityOutletSearchBinding::class.java, this)


    val viewModel: SearchOutletViewModel by viewModels()
    /**
     * A second view model for this activity; its error events use the same message kind as the
     * search model's, while its loading uses a kind of its own.
     */
    val manageViewModelDelegate: ManageOutletsViewModel by viewModels()
    /**
     * In search mode a row's claim button records the outlet in selectedOutlet and opens the claim
     * dialog (SearchOutletCallback's last kind).
     */
    val outletAdapterDelegate: OutletAdapter = OutletAdapter(showClaimButton = true, clickListener = SearchOutletCallback(this, 9))
    /** The results' adapter as StateViewObserver (kind 1) reads it. */
    val adapter get() = outletAdapterDelegate
    /** The same adapter under the name outletSearch (ObserveModelStateJob's collector) reads. */
    val outletAdapter get() = outletAdapterDelegate
    /**
     * Created on first access, which is the addObserver call in onCreate, so it follows this
     * activity's lifecycle from then on.
     */
    val translator by lazy { createTranslator() }


    var mediaPicker: MediaPicker? = null
    var selectedOutlet: Outlet? = null

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires; only RESULT_OK refreshes the list, and a cancel leaves it unchanged.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            outletAdapterDelegate.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // When the drawable cannot be loaded, the null skips the let and the toolbar keeps its
        // default collapse icon.
        ContextCompat.getDrawable(this, R.drawable.ic_export)?.apply {
            setTint(ContextCompat.getColor(this@SearchOutletActivity, android.R.color.black))
        }?.let {
            binding.toolbar.collapseIcon = it
        }
        supportActionBar?.apply {

            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        // The ?. chain leaves the button without a listener if the EMPTY page or the button is
        // missing from the layout.
        binding.outletsMsv.getView(ViewState.EMPTY)?.findViewById<Button?>(R.id.btnLoadMore)?.setOnClickListener {
            outletAdapterDelegate.refresh()
        }
        // A shop that is not listed is added through the add-a-shop gig.
        binding.outletsMsv.getView(ViewState.EMPTY)?.findViewById<Button?>(R.id.btnAddShop)
            ?.setOnClickListener(SearchOutletClickListener(this, 0))

        lifecycle.addObserver(translator)

        mediaPicker = MediaPicker(this)
        binding.outletsRv.apply {

            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SearchOutletActivity)
            // withLoadStateFooter adds a PagingLoadStateAdapter row after the results, driven by
            // the adapter's append load state.
            adapter = outletAdapterDelegate.withLoadStateFooter(PagingLoadStateAdapter(true))
        }


        NavigationHelper.setStatusBarColor(this, android.R.color.white, true)

        lifecycleScope.launch { ObserveModelStateJob(this@SearchOutletActivity).run() }
        lifecycleScope.launch {
            // collectLatest drops a stale update when a newer state arrives; a Loading refresh
            // hides the list, and a later NotLoading or Error shows it again.
            outletAdapterDelegate.loadStateFlow.collectLatest {
                binding.outletsRv.isVisible = it.refresh !is LoadState.Loading
            }
        }
        // While resumed, the state view shows the results, or its EMPTY page when none match
        // (StateViewObserver kind 1).
        lifecycleScope.launch { RepeatOnResumedJob(this@SearchOutletActivity).run() }

        // The handlers are SearchOutletCallback's kinds: 1 loading, 2 a message, 4 claim with the
        // uploaded photo, 3 the picker (take photo), 5 reload after a claim, 6 loading, 0 the gig.
        viewModel.loading.observe(this) {
            SearchOutletCallback(this, 1).invoke(it)
        }
        viewModel.error.observe(this) {
            SearchOutletCallback(this, 2).invoke(it)
        }
        viewModel.outlets.observe(this) {
            SearchOutletCallback(this, 4).invoke(it)
        }
        viewModel.repositoryEvent.observe(this) {
            SearchOutletCallback(this, 3).invoke(it)
        }
        viewModel.requestStream.observe(this) {
            SearchOutletCallback(this, 5).invoke(it)
        }

        manageViewModelDelegate.loading.observe(this) {

            SearchOutletCallback(this, 6).invoke(it)
        }
        manageViewModelDelegate.error.observe(this) {
            SearchOutletCallback(this, 2).invoke(it)

        }
        manageViewModelDelegate.survey.observe(this) {
            SearchOutletCallback(this, 0).invoke(it)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_search, menu)

        (menu.findItem(R.id.actionSearch).actionView as? SearchView)?.apply {
            queryHint = getString(R.string.text_shop_hint)
            isIconified = true
            setOnQueryTextListener(
                QueryTextListener(lifecycle, mainDispatcher) { query ->
                    viewModel.request = viewModel.request.copy(outletName = query)
                    outletAdapterDelegate.refresh()
                }
            )
        }

        return true
    }

}
