/*
 * Shows the bank, mobile money and PayPal payout options, marks each one as connected or not, and
 * starts the connect flow when one is tapped. Two cached preference entries drive it: the "USER"
 * JSON gives the user's payment accounts, and "location_iso_country_code" decides which options
 * stay visible. The location observer fills the country code if none is stored yet, then sets
 * mobileMoneyViewModel.liveData, which triggers the observer that hides options. A tap either
 * posts a bus event at once or, for an account already verified, only after a yes in a dialog.
 */
package app.paymentaccount.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.coroutines.DispatcherProvider
import app.paymentaccount.ui.InjectedFragmentBase
import app.accounts.isConnected
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.base.FragmentBindingProperty
import logging.CrashLogger
import app.payout.BankCountries.bankCountries
import app.payout.MobileMoneyCountries.isMobileMoneyCountry
import preferences.AppPreferences
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import api.ApiClient
import com.google.gson.JsonSyntaxException
import com.renlaro.app.R
import com.renlaro.app.androidcomponents.location.LocationViewModel
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.databinding.FragmentConnectPaymentAccountBinding
import com.renlaro.app.ui.paymentaccount.ConnectMobileMoneyViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.picker.LocationFinder
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import app.callbacks.DialogClickListener

class ConnectPaymentAccountFragment : InjectedFragmentBase(), View.OnClickListener {

    @Inject
    lateinit var defaultDispatcher: DispatcherProvider

    /**
     * Verification results are applied on this dispatcher because they change views.
     */
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    private val binding by FragmentBindingProperty(FragmentConnectPaymentAccountBinding::class.java, this)

    /**
     * Both view models come from viewModels(), so they are scoped to this fragment, and coroutines
     * in mobileMoneyViewModel's viewModelScope outlive a single view.
     */
    private val mobileMoneyViewModel: ConnectMobileMoneyViewModel by viewModels()
    private val locationViewModel: LocationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onStart() {
        super.onStart()

        // This runs on every onStart, so coming back to the screen re-reads the cache and
        // refreshes all three rows; the JSON is parsed on the injected dispatcher rather than the
        // main thread.
        lifecycleScope.launch(defaultDispatcher) {
            // Gson returns null for a missing "USER" entry; malformed JSON removes the entry, so
            // later reads stop failing on it.
            val user = try {
                ApiClient.gson.fromJson(
                    AppPreferences.preferences.getString("USER", null),
                    User::class.java,
                )
            } catch (ex: JsonSyntaxException) {
                AppPreferences.preferences.edit().remove("USER").apply()
                null
            }

            // With no user, the list is empty and all three rows show their "connect" text with
            // the circle icon.
            val paymentAccounts = user?.paymentAccounts.orEmpty()

            withContext(mainDispatcher) {
                // Bank
                isConnected("Flutterwave", "Bank", paymentAccounts).let {
                    updateVerificationState(
                        verified = it,
                        textView = binding.txtConnectBankAcc,
                        imgVerified = binding.bankVerifiedIv,
                        textVerified = R.string.verified_bank_account,
                        textNotVerified = R.string.connect_bank_account,
                    )
                }

                // Mobile Money
                isConnected("Flutterwave", "Mobile", paymentAccounts).let {
                    updateVerificationState(
                        verified = it,
                        textView = binding.txtConnectMobileMoney,
                        imgVerified = binding.mobileVerifiedIv,
                        textVerified = R.string.connected_to_mobile_money,
                        textNotVerified = R.string.connect_to_mobile_money,
                    )
                }

                // PayPal
                isConnected("PayPal", "PayPal", paymentAccounts).let {
                    updateVerificationState(
                        verified = it,
                        textView = binding.connectPaypalTv,
                        imgVerified = binding.paypalVerifiedIv,
                        textVerified = R.string.connected_to_paypal,
                        textNotVerified = R.string.connect_to_paypal,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.clickListener = this
        val isPayPalEnabled = CrashLogger.instance().isEnabled("paypal_enabled")

        // GONE rather than INVISIBLE, so the hidden PayPal button leaves no gap.
        binding.paypalBtn.setVisibility(if (isPayPalEnabled) View.VISIBLE else View.GONE)

        locationViewModel.location.observe(viewLifecycleOwner) { location ->
            Timber.d("Location lat: ${location.latitude}, long: ${location.longitude}")

            mobileMoneyViewModel.apply {
                // The lookup runs in the view model's scope, which uses the main dispatcher, so
                // setting liveData.value below happens on the main thread as LiveData requires.
                viewModelScope.launch {
                    val countryUnknown = AppPreferences.preferences.getString("location_iso_country_code", null)
                        .isNullOrEmpty()

                    // The address lookup runs only when no country code is stored; a stored code
                    // is never overwritten, and an empty result is not saved.
                    if (countryUnknown) {
                        LocationFinder.getAddress(context, location.latitude, location.longitude)
                            .takeIf { it.isNotEmpty() }
                            ?.let { AppPreferences.preferences.edit().putString("location_iso_country_code", it).apply() }
                    }

                    // The Unit value is only a signal, and the observer below rereads the country
                    // code from preferences. It is sent even when the lookup fails, so visibility
                    // is always decided after each location update.
                    liveData.value = Unit
                }
            }
        }

        with(mobileMoneyViewModel) {
            // Runs after each location update. Example: if no code has been stored yet, both
            // checks give false and both bank and mobile money are hidden.
            liveData.observe(viewLifecycleOwner) {
                val isoCountryCode = AppPreferences.preferences.getString("location_iso_country_code", null)

                // hide mobile money if country is not a mobile money country
                val isMobileMoneyCountry = if (isoCountryCode.isNullOrEmpty()) {
                    false
                } else {
                    isMobileMoneyCountry(isoCountryCode)
                }

                // Views are only hidden here and never made visible again, so once an option is
                // hidden it stays hidden while this view lives.
                if (!isMobileMoneyCountry) {
                    binding.selectMobileMoney.setVisibility(View.GONE)
                }

                // hide bank if country is not a bank country
                val bankCountry = if (isoCountryCode.isNullOrEmpty()) {
                    false
                } else {
                    // A bank country is one whose code matches an entry in bankCountries exactly.
                    bankCountries.any { it.countryCode == isoCountryCode }
                }

                if (!bankCountry) {
                    binding.selectBank.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Clicks are matched by view identity against the binding's views; any other view is ignored.
     */
    override fun onClick(view: View) {
        when (view) {
            binding.selectBank -> {
                openAccountFlow(
                    titleId = R.string.titleAlreadyVerifiedFlutterBank,
                    platformType = "Flutterwave",
                    transferType = "Bank",
                    busEvent = "connectFlutterwaveBank",
                )
            }

            binding.selectMobileMoney -> {
                openAccountFlow(
                    titleId = R.string.titleAlreadyVerifiedFlutterMobile,
                    platformType = "Flutterwave",
                    transferType = "Mobile",
                    busEvent = "connectFlutterwaveMobile",
                )
            }

            binding.paypalBtn -> {
                openAccountFlow(
                    titleId = R.string.titleAlreadyVerifiedPayPal,
                    platformType = "PayPal",
                    transferType = "PayPal",
                    busEvent = "connectPayPalAccount",
                )
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun openAccountFlow(
        @StringRes titleId: Int,
        platformType: String,
        transferType: String,
        busEvent: String,
    ) {
        // Reads the cache again at tap time, with the same handling as onStart, so the check uses
        // the current "USER" entry.
        val user = try {
            ApiClient.gson.fromJson(
                AppPreferences.preferences.getString("USER", null),
                User::class.java,
            )
        } catch (ex: JsonSyntaxException) {
            AppPreferences.preferences.edit().remove("USER").apply()
            null
        }

        val paymentAccounts = user?.paymentAccounts.orEmpty()

        // Only the first account with both matching types counts. Example: if the user has only a
        // verified Flutterwave "Mobile" account, a bank tap finds no match, gives false and posts
        // "connectFlutterwaveBank" at once.
        val isVerified = paymentAccounts
            .firstOrNull { it.platformType == platformType && it.transferType == transferType }
            ?.isVerified
            ?: false

        // An account that is already verified needs a yes before reconnecting; picking yes posts
        // the same bus event.
        if (isVerified) {
            AlertDialogBuilder(requireContext()).apply {
                setTitle(titleId)
                // A null listener for "no" just closes the dialog without posting anything.
                setNegativeButton(R.string.no, null)
                // DialogClickListener's kind 8: yes posts the event.
                setPositiveButton(R.string.yes, DialogClickListener(busEvent, 8))
            }.show()
        } else {
            // Unverified or missing accounts post the event on EventBus's default bus straight
            // away, with no dialog.
            EventBus.getDefault().post(busEvent)
        }
    }

    /**
     * Sets both the label and the icon together, so a row never shows the verified text with the
     * unverified circle.
     */
    private fun updateVerificationState(
        verified: Boolean,
        textView: MaterialTextView,
        imgVerified: ShapeableImageView,
        @StringRes textVerified: Int,
        @StringRes textNotVerified: Int,
    ) {
        if (verified) {
            textView.text = getString(textVerified)
            imgVerified.setImageResource(R.drawable.ic_check_verified_get_paid)
        } else {
            textView.text = getString(textNotVerified)
            imgVerified.setImageResource(R.drawable.ic_circle)
        }
    }
}
