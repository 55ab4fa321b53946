/*
 * Reacts to picks from the bank, country and branch lists of the connect-bank fragment by writing
 * the choice back into the fragment's fields and the form. The fragment holds the shared state
 * (selected country, bank and branch, and the banks and branches lists), and the pick order
 * matters: a new country clears the bank and branch, and a new bank clears the branch. A country
 * pick also shows or hides the extra metadata views, prefills them from the cached user profile,
 * and asks the view model for that country's banks. Picking a bank asks the view model for its
 * branches.
 */
package app.paymentaccount.ui

import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveBankFragment
import app.payout.BankCountries
import preferences.AppPreferences

/**
 * Selection callbacks of [ConnectFlutterWaveBankFragment], taking the selected
 * text and its position.
 *
 * Switch index mapping:
 *   0 → bank name selected   : (bankName, position) → loadBranches
 *   1 → country selected     : (countryName, position) → loadBanks + reset
 *   2 → branch selected      : (branchName, position) → set text
 */
class BankSelectionHandler(
    private val fragment: ConnectFlutterWaveBankFragment,
    private val switchIndex: Int,
) : (Any?, Any?) -> Any {
    /**
     * The casts throw ClassCastException unless the name is a String and the position an Int;
     * position is only type-checked and never used.
     */
    override fun invoke(name: Any?, position: Any?): Any {
        name as String
        position as Int
        val binding = fragment.getBinding2()

        return when (switchIndex) {
            // ─────────────────────────────────────────────────────────────────
            // Bank name selected
            // ─────────────────────────────────────────────────────────────────
            0 -> {
                // Matches by exact name and takes the first hit; an unknown name leaves
                // selectedBank null.
                val selected = fragment.banks.firstOrNull { it.name == name }
                fragment.selectedBank = selected
                binding.etBankName.setText(name)
                // Branches belong to the previous bank, so the branch choice, its field and its
                // list are reset before any new branch load.
                fragment.selectedBranch = null
                binding.bankExtraMetadata.etDestinationBranchCode.setText("")
                fragment.branches = ArrayList()
                // With no matching bank the reset still happens, but no branch request is made.
                val bankId = fragment.selectedBank ?: return Unit
                fragment.transactionViewModel.loadBranches(bankId.id.toString())
                Unit
            }
            // ─────────────────────────────────────────────────────────────────
            // Country selected
            // ─────────────────────────────────────────────────────────────────
            1 -> {
                // This is an identity check (===), so the early return only happens when the
                // picked String is the same instance as the current country's name; then nothing
                // is reset.
                if (name === fragment.selectedCountry?.countryName) return Unit
                val chosen = BankCountries.bankCountries
                    .firstOrNull { it.countryName == name }
                fragment.selectedCountry = chosen
                binding.etCountry.setText(name)
                // For an unknown country the text is shown, but the lists and fields are not reset
                // and no banks are loaded.
                val country = fragment.selectedCountry ?: return Unit
                fragment.banks = ArrayList()
                fragment.branches = ArrayList()
                fragment.selectedBank = null
                fragment.selectedBranch = null
                // Clear all bank-related fields on the root binding
                binding.etBankName.setText("")
                // Shows the first currency of the country's list as the default.
                binding.etCurrency.setText(fragment.selectedCountry?.currencies?.get(0))
                binding.etBankAccount.setText("")
                // Clear all extra metadata fields
                binding.bankExtraMetadata.etBeneficiaryName.setText("")
                binding.bankExtraMetadata.etDestinationBranchCode.setText("")
                binding.bankExtraMetadata.etFirstName.setText("")
                binding.bankExtraMetadata.etLastName.setText("")
                binding.bankExtraMetadata.etEmail.setText("")
                binding.bankExtraMetadata.etMobile.setText("")
                binding.bankExtraMetadata.etRecipientAddress.setText("")
                fragment.clearErrors()
                // Show/hide optional extra-metadata fields
                val metadataFields = fragment.selectedCountry?.extraMetadata
                    ?: emptyList()
                // keyBindingViews pairs a metadata key with its views; the keys listed in the
                // country's extraMetadata go to first and all others to second. For example,
                // extraMetadata ["zar_meta"] makes only that pair's views visible.
                val split = fragment.keyBindingViews
                    .partition { metadataFields.contains(it.first) }
                val visibleViews = ArrayList<View>()
                for (field in split.first) {
                    visibleViews.addAll(field.second.filterNotNull())
                }
                // 0 is View.VISIBLE; null views in a pair were dropped above.
                for (v in visibleViews) v.setVisibility(0)
                // Prefill visible fields from the cached user profile
                val hasBeneficiary = split.first.firstOrNull { it.first == "beneficiary_name" }
                val hasZarMeta     = split.first.firstOrNull { it.first == "zar_meta" }
                // A missing "USER" entry gives a null string, and Gson returns null for it, so no
                // prefill happens.
                val user: User? = try {
                    Gson().fromJson(
                        AppPreferences.preferences.getString("USER", null),
                        User::class.java,
                    )
                } catch (t: JsonSyntaxException) {
                    // A malformed cached profile is deleted so later reads do not hit the same
                    // parse error.
                    AppPreferences.preferences.edit().remove("USER").apply()
                    null
                }
                if (user != null) {
                    if (hasBeneficiary != null) {
                        binding.bankExtraMetadata.etBeneficiaryName.setText(user.getFullName())
                    }
                    if (hasZarMeta != null) {
                        binding.bankExtraMetadata.etFirstName.setText(user.firstName)
                        binding.bankExtraMetadata.etLastName.setText(user.lastName)
                        // A null mobile number is shown as an empty field.
                        binding.bankExtraMetadata.etMobile.setText(user.mobileNumber ?: "")
                        binding.bankExtraMetadata.etEmail.setText(user.email)
                    }
                }
                val hiddenViews = ArrayList<View>()
                for (field in split.second) {
                    hiddenViews.addAll(field.second.filterNotNull())
                }
                // 8 is View.GONE, so hidden views also take up no layout space.
                for (v in hiddenViews) v.setVisibility(8)
                // The branch code group stays hidden until a branch list arrives for the newly
                // picked bank.
                binding.bankExtraMetadata.groupDestinationBranchCode.setVisibility(8)
                // Load banks for the newly selected country
                fragment.transactionViewModel.loadBanks(country.countryCode)
                Unit
            }
            // ─────────────────────────────────────────────────────────────────
            // Branch selected
            // ─────────────────────────────────────────────────────────────────
            else -> {
                // Branches are matched by exact name; no match leaves selectedBranch null while
                // the field still shows the name.
                val selected = fragment.branches.firstOrNull { it.branchName == name }
                fragment.selectedBranch = selected
                binding.bankExtraMetadata.etDestinationBranchCode.setText(name)
                Unit
            }
        }
    }
}
