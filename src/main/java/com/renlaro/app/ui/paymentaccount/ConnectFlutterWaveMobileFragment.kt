/*
 * Collects a mobile-money payout account (country, operator, beneficiary name, phone number) and
 * submits it through the activity-scoped PaymentAccountViewModel. onViewCreated limits the country
 * picker to mobile-money countries and preselects one from the stored user's phone code, or else
 * the first listed country. updateCountryDetails then resets the form for that country and sets
 * selectedCountry and selectedNetwork. onClick reads those two fields, either to open the operator
 * drop-down or to validate the form and launch the submission. Loading, connected and error
 * results come back through observers tied to the view's lifecycle.
 */
package com.renlaro.app.ui.paymentaccount

import app.ui.CompoundLambda
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import preferences.AppPreferences
import com.google.android.material.textfield.TextInputLayout
import api.ApiClient
import com.google.gson.JsonSyntaxException
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.PaymentAccountRequest
import com.renlaro.app.core.data.model.response.PaymentAccountMetadata
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.databinding.FragmentConnectFlutterwaveMobileBinding
import app.dialog.BottomDropDownFragment
import app.base.FragmentBindingProperty
import kotlinx.coroutines.launch
import country.CountryDataRepository
import app.payout.MobileMoney
import app.payout.MobileMoneyCountries
import app.payment2.MobileMoneyOperator
import app.paymentaccount.ui.FlutterWaveObserver
import app.paymentaccount.ui.MobileFragmentListener
import app.paymentaccount.ui.MobileMoneyFragmentBase
import paymentsupport.SubmitAccountCoroutine

class ConnectFlutterWaveMobileFragment : MobileMoneyFragmentBase(), View.OnClickListener {

    val binding by FragmentBindingProperty(FragmentConnectFlutterwaveMobileBinding::class.java, this)

    /**
     * Scoped to the host activity, so the instance outlives this fragment's view and is shared
     * with anything else in that activity.
     */
    val viewModel: PaymentAccountViewModel by activityViewModels()

    /**
     * The mobile-money entry whose country code equals the picker's name code, or null when none
     * matches; submission rejects the phone number while it is null.
     */
    private var selectedCountry: MobileMoney? = null

    /**
     * Reset to the country's first operator on every country change; submit requires it to be
     * non-null.
     */
    var selectedNetwork: MobileMoneyOperator? = null

    /**
     * Registered as a field initializer because activity-result registration must happen before
     * the fragment is started.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MobileFragmentListener(this)
    )

    // ------------------------------------------------------------------------------
    // Fragment
    // ------------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setClickListener(this)
        binding.ccp.setCustomDialogTextProvider(CountryDataRepository)
        // Set country options
        val countries = MobileMoneyCountries.mobileMoneyCountryNames
        // The picker takes a comma-separated list of name codes, e.g. ["ke", "ug"] becomes
        // "ke,ug", so only those countries can be picked.
        binding.ccp.setCustomMasterCountries(countries.joinToString(","))
        // Try to select country using user information
        val user = try {
            // A missing "USER" entry yields null; corrupt JSON removes the entry so later reads
            // stop failing on it.
            ApiClient.gson.fromJson(AppPreferences.preferences.getString("USER", null), User::class.java)
        } catch (e: JsonSyntaxException) {
            AppPreferences.preferences.edit().remove("USER").apply()
            null
        }
        // Both the profile number and code must be present; substring(1) drops the leading
        // character, e.g. "+256" becomes "256", which is matched against each phone code's string
        // form; no match falls back to the first country.
        val countryCode: Int? = if (!user?.mobileNumber.isNullOrEmpty() &&
            !user?.countryCode.isNullOrEmpty()) {
            MobileMoneyCountries.phoneCodes.firstOrNull {
                user?.countryCode?.substring(1) == it.toString()
            }
        } else null
        if (countryCode != null) {
            binding.ccp.setCountryForPhoneCode(countryCode)
        } else binding.ccp.setCountryForNameCode(countries[0])
        // Called directly for the initial country; the listener below is attached afterwards and
        // handles only later changes.
        updateCountryDetails()
        binding.ccp.setOnCountryChangeListener { updateCountryDetails() }
        // P0.p_2's kind 14 (a merged lambda not in the first commit; its body is inferred): once
        // laid out, the phone number field takes the focus.
        binding.etPhoneNumber.post { binding.etPhoneNumber.requestFocus() }
        // Setup observers
        viewModel.loading.observe(viewLifecycleOwner, Observer(FlutterWaveObserver(this, 0)))
        // All three observers are bound to viewLifecycleOwner, so they are removed when the view
        // is destroyed rather than when the fragment is.
        viewModel.connected.observe(viewLifecycleOwner, Observer(FlutterWaveObserver(this, 1)))
        viewModel.error.observe(viewLifecycleOwner, Observer(FlutterWaveObserver(this, 2)))
    }

    // ------------------------------------------------------------------------------
    // View.OnClickListener implementation
    // ------------------------------------------------------------------------------

    override fun onClick(view: View?) {
        // Views are matched by identity against the binding; clicks on any other view do nothing.
        when (view) {
            binding.etMobileNetwork -> {
                // Open network picker
                selectedCountry?.let {
                    // Only runs when a country is selected; the drop-down lists operator names and
                    // preselects the text currently in the network field.
                    val items = it.mobileMoneyOperators.map { operator ->
                        operator.name
                    }
                    val selectedOption = binding.etMobileNetwork.text.toString()
                    // CompoundLambda kind 3 (the first commit names it VideoPickedCallback here):
                    // the picked operator of the country.
                    val callback = CompoundLambda(3, it, this)
                    val dropDown = BottomDropDownFragment()
                    dropDown.items = items.toMutableList()
                    dropDown.showClear = true
                    dropDown.selected = selectedOption
                    dropDown.callback = callback
                    dropDown.show(
                        requireActivity().supportFragmentManager,
                        BottomDropDownFragment::class.java.simpleName
                    )
                }
            }
            // All three checks run without short-circuiting, so every invalid field shows its own
            // error before anything is submitted.
            binding.btnSubmit -> {
                // Clear errors
                clearErrors()
                // Check if all required data was entered
                val networkValid = if (selectedNetwork == null) {
                    binding.telMobileNetwork.showError(getString(R.string.error_field_required))
                    false
                } else true
                val nameValid = if (binding.etBeneficiaryName.text.isNullOrEmpty()) {
                    binding.telBeneficiaryName.showError(getString(R.string.error_field_required))
                    false
                } else true
                val phoneValid = if (binding.etPhoneNumber.text.isNullOrEmpty()) {
                    binding.telPhoneNumber.showError(getString(R.string.error_field_required))
                    false
                } else if (selectedCountry == null) {
                    binding.telPhoneNumber.showError(getString(R.string.error_invalid_mobile_number))
                    false
                } else {
                    // The picker's name code is the region libphonenumber parses against; a parse
                    // failure counts as an invalid number.
                    val countryCode = binding.ccp.selectedCountryNameCode
                    val nationalNumber = binding.etPhoneNumber.text.toString().trim()
                    val isValidMobileForNetwork = try {
                        val phoneNumber = PhoneNumberUtil.getInstance().parse(nationalNumber, countryCode)
                        PhoneNumberUtil.getInstance().isValidNumber(phoneNumber)
                    } catch (e: NumberParseException) {
                        false
                    }
                    if (!isValidMobileForNetwork) {
                        binding.telPhoneNumber.showError(getString(R.string.error_phone_invalid))
                        false
                    } else true
                }
                // Submit the account
                if (phoneValid && networkValid && nameValid) {
                    // The prefix is shown as "+254   ". Dropping the '+' and trimming the padding
                    // gives "254", so the number is sent as "254" followed by the national number,
                    // with no plus sign.
                    val phoneCode = binding.telPhoneNumber.prefixText?.let {
                        // With no prefix, phoneCode is "" and only the national number is sent.
                        it.subSequence(1, it.length).toString()
                    } ?: ""
                    val network = selectedNetwork?.code ?: ""
                    // For example, prefix "254" and typed "0712345678" in KE parse to the national
                    // significant number "712345678", sending "254712345678"; this parse repeats
                    // the one validation just accepted.
                    val phoneNumber = phoneCode.trim() + PhoneNumberUtil.getInstance().getNationalSignificantNumber(
                        PhoneNumberUtil.getInstance().parse(
                            binding.etPhoneNumber.text.toString().trim(),
                            binding.ccp.selectedCountryNameCode
                        )
                    )
                    // Currency and country code come from the mobile-money entry, not from the
                    // picker.
                    val currency = selectedCountry?.currency
                    val countryCode = selectedCountry?.countryCode
                    val beneficiaryName = binding.etBeneficiaryName.text.toString()
                    val paymentAccountMetadata = PaymentAccountMetadata(phoneNumber, null,
                        network, currency, countryCode, beneficiaryName, null, null, null,
                        null, null, null)
                    val request = PaymentAccountRequest("Flutterwave", "Mobile", paymentAccountMetadata)
                    // Launched in the view model's scope on its default dispatcher, so the
                    // submission continues if this fragment's view goes away.
                    viewModel.viewModelScope.launch(
                        viewModel.defaultDispatcher,
                        block = SubmitAccountCoroutine(viewModel, request, null)
                    )
                }
            }
        }
    }

    /**
     * Rebuilds the form for the picked country: the prefix is "+", the phone code and three spaces
     * of padding, which the submit path trims off.
     */
    fun updateCountryDetails() {// Update phone number country code
        binding.telPhoneNumber.prefixText = String.format(
            "+" + binding.ccp.selectedCountryCode + "   "
        )
        // Get country payout information
        val countryCode = binding.ccp.selectedCountryNameCode
        selectedCountry = MobileMoneyCountries.mobileMoneyCountries.firstOrNull {
            it.countryCode == countryCode
        }
        // With exactly one operator the network row is hidden because there is nothing to choose;
        // with none, or no matching country, the row stays visible and selectedNetwork is null.
        selectedNetwork = selectedCountry?.mobileMoneyOperators?.firstOrNull()
        binding.etMobileNetwork.text = selectedNetwork?.name
        if (selectedCountry?.mobileMoneyOperators?.size == 1) {
            binding.tvMobileNetwork.visibility = View.GONE
            binding.telMobileNetwork.visibility = View.GONE
        } else {
            binding.tvMobileNetwork.visibility = View.VISIBLE
            binding.telMobileNetwork.visibility = View.VISIBLE
        }
        binding.etCurrency.text = selectedCountry?.currency
        // Name and phone are wiped on every country change, so typed values do not carry over.
        binding.etBeneficiaryName.text = ""
        binding.etPhoneNumber.text = ""
        // If the phone entered in profile is in the selected country, copy the entered value
        // as a sane default.
        binding.telPhoneNumber.prefixText?.let {
            val prefixText = it.trim()
            // "+254   " trims to "+254", so this matches only a profile code stored with its plus
            // sign.
            if (prefixText == AppPreferences.getUser()?.countryCode?.trim()) {
                binding.etPhoneNumber.text = AppPreferences.getUser()?.mobileNumber ?: ""
            }
        }
        var user: User? = null
        try {
            // The beneficiary name is refilled from the stored user; corrupt JSON removes the
            // entry, as in onViewCreated.
            user = ApiClient.gson.fromJson(AppPreferences.preferences.getString("USER", null), User::class.java)
        } catch (e: JsonSyntaxException) {
            AppPreferences.preferences.edit().remove("USER").apply()
        }
        if (user != null) {
            binding.etBeneficiaryName.text = user.getFullName()
        }
        // Clear errors
        clearErrors()
    }

    /**
     * Resets text, icon and the enabled flag on all three layouts, so no error space stays
     * reserved.
     */
    private fun clearErrors() {
        listOf(binding.telBeneficiaryName, binding.telPhoneNumber, binding.telMobileNetwork).forEach {
            it.error = null
            it.errorIconDrawable = null
            it.isErrorEnabled = false
        }
    }

    // Shows the message on the layout without an error icon
    private fun TextInputLayout.showError(message: String?) {
        error = message
        errorIconDrawable = null
        // A null message disables the error area instead of leaving it empty.
        isErrorEnabled = message != null
    }

}
