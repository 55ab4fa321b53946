package app.payment.setup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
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
import app.delegate.FragmentViewBindingDelegate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.renlaro.app.R
import com.renlaro.app.databinding.DialogPaymentSelectionBinding
import com.renlaro.app.databinding.FragmentWalletBinding
import com.renlaro.app.databinding.ItemWalletBalanceBinding
import com.renlaro.app.ui.home.HomeViewModel
import com.renlaro.app.viewmodel.TransactionViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Shows the wallet balance as a list header above the paged transactions, and offers withdrawal
 * options from that header.
 */
class WalletFragment : BaseFragment2(), View.OnClickListener {

    lateinit var defaultDispatcher: CoroutineDispatcher
    val binding: FragmentWalletBinding by FragmentViewBindingDelegate(FragmentWalletBinding::class.java, this)
    lateinit var walletBalanceHeader: ItemWalletBalanceBinding

    private val viewModel: HomeViewModel by activityViewModels()

    private var walletBalance: Double = 0.0

    private val transactionViewModel: TransactionViewModel by viewModels()

    /**
     * Pages the wallet's transactions below the balance header.
     */
    val transactionAdapter = TransactionAdapter(TransactionAdapter.DIFF_CALLBACK)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy so display-currency events arrive
        // even while the view is being rebuilt.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        activity?.let {
            it.updateStatusBar(R.color.white_color, false)
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads transactions every time the screen returns to the foreground.
        transactionAdapter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.walletSwipe.setOnRefreshListener {
            onRefresh()
        }

        // The header is inflated against the list without attaching, so ConcatAdapter can place it
        // as the first item.
        walletBalanceHeader = ItemWalletBalanceBinding.inflate(
            layoutInflater,
            binding.rvTransaction,
            false
        )

        walletBalanceHeader.withdrawBtn.setOnClickListener(this)
        with(binding.rvTransaction) {
            layoutManager = LinearLayoutManager(context)

            // Header first, then transactions with a load-state footer; the order sets what
            // appears on screen.
            adapter = ConcatAdapter(
                HeaderAdapter(
                    binding = walletBalanceHeader
                ),
                transactionAdapter.withLoadStateFooter(
                    WalletBalanceAdapter(true)
                )
            )
        }

        lifecycleScope.launch {
            // Applies the wallet details currently held, before the observer below delivers later
            // changes.
            setupWallet(
                viewModel.walletDetails.value,
                transactionAdapter
            )
        }

        binding.walletToolbar.inflateMenu(R.menu.menu_change_currency)
        binding.walletToolbar.setOnMenuItemClickListener(this::onMenuItemClick)

        viewModel.walletDetails.observe(viewLifecycleOwner) {
            onHomeChanged(it)
        }

        transactionViewModel.loadingState.observe(viewLifecycleOwner) { state ->
            onStateChanged(state)
            }

        transactionViewModel.balance.observe(viewLifecycleOwner) { balance ->
            onBalanceChanged(balance)
            }

        transactionViewModel.transactions.observe(viewLifecycleOwner) { item ->
            onTransactionsChanged(item)
        }

        transactionViewModel.errorMessage.observe(viewLifecycleOwner) { includeSwipe ->
            onErrorChanged(includeSwipe)
            }

        // Tied to the view lifecycle so collection stops when the view is destroyed, while the
        // fragment itself may survive.
        viewLifecycleOwner.lifecycleScope.launch {
            observeTransactions(transactionViewModel)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String?) {
        // Only this event string triggers a reload; all other events, including null, are ignored.
        when (event) {
            "eventDisplayCurrencyChanged" -> {
                transactionAdapter.refresh()
            }
        }
    }


    override fun onClick(v: View?) {
        // Only the withdraw button is handled; other clicks are ignored.
        if (v == walletBalanceHeader.withdrawBtn) {
            val context = requireContext()
            // Passes the balance last stored in walletBalance with index 0.
            val onOptionSelected: (String) -> Unit = { type ->
                launchWalletAction(walletBalance.toString(), type, 0)
            }
            try {
                val openBottomSheetFragment = AppCompatDialog(context, 0)
                openBottomSheetFragment.requestWindowFeature(Window.FEATURE_NO_TITLE)
                openBottomSheetFragment.setCancelable(true)
                openBottomSheetFragment.setCanceledOnTouchOutside(true)


                val itemsBinding = DialogPaymentSelectionBinding.inflate(LayoutInflater.from(context))
                val view: View = itemsBinding.root
                openBottomSheetFragment.setContentView(view)
                openBottomSheetFragment.window
                    ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                openBottomSheetFragment.window?.attributes?.windowAnimations =
                    R.style.DialogAnimation
                itemsBinding.setTitle(context.resources.getString(R.string.str_wallet_withdrawal_provider))
                itemsBinding.txtTitle.visibility = View.VISIBLE

                // Bank is always offered; the other options are appended conditionally, so list
                // positions depend on which are enabled.
                val optionPairs = arrayListOf(
                    "Bank" to context.getString(R.string.str_wallet_bank_only)
                )

                // Mobile money is offered only when a non-empty stored country code is in the
                // supported set; a missing code counts as not allowed.
                val isAllowed = AppPreferences.preferences.getString("location_iso_country_code", null)?.takeIf {
                    it.isNotEmpty()
                }?.let { c -> MobileMoneyCountries.isMobileMoneyCountry(c) }

                if (isAllowed==true) {
                    optionPairs.add("Mobile" to context.getString(R.string.str_wallet_mobile))
                }

                // PayPal visibility is controlled by the remote config flag.
                if (FirebaseRemoteConfig.getInstance().getBoolean("paypal_enabled")) {
                    optionPairs.add("PayPal" to context.getString(R.string.str_wallet_paypal))
                }

                // Titles are built from the same list in the same order, so a clicked position
                // maps back to its option key.
                val titles = ArrayList(optionPairs.map { it.second })
                val propertiesAdapter = ArrayAdapter(
                    context,
                    R.layout.item_wallet_currency, titles
                )
                itemsBinding.lvWithdrawOptions.adapter = propertiesAdapter
                itemsBinding.lvWithdrawOptions.onItemClickListener =
                    AdapterView.OnItemClickListener { _, _, position, _ ->
                        openBottomSheetFragment.dismiss()
                        onOptionSelected(optionPairs[position].first)
                    }
                openBottomSheetFragment.window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                openBottomSheetFragment.show()
            } catch (e: Exception) {
                // Errors while building or showing the dialog are logged, and no dialog is shown.
                Timber.d(e, e.message.toString())
            }
        }
    }

    /** Starts a withdraw from the vm using the current scope */
    private fun launchWalletAction(
        amount: String,
        type: String,
        index: Int,
    ) {

        /** Runs on the default dispatcher within the fragment's lifecycle scope */
        lifecycleScope.launch(context = defaultDispatcher) {
            // Hands this fragment to the action so it can report back to the screen.
            performWalletAction(amount,type,this@WalletFragment,index)
        }
    }
}
