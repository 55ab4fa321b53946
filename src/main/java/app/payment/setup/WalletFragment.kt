/*
 * Shows the wallet: a list that joins a balance header with paged transactions and a load-state
 * footer, plus a currency menu on the toolbar, swipe to refresh and a withdraw button. The
 * activity-wide HomeViewModel's user and the fragment's own TransactionViewModel's loading,
 * balance, withdraw and status LiveData are observed for the view's lifetime. Each change goes to
 * a TransactionUiCallback of its own kind. The paging adapter reloads on resume and on the
 * display-currency EventBus message. Withdraw opens a dialog that lists Bank, plus Mobile and
 * PayPal when allowed, and the chosen key goes on to TransactionUiCallback. onAttach must set the
 * dispatchers before launchWalletAction can run on defaultDispatcher.
 */
package app.payment.setup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import preferences.AppPreferences
import app.base.FragmentBindingProperty
import app.localization.LocaleHolder
import app.paging.PagingLoadStateAdapter
import app.config.RemoteConfigLog
import com.kennyc.view.MultiStateView
import com.renlaro.app.R
import app.payout.MobileMoneyCountries
import com.renlaro.app.databinding.DialogPaymentSelectionBinding
import com.renlaro.app.databinding.FragmentWalletBinding
import com.renlaro.app.databinding.ItemWalletBalanceBinding
import com.renlaro.app.ui.home.HomeViewModel
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.viewmodel.TransactionViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import statusbar.statusBar
import timber.log.Timber

/**
 * Registered with EventBus from onCreate to onDestroy, which lasts longer than the view, so
 * currency events can arrive while no view exists.
 */
class WalletFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var defaultDispatcher: CoroutineDispatcher
    val binding: FragmentWalletBinding by FragmentBindingProperty(FragmentWalletBinding::class.java, this)
    /**
     * Inflated in onViewCreated; onClick compares against its withdraw button.
     */
    lateinit var walletBalanceHeader: ItemWalletBalanceBinding

    /**
     * Scoped to the activity, so this user is the same instance other fragments of that activity
     * observe.
     */
    val viewModel: HomeViewModel by activityViewModels()

    var walletBalance: Double = 0.0

    val transactionViewModel: TransactionViewModel by viewModels()

    /**
     * Pages the wallet's transactions below the balance header.
     */
    val transactionAdapter = TransactionAdapter(TransactionAdapter.DIFF_CALLBACK)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice, and onCreate runs once per fragment instance.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Sets a white status bar each time the view is created, and is skipped when no activity
        // is attached.
        activity?.let {
            it.statusBar(R.color.white_color, false)
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the pages every time the screen returns to the foreground.
        transactionAdapter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.walletSwipe.setOnRefreshListener {
            onRefresh()
        }

        // The list is passed only for layout parameters with attachToParent false, because the
        // adapter below, not the inflater, adds the header to the list.
        walletBalanceHeader = ItemWalletBalanceBinding.inflate(
            layoutInflater,
            binding.rvTransaction,
            false
        )

        walletBalanceHeader.withdrawBtn.setOnClickListener(this)
        with(binding.rvTransaction) {
            layoutManager = LinearLayoutManager(context)

            // ConcatAdapter shows its adapters in order: the header first, then the transaction
            // pages with a footer that follows their load state.
            adapter = ConcatAdapter(
                HeaderAdapter(
                    binding = walletBalanceHeader
                ),
                transactionAdapter.withLoadStateFooter(
                    PagingLoadStateAdapter(true)
                )
            )
        }

        // Uses the user value held at this moment; later changes reach the screen through
        // onHomeChanged.
        lifecycleScope.launch {
            setupWallet(
                viewModel.user.value,
                transactionAdapter
            )
        }

        binding.walletToolbar.inflateMenu(R.menu.menu_change_currency)
        // The Boolean returned by onMenuItemClick tells the toolbar whether the tap was handled.
        binding.walletToolbar.setOnMenuItemClickListener(this::onMenuItemClick)

        viewModel.user.observe(viewLifecycleOwner) {
            onHomeChanged(it)
        }

        transactionViewModel.loading.observe(viewLifecycleOwner) { state ->
            onStateChanged(state)
            }

        transactionViewModel.balance.observe(viewLifecycleOwner) { balance ->
            onBalanceChanged(balance)
            }

        transactionViewModel.withdrawCompleted.observe(viewLifecycleOwner) { item ->
            onTransactionsChanged(item)
        }

        transactionViewModel.statusEvent.observe(viewLifecycleOwner) { includeSwipe ->
            onErrorChanged(includeSwipe)
            }

        // Runs in the view's lifecycle scope, so collection is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            observeTransactions(transactionViewModel)
        }
        // The list's load states: its end, the empty page and load errors (StateViewObserver 7).
        launchStateCollection()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String?) {
        // Other strings and null are ignored.
        when (event) {
            "eventDisplayCurrencyChanged" -> {
                transactionAdapter.refresh()
            }
        }
    }


    override fun onClick(v: View?) {
        // Only the header's withdraw button is handled here; any other view does nothing.
        if (v == walletBalanceHeader.withdrawBtn) {
            val context = requireContext()
            // The chosen option's key picks the payout route (TransactionUiCallback's last kind).
            val onOptionSelected: (String) -> Unit = { type ->
                TransactionUiCallback(this, 5)(type)
            }
            try {
                // A theme of 0 makes AppCompatDialog use the context's default dialog theme.
                val openBottomSheetFragment = AppCompatDialog(context, 0)
                openBottomSheetFragment.requestWindowFeature(Window.FEATURE_NO_TITLE)
                openBottomSheetFragment.setCancelable(true)
                openBottomSheetFragment.setCanceledOnTouchOutside(true)


                val itemsBinding = DialogPaymentSelectionBinding.inflate(LayoutInflater.from(context))
                val view: View = itemsBinding.root
                openBottomSheetFragment.setContentView(view)
                // Clears the window's default background so only the inflated layout is drawn.
                openBottomSheetFragment.window
                    ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                openBottomSheetFragment.window?.attributes?.windowAnimations =
                    R.style.DialogAnimation
                itemsBinding.setTitle(context.resources.getString(R.string.str_wallet_withdrawal_provider))
                itemsBinding.txtTitle.visibility = View.VISIBLE

                // Each pair holds the key passed to onOptionSelected and the label shown; Bank is
                // always listed, and always first.
                val optionPairs = arrayListOf(
                    "Bank" to context.getString(R.string.str_wallet_bank_only)
                )

                // A missing or empty country code gives null, so Mobile is left out, just as it is
                // for a country that is not listed.
                val isAllowed = AppPreferences.preferences.getString("location_iso_country_code", null)?.takeIf {
                    it.isNotEmpty()
                }?.let { c -> MobileMoneyCountries.isMobileMoneyCountry(c) }

                // Compared with true because isAllowed is a nullable Boolean.
                if (isAllowed==true) {
                    optionPairs.add("Mobile" to context.getString(R.string.str_wallet_mobile))
                }

                if (RemoteConfigLog.getInstance().getBoolean("paypal_enabled")) {
                    optionPairs.add("PayPal" to context.getString(R.string.str_wallet_paypal))
                }

                // Labels are in the same order as optionPairs, so a clicked position maps straight
                // back to its key.
                val titles = ArrayList(optionPairs.map { it.second })
                val propertiesAdapter = ArrayAdapter(
                    context,
                    R.layout.item_wallet_currency, titles
                )
                itemsBinding.lvWithdrawOptions.adapter = propertiesAdapter
                itemsBinding.lvWithdrawOptions.onItemClickListener =
                    AdapterView.OnItemClickListener { _, _, position, _ ->
                        openBottomSheetFragment.dismiss()
                        // The dialog is dismissed before the callback runs, so it is already gone
                        // whatever the chosen route opens next.
                        onOptionSelected(optionPairs[position].first)
                    }
                // Width fills the screen and height wraps the options; this is set after
                // setContentView.
                openBottomSheetFragment.window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                openBottomSheetFragment.show()
            } catch (e: Exception) {
                // Any failure while building or showing the dialog is only logged, and the tap
                // then shows nothing.
                Timber.d(e, e.message.toString())
            }
        }
    }

    /** Starts a withdraw from the vm using the current scope */
    fun launchWalletAction(
        platformType: String,
        transferType: String,
        titleRes: Int,
    ) {

        /** Runs on the default dispatcher within the fragment's lifecycle scope */
        lifecycleScope.launch(context = defaultDispatcher) {
            // The fragment is passed on so the account check and the dialogs after it have a
            // fragment to work with.
            performWalletAction(platformType,transferType,this@WalletFragment,titleRes)
        }
    }

    /** Switches back to the main thread for the dialogs; set with [defaultDispatcher] in onAttach. */
    lateinit var mainDispatcher: CoroutineDispatcher

    /** The Play in-app review manager, made on first use (ViewModelDependencyProvider's 0). */
    val lazyValue: Lazy<Any?> = lazy(ViewModelDependencyProvider(this, 0))

    /**
     * onAttach can run again after the fragment is detached and reattached; this flag makes sure
     * the dispatchers are assigned only once.
     */
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // What the merged Hilt base would inject, once: the app's background dispatcher (the one
        // the DI hands to view models) and the main one.
        if (!injected) {
            injected = true
            // Falls back to Dispatchers.Default when LocaleHolder holds no dispatcher.
            defaultDispatcher = LocaleHolder.dispatcherProvider ?: Dispatchers.Default
            mainDispatcher = Dispatchers.Main
        }
    }

    /**
     * Each swipe builds a new ReviewRequestHandler around this fragment.
     */
    private fun onRefresh() = ReviewRequestHandler(this).onRefresh()

    private fun onMenuItemClick(item: MenuItem): Boolean = ReviewRequestHandler(this).onMenuItemClick(item)

    /**
     * With no signed-in user there is no wallet to page: the state view shows empty; otherwise the
     * list (header and [adapter]'s pages) shows while the pages load.
     */
    private fun setupWallet(user: User?, adapter: TransactionAdapter) {
        // Example: with no user and no items the view shows EMPTY, while a user or any loaded item
        // gives CONTENT.
        binding.walletMsv.viewState =
            if (user == null && adapter.itemCount == 0) MultiStateView.ViewState.EMPTY else MultiStateView.ViewState.CONTENT
    }

    /** A newer profile (e.g. after a payment) may come with new transactions: the list reloads. */
    private fun onHomeChanged(user: User?) = TransactionUiCallback(this, 0)(user)

    /**
     * A null loading value counts as false.
     */
    private fun onStateChanged(loading: Boolean?) = TransactionUiCallback(this, 2)(loading == true)

    private fun onBalanceChanged(response: Any?) = TransactionUiCallback(this, 3)(response)

    private fun onTransactionsChanged(completed: Unit?) = TransactionUiCallback(this, 4)(completed)

    /**
     * Only the message part of the status pair is forwarded; its Boolean is dropped.
     */
    private fun onErrorChanged(status: Pair<String, Boolean>) = TransactionUiCallback(this, 1)(status.first)

    private fun observeTransactions(model: TransactionViewModel) = collectTransactionPages()

    /** Checks the route's account, then opens the amount dialog or the connect prompt. */
    private suspend fun performWalletAction(platformType: String, transferType: String, fragment: WalletFragment, titleRes: Int) =
        coroutineScope { CheckPaymentAccountSuspend(platformType, transferType, fragment, titleRes)(this) }
}
