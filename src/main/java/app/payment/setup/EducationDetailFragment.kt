/*
 * Collects the education, lifestyle, height and weight part of a profile setup page and saves it.
 * On view creation, the option names from the stored profile options are copied or translated on a
 * background dispatcher into five menu lists, and then the page is prefilled. Loading, status and
 * result streams from three view models are passed to ProfileActionLambda with a numeric kind.
 * Submitting validates graduation year, then height, then weight, and stops with a dialog at the
 * first failure. It then either submits the pending survey or saves the stored user with the
 * page's values laid over it; picks are mapped back to source options by shared list indexes.
 */
package app.payment.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.ProfileOptions
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.databinding.FragmentAddEducationDetailBinding
import com.renlaro.app.ui.personal.DemographicSurveyViewModel
import com.renlaro.app.ui.personal.PersonalViewModel
import com.renlaro.app.ui.personal.UserProfileViewModel
import com.renlaro.app.viewmodel.AuthViewModel
import com.renlaro.app.viewmodel.DropDownViewModel
import app.base.FragmentBindingProperty
import preferences.AppPreferences
import app.dialog.BottomDropDownFragment
import app.dialog.SurveyCompletedDialog
import app.helpers.findOriginalOption
import app.prefs.removeKeys
import app.translation.createTranslator
import app.translation.translateText
import app.ui.setErrorRes
import app.ui.setErrorText
import app.util.getRadioButtonText
import app.util.textValue
import app.util.toDoubleOr
import dagger.hilt.android.AndroidEntryPoint
import app.di.MainDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.Calendar
import javax.inject.Inject

/**
 * Bound as the click listener of the layout's views, onClick tells them apart by comparing the
 * clicked view with each binding field.
 */
@AndroidEntryPoint
class EducationDetailFragment:BaseFragment(), View.OnClickListener {

    /**
     * Every view read or written below comes through this binding, and onCreateView returns its
     * root.
     */
    val binding by FragmentBindingProperty(FragmentAddEducationDetailBinding::class.java, this)
    private val authViewModel by viewModels<AuthViewModel>()
    /**
     * Activity-scoped, so the same instance is shared with other fragments of the hosting
     * activity.
     */
    val dropDownViewModel by activityViewModels<DropDownViewModel>()
    /**
     * Fragment-scoped, unlike the dropdown and personal view models, so its state goes with this
     * fragment.
     */
    private val demographicSurveyViewModel by viewModels<DemographicSurveyViewModel>()
    val userProfileViewModel by viewModels<UserProfileViewModel>()
    /**
     * Activity-scoped as well; submit and skip read and request the survey through this shared
     * instance.
     */
    val personalViewModel by activityViewModels<PersonalViewModel>()
    private val translator = createTranslator()
    /**
     * Copied unchanged into the user by loadSavedUser, so it stays empty unless something assigns
     * it before submit.
     */
    var educationalLevelId = ""

    // Set once in onAttach (the fragment's Hilt base stays out of the build).
    @Inject lateinit var defaultDispatcher: CoroutineDispatcher
    @Inject @MainDispatcher lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * Both dispatchers are assigned here, before onViewCreated launches work on them: the default
     * one runs the translations and the main one runs the prefill.
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        defaultDispatcher = Dispatchers.Default
        mainDispatcher = Dispatchers.Main
    }

    /**
     * Read once, when the fragment object is constructed. A missing religionPref key gives null,
     * so every option list below falls back to empty.
     */
    val profileOptions: ProfileOptions? = Gson().fromJson(
        AppPreferences.preferences.getString("religionPref", null), ProfileOptions::class.java
    )
    /**
     * Each pair holds the source names (the Options value) and the shown names (the List value),
     * which translateMenuOptions fills at the same indexes.
     */
    val politicalList = arrayListOf<String>()
    val politicalOptions = profileOptions?.isPolitical?.map { it.name } ?: emptyList()
    val alcoholicList = arrayListOf<String>()
    val alcoholicOptions = profileOptions?.isAlcoholic?.map { it.name } ?: emptyList()
    val smokingList = arrayListOf<String>()
    val smokingOptions = profileOptions?.isSmoking?.map { it.name } ?: emptyList()
    val educationList = arrayListOf<String>()
    val educationOptions = profileOptions?.educationLevel?.map { it.name } ?: emptyList()
    val exerciseList = arrayListOf<String>()
    val exerciseOptions = profileOptions?.doExercise?.map { it.name } ?: emptyList()

    /** Where the page's message dialogs show. */
    fun dialogContext() = requireContext()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Lets the layout's click bindings reach onClick.
        binding.clickListener = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The translator starts observing the lifecycle before any translation below begins.
        lifecycle.addObserver(translator)
        binding.radioHeight.setOnCheckedChangeListener(HeightUnitListener(this, 0))
        // The five calls run in order on one coroutine. Only the last one refreshes, so the page
        // is prefilled once, after all five lists are filled. Under en-US the first call already
        // fills all five lists.
        lifecycleScope.launch(defaultDispatcher) {
            translateMenuOptions(politicalOptions, politicalList, refresh = false)
            translateMenuOptions(alcoholicOptions, alcoholicList, refresh = false)
            translateMenuOptions(smokingOptions, smokingList, refresh = false)
            translateMenuOptions(exerciseOptions, exerciseList, refresh = false)
            translateMenuOptions(educationOptions, educationList)
        }
        // With the transformation cleared, the year's digits show as typed.
        binding.graduationYearInputText.transformationMethod = null
        // Each field is checked as it is typed; the inch box never stays blank nor goes over 11.
        binding.graduationYearInputText.addTextChangedListener(InchTextWatcher(this, 0))
        binding.etHeightCm.addTextChangedListener(InchTextWatcher(this, 1))
        binding.etHeightFeet.addTextChangedListener(InchTextWatcher(this, 2))
        binding.etWeight.addTextChangedListener(InchTextWatcher(this, 3))
        binding.radioWeight.setOnCheckedChangeListener(HeightUnitListener(this, 1))
        binding.etHeightInch.addTextChangedListener(InchTextWatcher(this, 4))
        binding.etHeightInch.addTextChangedListener(InchTextWatcher(this, 5))
        // Messages show in a dialog, loading in the page's loader (ProfileActionLambda's kinds).
        authViewModel.apply {
            loading.observe(viewLifecycleOwner) { ProfileActionLambda(this@EducationDetailFragment, 1)(it) }
            statusEvent.observe(viewLifecycleOwner) { it?.let { ProfileActionLambda(this@EducationDetailFragment, 0)(it.first) } }
        }
        demographicSurveyViewModel.apply {
            loading.observe(viewLifecycleOwner) { ProfileActionLambda(this@EducationDetailFragment, 3)(it) }
            statusEvent.observe(viewLifecycleOwner) { it?.let { ProfileActionLambda(this@EducationDetailFragment, 2)(it.first) } }
            // The survey's answers are in: the page's values are saved to the profile too. On
            // failure the loader goes here directly.
            addUserSurveyResponse.observe(viewLifecycleOwner) { isSuccess ->
                if (isSuccess) ProfileActionLambda(this@EducationDetailFragment, 4)(isSuccess) else hideLoading()
            }
            questionListState.observe(viewLifecycleOwner) {
            }
            // The answers went up from the profile: the user is told so.
            postSuccessState.observe(viewLifecycleOwner) {
                SurveyCompletedDialog().show(childFragmentManager, "ca.b")
            }
        }
        userProfileViewModel.apply {
            loading.observe(viewLifecycleOwner) { ProfileActionLambda(this@EducationDetailFragment, 6)(it) }
            statusEvent.observe(viewLifecycleOwner) { it?.let { ProfileActionLambda(this@EducationDetailFragment, 5)(it.first) } }
            // A saved profile moves the wizard on, as the other pages do.
            profileState.observe(viewLifecycleOwner) { ProfileActionLambda(this@EducationDetailFragment, 7)(it) }
        }
    }

    override fun onClick(v: View?) {
        // The checks run in order: year, height, weight. A failure shows its dialog and returns,
        // so later fields are neither checked nor marked.
        if (v == binding.btnSubmit) {
            val isGradOk = validateGraduationYear()
            if (!isGradOk) {
                AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.graduate_year_error_msg))
                    .setPositiveButton(R.string.text_ok, null)
                    .show()
                return
            }
            // When the cm button is not checked, including when no button is checked, the feet and
            // inch boxes are validated instead.
            val isHeightOk = if (binding.radioHeight.checkedRadioButtonId == binding.radioCm.id) {
                validateHeightCm()
            } else {
                validateHeightFeet()
            }
            if (!isHeightOk) {
                AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.coherent_height_entry))
                    .setPositiveButton(R.string.text_ok, null)
                    .show()
                return
            }
            val isWeightOk = validateWeight()
            if (!isWeightOk) {
                AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.coherent_weight_entry))
                    .setPositiveButton(R.string.text_ok, null)
                    .show()
                return
            }

            // With no pending survey the profile is saved directly. That path needs a stored user,
            // because a null from loadSavedUser makes the !! throw.
            if (personalViewModel.hasSurvey()) {
                demographicSurveyViewModel.submitSurvey(personalViewModel.survey!!)
            } else {
                userProfileViewModel.saveProfile(loadSavedUser()!!)
            }

        } else if(v == binding.btnSkip) {
            personalViewModel.requestSurvey()
        }
        else if (v == binding.etEducation) {
            // Education passes its exact text. The other menus below pass lowercased text.
            showDropDown(educationList, binding.etEducation.text.toString(), 0)
        }else if (v == binding.etPolitics) {
            showDropDown(politicalList, binding.etPolitics.text.toString().lowercase(), 1)
        }else if (v == binding.etDrinking) {
            showDropDown(alcoholicList, binding.etDrinking.text.toString().lowercase(), 2)
        }else if (v == binding.etSmoking) {
            showDropDown(smokingList, binding.etSmoking.text.toString().lowercase(), 3)
        }else if (v == binding.etExcise) {
            showDropDown(exerciseList, binding.etExcise.text.toString().lowercase(), 4)
        }
    }

    /**
     * The dropdown over [list], [current] marked; the pick goes to its field through
     * ProfileFieldSetter [field]. It is shown on this page's own child manager (a pager page has
     * no parent fragment).
     */
    private fun showDropDown(list: List<String>, current: String, field: Int) {
        // The items are copied into a new list, so the sheet does not hold this page's list.
        BottomDropDownFragment().apply {
            items = list.toMutableList()
            selected = current
            callback = ProfileFieldSetter(this@EducationDetailFragment, field)
        }.show(childFragmentManager, BottomDropDownFragment::class.java.simpleName)
    }

    /**
     * Returns the stored user with this page's values laid over it, or null when no user is
     * stored. Malformed stored JSON also removes the USER key, so later reads give null.
     */
    fun loadSavedUser(): User? {
        val user = try {
            Gson().fromJson(AppPreferences.preferences.getString("USER", null), User::class.java)
        } catch (e: JsonSyntaxException) {
            AppPreferences.preferences.removeKeys("USER")
            null
        }
        return user?.also {
            it.educationalLevelId = educationalLevelId
            it.graduateYear = binding.graduationYearInputText.text.toString()
            it.fieldOfStudy = binding.etField.text.toString()
            // findOriginalOption gets the source names, the shown names and the field's lowercased
            // text, so a translated pick is stored as its source option.
            it.isPolitical = findOriginalOption(politicalOptions, politicalList,
                binding.etPolitics.text.toString().lowercase())
            it.isSmoking = findOriginalOption(smokingOptions, smokingList,
                binding.etSmoking.text.toString().lowercase())
            it.isAlcoholic = findOriginalOption(alcoholicOptions, alcoholicList,
                binding.etDrinking.text.toString().lowercase())
            it.doExercise = findOriginalOption(exerciseOptions, exerciseList,
                binding.etExcise.text.toString().lowercase())
            // For example, a checked button reading CM gives cm. Any other text, or no checked
            // button, gives feet.
            it.heightMeasurement = ((binding.radioHeight.getRadioButtonText().lowercase() == "cm")
                .let { isCm ->
                    if (isCm) binding.radioHeight.getRadioButtonText().lowercase()
                    else "feet"
                })
            // In feet mode the height is stored in centimetres: 5 ft 10 in gives 152.4 + 25.4 =
            // 177.8, stored as 177.8. Both boxes blank give 0.0, which is stored as an empty
            // string. In cm mode the box text is stored as typed.
            it.height = if (binding.radioHeight.checkedRadioButtonId != binding.radioCm.id) {
                val heightCm = getHeightCm()
                if (heightCm == 0.0) "" else heightCm.toString()
            }
            else { binding.etHeightCm.text.toString() }
            // The checked weight button's text, lowercased. With no checked button the unit is
            // empty, while the number is still stored.
            it.weightMeasurement = (if (binding.radioWeight.checkedRadioButtonId != -1)
                binding.radioWeight.findViewById<RadioButton>(binding.radioWeight.checkedRadioButtonId)!!.text.toString()
            else "").lowercase()
            it.weight = binding.etWeight.text.toString()
        }
    }

    fun validateGraduationYear(): Boolean {
        // A blank year is optional: it passes and the error is cleared.
        if (binding.graduationYearInputText.text.isNullOrEmpty()) {
            binding.graduationYearInputLayout.isErrorEnabled = false
            binding.graduationYearInputLayout.error = null
            return true
        }

        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Text that is not a whole number becomes 0 and then fails the 1900 check.
        val graduationYear = binding.graduationYearInputText.textValue().toIntOrNull() ?: 0
        val savedUser = try {
            Gson().fromJson(AppPreferences.preferences.getString("USER", null), User::class.java)
        } catch (e: JsonSyntaxException) {
            AppPreferences.preferences.removeKeys("USER")
            null
        }
        // The birth year is the first dash-separated part of dob when it has four characters. For
        // example, 1995-04-12 gives 1995, so the year must be at least 2005. Any other form leaves
        // it null, and that check is skipped.
        val birthYear = savedUser?.dob?.let { dob ->
            try {
                dob.split("-").firstOrNull()?.let { if (it.length == 4) it.toInt() else null }
            } catch (e: Exception) {
                null
            }
        }

        // The first matching case wins, so a future year reports only the future error.
        val errorMessage = when {
            graduationYear > currentYear -> getString(R.string.graduation_year_future_error)
            graduationYear < 1900 -> getString(R.string.graduation_year_too_early_error)
            birthYear != null && graduationYear < birthYear + 10 -> getString(R.string.graduation_year_too_soon_after_birth_error)
            else -> {
                binding.graduationYearInputLayout.isErrorEnabled = false
                null
            }
        }

        // A null message clears the shown error, and any other message sets it.
        binding.graduationYearInputLayout.error = errorMessage
        return errorMessage == null
    }

    fun validateHeightCm(): Boolean {
        val cm = binding.etHeightCm.textValue().toDoubleOrNull()
        // Both ends are inclusive: 55 and 272 pass, 54.9 fails, and blank or non-numeric text
        // fails.
        val isValidCm = cm != null && cm in 55.0..272.0
        binding.tetHeightCm.setErrorText(if (isValidCm) "" else getString(R.string.coherent_height_entry))
        return isValidCm
    }

    fun validateHeightFeet(): Boolean {
        // Blank boxes count as zero, so two blank boxes give 0 cm and fail. 5 ft 0 in gives 152.4
        // and passes; 1 ft 6 in gives 45.72 and fails.
        val cm = getHeightCm()
        val isValidCm = cm in 55.0..272.0
        binding.tetHeightFeet.setErrorText(if (isValidCm) "" else getString(R.string.coherent_height_entry))
        return isValidCm
    }

    fun validateWeight(): Boolean {
        // Blank or non-numeric text sets the error and returns early.
        val weightValue = binding.etWeight.textValue().toDoubleOrNull() ?: run {
            binding.tetWeight.setErrorRes(R.string.coherent_weight_entry)
            return false
        }
        val isWeightKg = binding.radioKg.isChecked
        // Any state other than kg checked, including no button checked, reads the value as pounds:
        // 150 lb becomes about 68.04 kg.
        val weightKg = if (isWeightKg) weightValue else weightValue * 0.453592

        // The check is made in kilograms, 10 to 500 inclusive, whatever unit was typed.
        val isValidWeight = weightKg in 10.0..500.0
        binding.tetWeight.setErrorText(if (isValidWeight) "" else getString(R.string.coherent_weight_entry))
        return isValidWeight
    }

    private fun getHeightCm(): Double {
        val feet = binding.etHeightFeet.textValue().toDoubleOr(0.0)
        val inches = binding.etHeightInch.textValue().toDoubleOr(0.0)
        return (feet * 30.48) + (inches * 2.54) // Total height in cm
    }
    /**
     * Fills target with the shown names of list. Under en-US the arguments go unused: every call
     * resets all five shown lists to their source names. Otherwise only target is rebuilt, with
     * one translateText call per option. With refresh set, the page is prefilled afterwards.
     */
    private suspend fun translateMenuOptions(list: List<String>, target: ArrayList<String>, refresh: Boolean = true) {
        if (AppPreferences.getLanguage() == "en-US") {
            politicalList.apply {
                clear()
                addAll(politicalOptions)
            }
            alcoholicList.apply {
                clear()
                addAll(alcoholicOptions)
            }
            smokingList.apply {
                clear()
                addAll(smokingOptions)
            }
            exerciseList.apply {
                clear()
                addAll(exerciseOptions)
            }
            educationList.apply {
                clear()
                addAll(educationOptions)
            }
            if (refresh) {
                refreshMenus()
            }
        } else {
            // Translated names are appended in the same order as the source options, so a list
            // index lines up with the option index that findOriginalOption relies on. The target
            // is cleared first, so a second call on the same list adds no duplicates.
            target.clear()
            list.forEach { text ->
                val translatedText = translateText(translator, text)
                target.add(translatedText)
            }
            if (refresh) {
                refreshMenus()
            }
        }
    }

    private fun refreshMenus() {
        // The prefill is started only once the fragment has reached at least the CREATED state.
        if (lifecycle.currentState >= Lifecycle.State.CREATED) {
            // The page is filled from the stored user once the menus' names are in.
            lifecycleScope.launch(mainDispatcher) {
                // This runs on the main dispatcher because refreshMenus is reached from the
                // background translation coroutine, while the prefill fills the page.
                prefillProfile(this@EducationDetailFragment)
            }
            lifecycleScope.launch(mainDispatcher) {
            }
        }
    }

}
