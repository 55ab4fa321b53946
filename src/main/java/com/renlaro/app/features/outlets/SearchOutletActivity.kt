package com.renlaro.app.features.outlets

import Dc.A_2
import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ViewBindingProperty
import app.callbacks.ObserverWrapper
import app.loadstate.ChatPreamble
import media.picker.MediaPicker
import app.ui.NavigationHelper
import com.renlaro.app.core.data.model.response.Outlet
import com.renlaro.app.features.outlets.databinding.ActivityOutletSearchBinding
import com.renlaro.app.features.outlets.manageshops.ManageOutletsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import outlets.OutletAdapter
import router.MainScopeRouter
import search.QueryTextListener
import ui.multistate.c_2

@AndroidEntryPoint
internal class SearchOutletActivity : AppCompatActivity() {

    @Inject
    lateinit var mainDispatcher: A_2

    private val binding: ActivityOutletSearchBinding by ViewBindingProperty(ActivityOutletSearchBinding::class.java, this)


    private val viewModel: SearchOutletViewModel by viewModels()
    private val manageViewModelDelegate: ManageOutletsViewModel by viewModels()
    /**
     * In search mode the adapter only records the tapped outlet in selectedOutlet and starts
     * nothing.
     */
    private val outletAdapterDelegate: OutletAdapter = OutletAdapter(isSearch = true) { outlet ->
        selectedOutlet = outlet
    }
    private val lazyUserSettings by lazy { MainScopeRouter() }


    private var mediaPicker: MediaPicker? = null
    private var selectedOutlet: Outlet? = null

    /**
     * Registered at construction, as the result API requires before the activity is started.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only an OK result refreshes the list; a cancelled result leaves the current data shown.
        if (it.resultCode == Activity.RESULT_OK) {
            outletAdapterDelegate.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // A null drawable skips the tint and leaves the toolbar's default collapse icon.
        ContextCompat.getDrawable(this, R.drawable.ic_export)?.apply {
            setTint(ContextCompat.getColor(this@SearchOutletActivity, android.R.color.black))
        }?.let {
            binding.toolbar.collapseIcon = it
        }
        supportActionBar?.apply {

            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        // The retry button lives in the empty-state view; if that view or button is absent the
        // listener is silently skipped.
        binding.outletsMsv.b(c_2.EMPTY)?.findViewById<Button?>(R.id.btnLoadMore)?.setOnClickListener {
            outletAdapterDelegate.refresh()
        }

        lifecycle.addObserver(lazyUserSettings)

        mediaPicker = MediaPicker(this)
        binding.outletsRv.apply {

            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SearchOutletActivity)
            adapter = outletAdapterDelegate.E(ChatPreamble(true))
        }


        NavigationHelper.setStatusBarColor(this, android.R.color.white, true)

        lifecycleScope.launch {
            // collectLatest drops an unfinished submit when a newer PagingData arrives.
            viewModel.pagedOutlets.collectLatest { outletAdapterDelegate.submitData(it) }
        }
        lifecycleScope.launch {
            outletAdapterDelegate.loadStateFlow.collectLatest {
                // The list is hidden during a full refresh only, so appended pages load without
                // hiding rows already shown.
                binding.outletsRv.isVisible = it.refresh !is LoadState.Loading
            }
        }

        viewModel.loading.observe(this) {
            ObserverWrapper(this, true).safeHandle(it)
        }
        viewModel.error.observe(this) {
            SearchOutletResultHandler(
                this,
                binding.root
            ).safeHandle(it)
        }
        viewModel.outlets.observe(this) {
            ObserverWrapper(this).safeHandle(it)
        }
        viewModel.repositoryEvent.observe(this) {
            MainSearchResultHandler(this, true).safeHandle(it)
        }
        viewModel.requestStream.observe(this) {
            MainOutletResultHandler(this, true).safeHandle(it)
        }

        manageViewModelDelegate.loading.observe(this) {

            RegisterResultHandler(
                this,
                binding.root,
                supportFragmentManager
            ).safeHandle(it)
        }
        manageViewModelDelegate.error.observe(this) {
            ManageOutletsResultHandler(
                this,
                binding.root
            ).safeHandle(it)

        }
        manageViewModelDelegate.survey.observe(this) {
            MainOutletResultHandler(this).safeHandle(it)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_search, menu)

        (menu.findItem(R.id.actionSearch).actionView as? SearchView)?.apply {
            queryHint = getString(R.string.text_shop_hint)
            // Starts collapsed, so the search field opens only when the action is tapped.
            isIconified = true
            setOnQueryTextListener(
                QueryTextListener(lifecycle, mainDispatcher) { query ->
                    viewModel.request = viewModel.request.copy(outletName = query)
                    // refresh() invalidates the source, and the view model's pager factory then
                    // reads the updated request.
                    outletAdapterDelegate.refresh()
                }
            )
        }

        // Returning true shows the menu even when the action view is not a SearchView.
        return true
    }
}
