/*
 * Shows the hobby options cached in preferences as chips, pre-checks the hobbies already stored on
 * the saved user, and saves the new choice through the profile view model. onViewCreated fills
 * parallel name and id lists, translates the names in a coroutine when the language is not
 * English, and then builds one chip per option. The same method wires the view model observers so
 * that a saved profile, a posted survey or a completion event each end in
 * personalViewModel.requestSurvey(). onClick reads the checked chips back through their tags.
 */
package app.payment.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.prefs.removeKeys
import app.payment.setup.BaseFragment
import app.base.FragmentBindingProperty
import preferences.AppPreferences
import app.dialog.DialogHelper
import app.dialog.SurveyCompletedDialog
import app.translation.createTranslator
import app.translation.translateText
import kotlinx.coroutines.Dispatchers
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.ProfileOptions
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.databinding.ChoiceChipBinding
import com.renlaro.app.databinding.FragmentHobbiesBinding
import com.renlaro.app.ui.hobby.DemographicCompleteViewModel
import com.renlaro.app.ui.personal.DemographicSurveyViewModel
import com.renlaro.app.ui.personal.PersonalViewModel
import com.renlaro.app.ui.personal.UserProfileViewModel
import com.renlaro.app.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class HobbiesFragment : BaseFragment(), View.OnClickListener {
    val authViewModel: AuthViewModel by viewModels()

    val demographicSurveyViewModel: DemographicSurveyViewModel by viewModels()

    val userProfileViewModel: UserProfileViewModel by viewModels()

    val demographicCompleteViewModel: DemographicCompleteViewModel by activityViewModels()

    private val bindingDelegate = FragmentBindingProperty(FragmentHobbiesBinding::class.java, this)
    private val binding: FragmentHobbiesBinding by bindingDelegate
    val personalViewModel: PersonalViewModel by activityViewModels()

     /**
      * optionNames and optionIds are parallel lists: the same index holds one option's name and
      * id, and localizedNames must keep that order for populateChips.
      */
     val optionNames = ArrayList<String>()
     var localizedNames = ArrayList<String>()
     val optionIds = ArrayList<Int>()
     val selectedHobbyIds = ArrayList<Int>()

    lateinit var mainDispatcher: CoroutineDispatcher
    /**
     * Registered as a lifecycle observer in onViewCreated and passed to translateText for each
     * hobby name.
     */
    val job = createTranslator()

    // Set once in onAttach (the fragment's Hilt base stays out of the build).
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        mainDispatcher = Dispatchers.Main
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View { binding.setClickListener(this)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) { lifecycle.addObserver(job)
        // Malformed stored JSON deletes the USER key and is treated as no user, so nothing is
        // pre-checked.
        val user: User? = try {
            Gson().fromJson<User>(AppPreferences.preferences.getString("USER", null), User::class.java)
        } catch (e: JsonSyntaxException) {
            AppPreferences.preferences.removeKeys("USER")
            null
        }
        // The lists live on the fragment, so they are emptied here to avoid duplicate chips when
        // the view is created again.
        selectedHobbyIds.clear()
        optionNames.clear()
        optionIds.clear()
        // Replaced rather than cleared, because after an English run it points at the same list
        // object as optionNames.
        localizedNames = ArrayList()
        user?.hobbies?.forEach { hobby ->
            selectedHobbyIds.add(hobby.hobbyId) }

        // Options are read from the "religionPref" key. A missing key gives null, and then no
        // chips are built.
        val profileOptions = Gson().fromJson(AppPreferences.preferences.getString("religionPref", null), ProfileOptions::class.java)
        profileOptions?.hobby?.forEach { hobby ->
            optionNames.add(hobby.name)
            optionIds.add(hobby.id)
        }

        if (AppPreferences.getLanguage() == "en") {
            // This shares the list object instead of copying it, so the names and ids stay
            // aligned.
            localizedNames = optionNames
            populateChips()
        } else {
            // Translate the hobby names first, then build the chips on the main dispatcher
            lifecycleScope.launch {
                // Names are translated one at a time in list order, so localizedNames[i] still
                // matches optionIds[i].
                optionNames.forEach { hobby ->
                    localizedNames.add(translateText(job, hobby))
                }
                // Chips are added on mainDispatcher because this touches views. onAttach must
                // already have set mainDispatcher.
                lifecycleScope.launch(mainDispatcher) { populateChips() }
            }
        }

        demographicSurveyViewModel.statusEvent.observe(viewLifecycleOwner) { message ->
            context?.let { DialogHelper.showDialog(context = it, message = message.first, cancelable = true) }
        }
        demographicSurveyViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) showLoading() else hideLoading()
        }
        demographicSurveyViewModel.postSuccessState.observe(viewLifecycleOwner) {
            SurveyCompletedDialog().show(childFragmentManager, "ca.b")
        }

        // Survey completion, the shared activity event and a saved profile all lead to the same
        // requestSurvey call.
        demographicSurveyViewModel.completionState.observe(viewLifecycleOwner) {
            personalViewModel.requestSurvey() }

        demographicCompleteViewModel.event.observe(viewLifecycleOwner) {
            personalViewModel.requestSurvey() }

        userProfileViewModel.statusEvent.observe(viewLifecycleOwner) { message ->
            context?.let { DialogHelper.showDialog(context = it, message = message.first, cancelable = true) }
        }
        userProfileViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) showLoading() else hideLoading()
        }

        userProfileViewModel.profileState.observe(viewLifecycleOwner) {
            // Clears the survey model's loading state before moving on, because loading observers
            // from three view models all drive the same indicator.
            demographicSurveyViewModel.hideLoading()
            personalViewModel.requestSurvey() }

        authViewModel.statusEvent.observe(viewLifecycleOwner) { message ->
            context?.let { DialogHelper.showDialog(context = it, message = message.first, cancelable = true) }
        }

        authViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) showLoading() else hideLoading()
        }

    }

    override fun onClick(v: View?) { if (v == binding.btnNext) {
            val selectedIds = ArrayList<String>()
            // Every child of the chip group is cast to Chip. Its tag holds the option id that
            // populateChips set.
            for (index in 0 until binding.chipGroup.childCount) { val view = binding.chipGroup.getChildAt(index) as Chip
                if (view.isChecked) {  selectedIds.add(view.tag.toString()) }
            }
            val userFromPrefs: User? = try {
                Gson().fromJson<User?>(AppPreferences.preferences.getString("USER", null), User::class.java)
            } catch (e: JsonSyntaxException) {
                AppPreferences.preferences.removeKeys("USER")
                null }

            val user: User = userFromPrefs!!
            user.hobby = selectedIds
            // At least five hobbies are required. For example, with 4 chips checked the warning is
            // shown and nothing is saved. With 5 chips checked, saveProfile runs.
            if (selectedIds.size < 5) {
                hostActivity!!.showTranslated(getString(R.string.hobbies_selected_number_less)) } else {
               userProfileViewModel.saveProfile(user)}
        } else if (v == binding.btnSkip) { personalViewModel.requestSurvey() }
    }

    /**
     * The chip text comes from localizedNames and the tag and checked state come from optionIds at
     * the same index. The loading view is hidden only after every chip has been added.
     */
    private fun populateChips() { localizedNames.forEachIndexed { index, name ->
            val chip = ChoiceChipBinding.inflate(layoutInflater).root
            chip.text = name
            chip.tag = optionIds[index]
            binding.chipGroup.addView(chip)
            chip.isChecked = selectedHobbyIds.contains(optionIds[index])
        }
        binding.hobbiesLoading.visibility = View.GONE
    }
}
