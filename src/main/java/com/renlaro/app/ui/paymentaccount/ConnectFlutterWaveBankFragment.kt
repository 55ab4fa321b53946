/*
 * Shows a form for adding a Flutterwave bank payout account. The user picks a country, a bank and,
 * for some countries, a branch from bottom drop-down pickers. Each choice is passed to a
 * BankSelectionHandler built with this fragment, and the form later reads the choice from the
 * public selection fields. Bank and branch lists and loading states arrive through observers on
 * two activity-scoped view models. Each of those observers hands its value to a
 * FragmentUpdateLambda. On submit, the form checks the required fields, including extra fields
 * that depend on the country code. It then sends a PaymentAccountRequest through the view model
 * and reacts to the result, error and loading values that come back.
 */
package com.renlaro.app.ui.paymentaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.base.FragmentBindingProperty
import app.dialog.BottomDropDownFragment
import app.paymentaccount.ui.BankAccountFragmentBase
import app.paymentaccount.ui.BankSelectionHandler
import app.paymentaccount.ui.FragmentUpdateLambda
import app.payout.BankCountries
import app.payout.BankCountry
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.PaymentAccountRequest
import com.renlaro.app.core.data.model.response.BankBranchInfo
import com.renlaro.app.core.data.model.response.BankInfo
import com.renlaro.app.core.data.model.response.PaymentAccountMetadata
import com.renlaro.app.databinding.FragmentConnectFlutterwaveBankBinding
import com.renlaro.app.viewmodel.TransactionViewModel
import extensions.inputText
class ConnectFlutterWaveBankFragment : BankAccountFragmentBase(), View.OnClickListener {

    private val binding by FragmentBindingProperty(FragmentConnectFlutterwaveBankBinding::class.java, this)

    /**
     * Passing requireActivity() as the owner scopes this view model to the activity, so its bank
     * and branch data outlives the fragment's view.
     */
    val transactionViewModel by viewModels<TransactionViewModel>({ requireActivity() })
    val paymentAccountViewModel by activityViewModels<PaymentAccountViewModel>()

    /**
     * The selections start null, and submit treats a null country or bank as a missing required
     * field.
     */
    var selectedCountry: BankCountry? = null
    var selectedBank: BankInfo? = null
    var selectedBranch: BankBranchInfo? = null

    var branches = arrayListOf<BankBranchInfo>()
    var banks = arrayListOf<BankInfo>()

    /**
     * This maps a metadata key to the views it controls. It is lateinit and assigned in
     * onViewCreated, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var keyBindingViews: ArrayList<Pair<String, Array<out View>>>

    /**
     * Empty text becomes null, so optional metadata is sent as null rather than "". For example, a
     * blank beneficiary name gives beneficiary_name = null.
     */
    private fun TextInputEditText.getTextOrNull(): String? =
        text.takeIf { !it.isNullOrEmpty() }?.toString()

    /**
     * The inflater and container are unused, because the view comes from the binding property.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /** The form's binding, for its pickers' and observers' handlers. */
    fun getBinding2() = binding

    /**
     * Inside these calls, the private updateLoadingState extension below runs, which shows or
     * hides binding.progressbar. This holds only if PaymentAccountViewModel declares no member
     * with the same signature, since a member would win.
     */
    fun showBtLoading() = paymentAccountViewModel.updateLoadingState(true)

    fun hideBtLoading() = paymentAccountViewModel.updateLoadingState(false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment is the click listener for both the main layout and the included metadata
        // layout. onClick tells the views apart by identity.
        binding.setClickListener(this)
        binding.bankExtraMetadata.setClickListener(this)

        keyBindingViews = arrayListOf(
            "beneficiary_name" to arrayOf(
                binding.bankExtraMetadata.tvBeneficiaryName,
                binding.bankExtraMetadata.telBeneficiaryName
            ),
            "destination_branch_code" to arrayOf(
                binding.bankExtraMetadata.tvDestinationBranchCode,
                binding.bankExtraMetadata.telDestinationBranchCode
            ),
            "zar_meta" to arrayOf(binding.bankExtraMetadata.layoutZARMetadata)
        )
        // All three keys' views are hidden at start: 2 + 2 + 1 = 5 views after flatMap.
        val listOfVisibilityFields = keyBindingViews.flatMap { it.second.asList() }
        listOfVisibilityFields.forEach { it.isVisible = false }

        paymentAccountViewModel.apply {
            // Each emission builds a new FragmentUpdateLambda from this fragment and a fixed
            // integer, then invokes it with the emitted value.
            connected.observe(viewLifecycleOwner) { FragmentUpdateLambda(this@ConnectFlutterWaveBankFragment, 1)(it) }
            loading.observe(viewLifecycleOwner) { FragmentUpdateLambda(this@ConnectFlutterWaveBankFragment, 0)(it) }
            // This resolves like updateLoadingState: the private extension applies unless the view
            // model declares its own member with that name.
            error.observe(viewLifecycleOwner) { updateErrorState(it) }
            // A true result leaves the form the way back does (Navigation, whose stack it was
            // popped from, is not in the build): ConnectPaymentActivity shows step 1 again, the
            // standalone host closes; false leaves the form open for another try.
            result.observe(viewLifecycleOwner) { submitted ->
                if (submitted) requireActivity().onBackPressed()
            }
        }

        transactionViewModel.apply {
            loading.observe(viewLifecycleOwner) { FragmentUpdateLambda(this@ConnectFlutterWaveBankFragment, 4)(it) }
            countryBanks.observe(viewLifecycleOwner) { FragmentUpdateLambda(this@ConnectFlutterWaveBankFragment, 5)(it) }
            bankBranches.observe(viewLifecycleOwner) { FragmentUpdateLambda(this@ConnectFlutterWaveBankFragment, 6)(it) }
        }
    }

    override fun onClick(v: View) {
        when {
            // The current text preselects the picker's entry. The callback acts only when
            // selectedInfo.isDropDown is true. indexOf returns -1 if the chosen value is not among
            // countryNames.
            v == binding.etCountry -> {
                val countryNames = BankCountries.bankCountryNames
                BottomDropDownFragment.newInstance(countryNames, binding.etCountry.inputText()) { selectedInfo ->
                    val isDropDown = selectedInfo.isDropDown
                    if (isDropDown) {
                        BankSelectionHandler(this, 1)(selectedInfo.value, countryNames.indexOf(selectedInfo.value))
                    }
                }.show(requireActivity().supportFragmentManager, BottomDropDownFragment::class.java.simpleName)
            }

            v == binding.etBankName -> {
                // This is built from the current banks list each time. While that list is empty, a
                // tap on the bank field opens nothing.
                val bankNames = ArrayList(banks.map { it.name })
                if (bankNames.isNotEmpty()) {
                    BottomDropDownFragment.newInstance(bankNames, binding.etBankName.text.toString()) { selectedInfo ->
                        val isDropDown = selectedInfo.isDropDown
                        if (isDropDown) {
                            BankSelectionHandler(this, 0)(selectedInfo.value, bankNames.indexOf(selectedInfo.value))
                        }
                    }.show(requireActivity().supportFragmentManager, BottomDropDownFragment::class.java.simpleName)
                }
            }

            // Old errors are cleared first so marks from an earlier attempt do not linger. Every
            // check then runs, so all missing fields are marked in one pass instead of stopping at
            // the first.
            v == binding.btnSubmit -> {
                clearErrors()
                var isFormComplete = true

                if (selectedCountry == null) {
                    binding.telCountry.setErrorMessage(getString(R.string.required))
                    isFormComplete = false
                }

                if (selectedBank == null) {
                    binding.telBankName.setErrorMessage(getString(R.string.required))
                    isFormComplete = false
                }

                if (binding.etBankAccount.text.isNullOrEmpty()) {
                    binding.bankAccountInputLayout.setErrorMessage(getString(R.string.required))
                    isFormComplete = false
                }

                // Extra checks depend on the country code. A null country falls to else -> true,
                // but isFormComplete is already false in that case.
                val isMetadataValid = when (selectedCountry?.countryCode) {
                    "ZA" -> {
                        // South Africa needs six filled fields, and each empty one is marked.
                        val summaryFields = arrayOf(
                            binding.bankExtraMetadata.etBeneficiaryName to
                                    binding.bankExtraMetadata.telBeneficiaryName,
                            binding.bankExtraMetadata.etFirstName to
                                    binding.bankExtraMetadata.telFirstName,
                            binding.bankExtraMetadata.etLastName to
                                    binding.bankExtraMetadata.telLastName,
                            binding.bankExtraMetadata.etEmail to
                                    binding.bankExtraMetadata.telEmail,
                            binding.bankExtraMetadata.etMobile to
                                    binding.bankExtraMetadata.telMobile,
                            binding.bankExtraMetadata.etRecipientAddress to
                                    binding.bankExtraMetadata.telRecipientAddress
                        )
                        // Every empty field gets marked, not only the first one
                        var isValid = true
                        for (pair in summaryFields) {
                            if (pair.first.text.isNullOrEmpty()) {
                                pair.second.setErrorMessage(getString(R.string.required))
                                isValid = false
                            }
                        }
                        isValid
                    }

                    "KE" -> {
                        // Kenya needs only the beneficiary name.
                        val isValid = !binding.bankExtraMetadata.etBeneficiaryName.text.isNullOrEmpty()
                        if (!isValid) {
                            binding.bankExtraMetadata.telBeneficiaryName.setErrorMessage(
                                getString(
                                    R.string.required
                                )
                            )
                        }
                        isValid
                    }

                    "GH", "TZ", "UG" -> {
                        var isValid = !binding.bankExtraMetadata.etBeneficiaryName.text.isNullOrEmpty()
                        if (!isValid) {
                            binding.bankExtraMetadata.telBeneficiaryName.setErrorMessage(
                                getString(
                                    R.string.required
                                )
                            )
                        }

                        // A branch is required only when the country has destination branch codes
                        // and a branch list is loaded. For example, TZ with branch codes but an
                        // empty branches list passes without a branch and sends
                        // destination_branch_code = null.
                        if (selectedCountry?.hasDestinationBranchCode() == true) {
                            if (branches.isNotEmpty() && selectedBranch == null) {
                                binding.bankExtraMetadata.telDestinationBranchCode.setErrorMessage(
                                    getString(
                                        R.string.required
                                    )
                                )
                                isValid = false
                            }
                        }

                        isValid
                    }

                    else -> true
                }

                // The request is sent only when both the common fields and the country-specific
                // metadata passed.
                if (isFormComplete && isMetadataValid) {
                    val accountNumber = binding.etBankAccount.text.toString()
                    val bankName = selectedBank?.name.orEmpty()
                    val bankCode = selectedBank?.code.orEmpty()
                    // Only the country's first currency is sent. A null currencies list gives "".
                    val bankCurrency = selectedCountry?.currencies?.get(0).orEmpty()
                    val accountCountryCode = selectedCountry?.countryCode.orEmpty()

                    // These are read for every country, not just the one that needs them, and
                    // empty ones become null through getTextOrNull.
                    val beneficiaryName = binding.bankExtraMetadata.etBeneficiaryName.getTextOrNull()
                    val destinationBranchCode = selectedBranch?.branchCode
                    val zarFirstName = binding.bankExtraMetadata.etFirstName.getTextOrNull()
                    val zarLastName = binding.bankExtraMetadata.etLastName.getTextOrNull()
                    val zarEmail = binding.bankExtraMetadata.etEmail.getTextOrNull()
                    val zarMobile = binding.bankExtraMetadata.etMobile.getTextOrNull()
                    val zarAddress = binding.bankExtraMetadata.etRecipientAddress.getTextOrNull()

                    val bankAccountMetadata = PaymentAccountMetadata(
                        account_number = accountNumber,
                        bank_name = bankName,
                        bank_code = bankCode,
                        bank_currency = bankCurrency,
                        account_country_code = accountCountryCode,
                        beneficiary_name = beneficiaryName,
                        destination_branch_code = destinationBranchCode,
                        zar_first_name = zarFirstName,
                        zar_last_name = zarLastName,
                        zar_email = zarEmail,
                        zar_mobile = zarMobile,
                        zar_address = zarAddress
                    )

                    // The provider and account type are fixed strings for this form.
                    val body =
                        PaymentAccountRequest("Flutterwave", "Bank", bankAccountMetadata)
                    // The outcome is not returned here. It comes back through the result, error
                    // and loading observers registered in onViewCreated.
                    paymentAccountViewModel.addAccount(body)
                }
            }

            // The branch picker follows the bank picker's pattern. It opens only when branches is
            // non-empty, and the chosen index comes from indexOf on the names.
            v == binding.bankExtraMetadata.etDestinationBranchCode -> {
                val branchNames = ArrayList(branches.map { it.branchName })
                if (branchNames.isNotEmpty()) {
                    BottomDropDownFragment.newInstance(
                        branchNames,
                        binding.bankExtraMetadata.etDestinationBranchCode.text.toString()
                    ) { selectedInfo ->
                        val isDropDown = selectedInfo.isDropDown
                        if (isDropDown) {
                            BankSelectionHandler(this, 2)(selectedInfo.value, branchNames.indexOf(selectedInfo.value))
                        }
                    }.show(requireActivity().supportFragmentManager, BottomDropDownFragment::class.java.simpleName)
                }
            }
        }
    }

    /**
     * This stores the passed list by reference, so later changes to that list show up in the bank
     * picker.
     */
    private fun PaymentAccountViewModel.updateBanks(banks: ArrayList<BankInfo>) {
        this@ConnectFlutterWaveBankFragment.banks = banks
    }

    private fun PaymentAccountViewModel.updateErrorState(error: String?) {
        // Null or empty messages show nothing. Any other message shows a short toast.
        if (!error.isNullOrEmpty()) Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
    }

    private fun PaymentAccountViewModel.updateLoadingState(isLoading: Boolean) {
        binding.progressbar.isVisible = isLoading
    }

    // Shows the message without an error icon; a null message hides the error
    private fun TextInputLayout.setErrorMessage(message: String?) {
        error = message
        errorIconDrawable = null
        // Disabling the error for a null message removes the error line instead of showing an
        // empty one.
        isErrorEnabled = message != null
    }

    /**
     * This covers every layout that submit validation can mark, so each attempt starts from a
     * clean form.
     */
    fun clearErrors() {
        arrayOf(
            binding.telCountry,
            binding.telBankName,
            binding.bankAccountInputLayout,
            binding.bankExtraMetadata.telBeneficiaryName,
            binding.bankExtraMetadata.telDestinationBranchCode,
            binding.bankExtraMetadata.telFirstName,
            binding.bankExtraMetadata.telLastName,
            binding.bankExtraMetadata.telEmail,
            binding.bankExtraMetadata.telMobile,
            binding.bankExtraMetadata.telRecipientAddress
        ).map { it.setErrorMessage(null) }
    }
}
