package app.personal

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.base.FragmentBindingProperty
import app.dialog.BottomDropDownFragment
import app.payment.setup.BaseFragment
import com.renlaro.app.databinding.FragmentAddPersonalDetailBinding
import com.renlaro.app.ui.personal.PersonalViewModel
import com.renlaro.app.ui.personal.UserProfileViewModel
import com.renlaro.app.viewmodel.DropDownViewModel
import preferences.AppPreferences
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.localization.CurrencyFormatter

/**
 * The wizard's first page: name, date of birth, gender, children, religion, marital and
 * occupational status, work. ProfileLoader fills it from the stored user; Save sends the changed
 * user to the server, and a saved user (or Skip) moves the wizard on.
 */
class AddPersonalDetailFragment : BaseFragment(), View.OnClickListener {

    /**
     * The layout binding comes from FragmentBindingProperty, and every listener and field below
     * goes through it.
     */
    val binding: FragmentAddPersonalDetailBinding by FragmentBindingProperty(FragmentAddPersonalDetailBinding::class.java, this)

    val viewModel: UserProfileViewModel by viewModels()
    /**
     * Kept as the Lazy itself, so the activity-shared model is created only when its value is
     * first read.
     */
    val dropDownViewModel: Lazy<DropDownViewModel> = activityViewModels()
    private val personalViewModel: PersonalViewModel by activityViewModels()

    /** The stored option names (English) and the names shown, index-aligned per list. */
    val religionNames = ArrayList<String>()
    val religionOptions = ArrayList<String>()
    val maritalStatusNames = ArrayList<String>()
    val maritalStatusOptions = ArrayList<String>()
    val occupationalStatusNames = ArrayList<String>()
    val occupationalStatusOptions = ArrayList<String>()

    /** The chosen religion's option id (the drop-down's pick, or the stored user's). */
    var religionId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        listOf(binding.etDate, binding.etReligion, binding.etMarital, binding.etOccupational,
            binding.etDisplayCurrency, binding.btnSubmit, binding.btnSkip).forEach { it.setOnClickListener(this) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The activity stores the options before it sets the pager's adapter, so they are here.
        AppPreferences.getProfileOptions()?.let { options ->
            options.religion.forEach { religionNames.add(it.name) }
            options.maritalStatus.forEach { maritalStatusNames.add(it.name) }
            options.occupationalStatus.forEach { occupationalStatusNames.add(it.name) }
        }
        // The shown lists start as copies of the names, index for index; translateToEnglish
        // depends on that alignment.
        religionOptions.addAll(religionNames)
        maritalStatusOptions.addAll(maritalStatusNames)
        occupationalStatusOptions.addAll(occupationalStatusNames)
        ProfileLoader(this).load()

        viewModel.loading.observe(viewLifecycleOwner) { if (it) showLoading() else hideLoading() }
        viewModel.statusEvent.observe(viewLifecycleOwner) { hostActivity?.showTranslated(it.first) }
        // A saved user moves the wizard to the next page.
        viewModel.profileState.observe(viewLifecycleOwner) { personalViewModel.requestSurvey() }
    }

    override fun onClick(v: View) {
        when (v) {
            binding.etDate -> pickDate()
            // The updater's kind picks the field: 0 religion, 1 marital, 3 occupational, 2
            // currency.
            binding.etReligion -> pick(religionOptions, binding.etReligion.text, ProfileTextUpdater(this, 0))
            binding.etMarital -> pick(maritalStatusOptions, binding.etMarital.text, ProfileTextUpdater(this, 1))
            binding.etOccupational -> pick(occupationalStatusOptions, binding.etOccupational.text, ProfileTextUpdater(this, 3))
            binding.etDisplayCurrency -> pick(CurrencyFormatter.currencyCodes, binding.etDisplayCurrency.text, ProfileTextUpdater(this, 2))
            binding.btnSubmit -> save()
            binding.btnSkip -> personalViewModel.requestSurvey()
        }
    }

    private fun pick(options: List<String>, selected: CharSequence, onPick: (String, Int) -> Unit) {
        BottomDropDownFragment().apply {
            items = options.toMutableList()
            this.selected = selected.toString()
            callback = { label, index -> onPick(label, index) }
        }.show(childFragmentManager, BottomDropDownFragment::class.java.simpleName)
    }

    /** Opens on the shown date (else 18 years ago) and shows the pick as "dd MMM, yyyy". */
    private fun pickDate() {
        val calendar = Calendar.getInstance()
        // A blank or unparseable date also opens the picker 18 years before today.
        parseShownDate()?.let { calendar.time = it } ?: calendar.add(Calendar.YEAR, -18)
        DatePickerDialog(requireContext(), { _, year, month, day ->
            calendar.set(year, month, day)
            binding.etDate.text = SHOWN.format(calendar.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Blank or unparseable text gives null. Locale.US keeps month names English, so text written
     * by the picker parses back on any device.
     */
    private fun parseShownDate() = try {
        binding.etDate.text.toString().takeIf { it.isNotBlank() }?.let { SHOWN.parse(it) }
    } catch (e: ParseException) {
        null
    }

    /** The stored user with this page's fields; names are required. */
    private fun save() {
        // Without a stored user, Save does nothing and shows nothing.
        val user = AppPreferences.getUser() ?: return
        val first = binding.editFirst.text.toString().trim()
        val last = binding.profileLastNameInput.text.toString().trim()
        if (first.isEmpty()) {
            binding.editFirst.error = getString(com.renlaro.app.R.string.required)
            return
        }
        // The last name is checked only once the first is filled, so one error shows at a time.
        if (last.isEmpty()) {
            binding.profileLastNameInput.error = getString(com.renlaro.app.R.string.required)
            return
        }
        user.firstName = first
        user.lastName = last
        // "05 Mar, 2024" is stored as "2024-03-05"; with no readable date the stored dob stays.
        parseShownDate()?.let { user.dob = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) }
        when {
            // With neither button checked, the stored gender (and, below, the children answer)
            // stays.
            binding.radioF.isChecked -> user.gender = "female"
            binding.radioM.isChecked -> user.gender = "male"
        }
        when {
            binding.radioYes.isChecked -> user.haveChildren = "yes"
            binding.radioNo.isChecked -> user.haveChildren = "no"
        }
        religionId?.let { user.religionId = it.toString() }
        // Shown labels go back to the stored (English) names.
        translateToEnglish(maritalStatusNames, maritalStatusOptions, binding.etMarital.text.toString())
            .takeIf { it.isNotEmpty() }?.let { user.maritalStatus = it }
        // An unmatched label gives "", which leaves the stored value as it was.
        translateToEnglish(occupationalStatusNames, occupationalStatusOptions, binding.etOccupational.text.toString())
            .takeIf { it.isNotEmpty() }?.let { user.occupationalStatus = it }
        binding.etDisplayCurrency.text.toString().takeIf { it.isNotEmpty() }?.let { user.displayCurrency = it }
        // Unlike the fields above, work and job detail are always overwritten, even with empty
        // text.
        user.workAt = binding.etWork.text.toString()
        user.otherDetail = binding.editJobDetail.text.toString()
        viewModel.saveProfile(user)
    }

    /** Labels are shown with a capital first letter, so the lookup ignores case. */
    private fun translateToEnglish(names: List<String>, shown: List<String>, label: String): String {
        val index = shown.indexOfFirst { it.equals(label, ignoreCase = true) }
        // The bounds check covers a shown list longer than the names.
        return if (index >= 0 && index < names.size) names[index] else ""
    }

    private companion object {
        val SHOWN = SimpleDateFormat("dd MMM, yyyy", Locale.US)
    }
}
