/*
 * Shows ethnicity options as chips and saves the user's choice, then moves the wizard on to the
 * survey. Chips are built from the stored profile options, with labels translated when the app
 * language is not "en", and the chip matching the stored user's first ethnicity is pre-checked. On
 * submit, the checked ids go to DemographicSurveyViewModel when the shared PersonalViewModel
 * already has a survey. Otherwise they are written into the stored user and saved through
 * UserProfileViewModel. Either save path ends in a profileState observer that calls requestSurvey;
 * skip calls it directly.
 */
package app.payment.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import preferences.AppPreferences
import app.base.FragmentBindingProperty
import app.prefs.removeKeys
import app.translation.createTranslator
import app.translation.translateText
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.databinding.ChoiceChipBinding
import com.renlaro.app.databinding.FragmentEthnicityBinding
import com.renlaro.app.ui.personal.DemographicSurveyViewModel
import com.renlaro.app.ui.personal.PersonalViewModel
import com.renlaro.app.ui.personal.UserProfileViewModel
import com.renlaro.app.viewmodel.AuthViewModel
import kotlinx.coroutines.launch

class EthnicityFragment : BaseFragment(), View.OnClickListener {
    // Binding
    private val binding by FragmentBindingProperty(FragmentEthnicityBinding::class.java, this)

    // ViewModels
    private val authViewModel: AuthViewModel by viewModels()
    private val demographicSurveyViewModel: DemographicSurveyViewModel by viewModels()
    private val userProfileViewModel: UserProfileViewModel by viewModels()
    /**
     * Scoped to the activity, so the survey state and requestSurvey are shared with the rest of
     * the wizard; the other three view models belong to this fragment alone.
     */
    private val personalViewModel: PersonalViewModel by activityViewModels()

    private val ethnicityNames = arrayListOf<String?>()
    /**
     * A var because the English path points it at ethnicityNames itself, while the translation
     * path replaces it with a new list.
     */
    private var ethnicityLabels = arrayListOf<String?>()

    /**
     * Parallel to ethnicityNames by index: populateChips reads ethnicityIds[index] for each label,
     * so both lists must keep the same length and order.
     */
    private val ethnicityIds = arrayListOf<Int?>()

    lateinit var job: kotlinx.coroutines.Job

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding.clickListener = this
        return binding.root
    }

    /**
     * Stays -1 when the stored user has no ethnicity entry.
     */
    private var selectedEthnicityId = -1

    private val translator = createTranslator()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycle.addObserver(translator)
        // Throws if no user is stored.
        val user = AppPreferences.getUser()!!
        if (user.userEthnicity.size > 0) {
            // Only the first stored ethnicity is pre-selected, even if the user has several.
            selectedEthnicityId = user.userEthnicity[0].ethnicityId
        }

        AppPreferences.getProfileOptions()?.ethnicity?.let { ethnicLs ->
            ethnicityNames.clear()
            ethnicityIds.clear()
            ethnicLs.forEachIndexed { idx, data ->
                ethnicityNames.add(data.name)
                ethnicityIds.add(data.id)
                // Once the last option has been collected, show the chips
                if ((AppPreferences.getProfileOptions()?.ethnicity?.size ?: 1) - 1 == idx) {
                    if (AppPreferences.getLanguage() == "en") {
                        // Shares the list instead of copying it, so the labels are the original
                        // names.
                        ethnicityLabels = ethnicityNames
                        populateChips()
                    } else {
                        // Translation suspends, so it runs in lifecycleScope; names are translated
                        // one at a time in order, which keeps each label at the same index as its
                        // id.
                        lifecycleScope.launch {
                            ethnicityLabels = arrayListOf()
                            ethnicityNames.forEach { ethnicityLabels.add(translateText(translator, it)) }
                            populateChips()
                        }
                    }
                }
            }
        }

        // Observe AuthViewModel
        authViewModel.statusEvent.observe(viewLifecycleOwner) { event ->
            event?.let {
                event.first.let { msg ->
                    hostActivity!!.showTranslated(msg)
                }
            }
        }

        authViewModel.loading.observe(viewLifecycleOwner) { state ->
            binding.progressHorizontal.root.isVisible = state
            binding.btnSubmit.text =
                if (state) "" else requireContext().getString(R.string.save_and_continue)
        }

        // Observe DemographicSurveyViewModel

        demographicSurveyViewModel.statusEvent.observe(viewLifecycleOwner) { event ->
            event?.let {
                event.first.let { msg ->
                    hostActivity!!.showTranslated(msg)
                }
            }
        }

        demographicSurveyViewModel.loading.observe(viewLifecycleOwner) { state ->
            binding.progressHorizontal.root.isVisible = state
        }

        // The fetched questions are handed to the shared view model, so later wizard steps can
        // read them.
        demographicSurveyViewModel.questionListState.observe(viewLifecycleOwner) { questions ->
            personalViewModel.setSurvey(questions)
        }

        demographicSurveyViewModel.profileState.observe(viewLifecycleOwner) { profile ->
            // The profile the survey flow goes on with is stored. (The profile options kept
            // under "religionPref" come only from the options request: the server's profile
            // carries none.)
            AppPreferences.saveUser(profile)

            // Survey is requested only after the user is persisted.
            personalViewModel.requestSurvey()
        }

        // Observe UserProfileViewModel
        userProfileViewModel.statusEvent.observe(viewLifecycleOwner) { event ->
            event.first.let { msg ->
                hostActivity!!.showTranslated(msg)
            }
        }

        userProfileViewModel.loading.observe(viewLifecycleOwner) { state ->
            binding.progressHorizontal.root.isVisible = state
            binding.btnSubmit.text =
                if (state) "" else getString(R.string.save_and_continue)
        }

        userProfileViewModel.profileState.observe(viewLifecycleOwner) { state ->
            personalViewModel.setUser(state as User)
            // A saved user moves the wizard on.
            personalViewModel.requestSurvey()
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.btnSubmit -> {
                val selected = getSelectedEthnicities()

                // Nothing is saved while no chip is checked.
                if (selected.isEmpty()) {
                    hostActivity!!.showTranslated(getString(R.string.choose_2_options))
                    return
                }

                // A survey already held means the profile goes through the survey view model;
                // otherwise the stored user itself is updated.
                if (personalViewModel.hasSurvey()) {
                    demographicSurveyViewModel.setProfile(selected)
                } else {
                    saveEthnicity()
                }
            }

            binding.btnSkip -> {
                personalViewModel.requestSurvey()
            }
        }
    }

    private fun getSelectedEthnicities(): ArrayList<String> {
        val selected = ArrayList<String>()
        for (i in 0 until binding.chipGroup.childCount) {
            val chip = binding.chipGroup.getChildAt(i) as Chip
            if (chip.isChecked) {
                // The tag holds the Int id set in populateChips, so the result is ids as strings;
                // id 7 becomes "7".
                selected.add(chip.tag.toString())
            }
        }
        return selected
    }

    private fun populateChips() {
        ethnicityLabels.forEachIndexed { index, label ->
            val chipBinding = ChoiceChipBinding.inflate(layoutInflater)

            val chip = chipBinding.root.apply {
                tag = ethnicityIds[index]
                text = label
                setOnClickListener { }
            }

            binding.chipGroup.addView(chip)

            // Pre-checks the chip whose id equals the stored user's first ethnicity; with no
            // stored ethnicity the value is -1, so no chip is checked unless an id is -1.
            chip.isChecked = selectedEthnicityId == ethnicityIds[index]
        }
        // Hides the loading indicator once every chip has been added.
        binding.ethnicityLoading.isGone = true
    }

    private fun saveEthnicity() {
        val list = getSelectedEthnicities()

        // Reads the raw user JSON under "USER"; malformed JSON removes that key and yields null.
        val user = try {
            Gson().fromJson(AppPreferences.preferences.getString("USER", null), User::class.java)
        } catch (e: JsonSyntaxException) {
            AppPreferences.preferences.removeKeys("USER")
            null
        }

        user!!.ethnicity = list
        // The saved profile arrives through the profileState observer in onViewCreated, which
        // updates the shared user and requests the survey.
        userProfileViewModel.saveProfile(user)
    }

}
