package app.payment.setup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutines.fetchProfile
import kotlinx.coroutines.launch
import com.renlaro.app.databinding.FragmentBankBinding
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveBankFragment
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveMobileFragment
import com.renlaro.app.ui.paymentaccount.PaymentAccountViewModel
import com.renlaro.app.ui.personal.PersonalViewModel
import com.renlaro.app.viewmodel.AuthViewModel
import app.paymentaccount.ui.ConnectPaymentAccountFragment
import app.base.FragmentBindingProperty
import app.events.AppEventBus
import app.ui.BaseLoadingFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * Hosts the payment-account setup steps in a child container and reacts to connect events, either
 * requesting a survey or finishing the activity when setup is skipped or closed.
 */
class BankAccountFragment : InjectedFragmentBase(),
    View.OnClickListener {

    @Inject
    lateinit var appEventBus: AppEventBus

    private val binding by FragmentBindingProperty(FragmentBankBinding::class.java, this)

    /**
     * Scoped to the activity so the profile and account state are shared with other fragments of
     * the same activity.
     */
    private val authViewModel: AuthViewModel by createViewModelLazy(
        AuthViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )
    private val paymentAccountViewModel: PaymentAccountViewModel by createViewModelLazy(
        PaymentAccountViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )
    private val personalViewModel: PersonalViewModel by createViewModelLazy(
        PersonalViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    private var skipAllowed = true

    var currentStepIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime rather than its view's, so events still
        // arrive while the view is torn down; must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Defaults to true when the argument is absent; onCreateView requires arguments to be set.
        skipAllowed = requireArguments().getBoolean(ARG_SKIP_ALLOWED, true)
        binding.clickListener = this
        binding.isSkipAllowed = skipAllowed

        // Events that are not strings reach onMessageEvent as null and match no branch.
        appEventBus.events
            .onEach { event -> onMessageEvent(event as? String) }
            .launchIn(lifecycleScope)

        // Every view creation resets to step 1, dropping any step-2 screen shown before.
        replaceStepFragment(ConnectPaymentAccountFragment(), 1)

        // An account connected on a step-2 form, and the profile holding it fetched again: back
        // to step 1, which shows it connected.
        paymentAccountViewModel.submitted.observe(viewLifecycleOwner) { ResultHandler(this, 0)(Unit) }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View) {
        when (v) {
            binding.btnSkip -> skipSetup()
        }
    }

    /**
     * Reached both from the greenrobot bus and from appEventBus, so one event posted on both runs
     * twice.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String?) {

        when (event) {
            "connectPayPalAccount" -> startActivity(
                Intent(
                    "com.renlaro.app.actions.OPEN_PAYPAL_LOGIN"
                ).setPackage(requireContext().packageName)
            )
            "connectFlutterwaveBank" -> {
                replaceStepFragment(ConnectFlutterWaveBankFragment(), 2)
            }
            "connectFlutterwaveMobile" -> {
                replaceStepFragment(ConnectFlutterWaveMobileFragment(), 2)
            }
            "connectStripeSuccess",
            "connectFlutterwaveBankSuccess" -> {
                // Refreshes the profile so observers see the newly connected account.
                authViewModel.viewModelScope.launch { authViewModel.fetchProfile() }
            }
            "closeConnectPaymentScreen" -> {
                skipSetup()
            }
        }
    }


    /** Step 1 again, read from the refreshed profile. */
    fun onEventReceived() = replaceStepFragment(ConnectPaymentAccountFragment(), 1)

    /**
     * When skipping is allowed a survey is requested; otherwise the whole host activity closes.
     */
    private fun skipSetup() {
        when (skipAllowed) {
            true -> {
                personalViewModel.requestSurvey()
            }
            false -> {
                activity?.finish()
            }
        }
    }


    /**
     * The step index is recorded after commit, which is asynchronous, so it can change before the
     * fragment is shown.
     */
    fun replaceStepFragment(fragment: BaseLoadingFragment, stepIndex: Int) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(binding.connectPaymentFragment.id, fragment)
        transaction.commit()

        currentStepIndex = stepIndex
    }


    companion object {
        private const val ARG_SKIP_ALLOWED = "bank.SKIP_ALLOWED"

    }

}
