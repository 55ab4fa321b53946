/*
 * Fills the education-detail form from the user cached as JSON under the USER preference key. It
 * sets the height unit and value, turning centimetres into feet and inches for the feet layout,
 * then the weight unit and value, the graduation year and the field of study. The education name
 * is found by id in the ProfileOptions JSON stored under religionPref. That name and the politics,
 * drinking, exercise and smoking values each go through ProfileOptionMapper.translateToLocal with
 * the fragment's matching option and list fields, and are then capitalised. With no cached user,
 * or unreadable JSON, the form is left as it is.
 */
package app.payment.setup

import androidx.core.view.isVisible
import app.adapter.PreferenceUtils
import preferences.AppPreferences
import app.ui.ProfileOptionMapper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.renlaro.app.core.data.model.response.ProfileOptions
import com.renlaro.app.core.data.model.response.User
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor

internal suspend fun prefillProfile(fragment: EducationDetailFragment) {
    val user = try {
        // With no stored user getString returns null and Gson's fromJson then returns null rather
        // than throwing, so the whole prefill is skipped.
        Gson().fromJson(AppPreferences.preferences.getString("USER", null), User::class.java)
    } catch (e: JsonSyntaxException) {
        // Malformed JSON is removed so later reads do not hit the same parse error.
        PreferenceUtils.clearPreference(AppPreferences.preferences, "USER")
        null
    }

    if (user != null) {
        // The unit match ignores case; any other unit, including null, is treated as feet.
        if ("cm" == user.heightMeasurement?.lowercase()) {
            fragment.binding.radioCm.isChecked = true
            fragment.binding.tetHeightCm.isVisible = true
            fragment.binding.layoutHeightFeet.isVisible = false
            if (!user.height.isNullOrEmpty()) {
                fragment.binding.etHeightCm.setText(user.height)
            }
        } else {
            fragment.binding.radioFt.isChecked = true
            fragment.binding.tetHeightCm.isVisible = false
            fragment.binding.layoutHeightFeet.isVisible = true
            if (!user.height.isNullOrEmpty()) {
                // Converts the stored centimetres into a "feet-inches" pair
                val heightInCm = if (user.height!!.isNotEmpty()) user.height!!.toDoubleOrNull() else null
                val heightString = if (heightInCm != null) {
                    // Whole feet at 30.48 cm each: 175 cm gives floor(5.74) = 5.
                    val feet = floor(heightInCm / 30.48).toInt()
                    // Example: 175 / 2.54 = 68.9, minus 60 gives 8.9, rounded up to 9 inches; when
                    // this rounding yields 12 it carries into the next foot, e.g. 182 cm gives 6-0.
                    val inches = (ceil(heightInCm / 2.54 - feet * 12)).toInt()
                    // Locale.US keeps the digits plain ASCII, so the split on "-" below always
                    // finds two numeric parts.
                    String.format(Locale.US, "%d-%d", feet + inches / 12, inches % 12)
                } else null

                val parts = heightString?.split("-")
                // A height that does not parse as a number leaves heightString null, and both feet
                // and inch fields keep their current text.
                if (!parts.isNullOrEmpty() && parts.size >= 2) {
                    fragment.binding.etHeightFeet.setText(parts[0])
                    fragment.binding.etHeightInch.setText(parts[1])
                }
            }
        }

        // Any other weight unit, or null, selects kilograms.
        if ("lbs" == user.weightMeasurement?.lowercase()) {
            fragment.binding.radioLbs.isChecked = true
        } else {
            fragment.binding.radioKg.isChecked = true
        }

        fragment.binding.graduationYearInputText.setText(user.graduateYear)
        fragment.binding.etField.setText(user.fieldOfStudy)

        // Touching the lazy view model makes sure it is created
        fragment.dropDownViewModel

        // A null or empty id gives an empty name, and so does a missing religionPref entry, a
        // missing educationLevel list or an id that matches no option; ids are compared as
        // strings, and if several match the last one wins.
        val eduLevelStr = user.educationalLevelId?.takeIf { it.isNotEmpty() }?.let { eduId ->
            val gson = Gson()
            AppPreferences.preferences.getString("religionPref", null)?.let {
                gson.fromJson(it, ProfileOptions::class.java)
            }?.educationLevel?.let { list ->
                var p = -1
                list.forEachIndexed { i, item -> if (item.id.toString() == eduId) p = i }
                if (p != -1) list[p].name else ""
            } ?: ""
        } ?: ""

        // Upper-cases only the first character and keeps the rest as is; an empty string is
        // returned unchanged.
        fun formatText(text: String): String {
            return if (text.isNotEmpty()) {
                "${text[0].uppercaseChar()}${text.substring(1)}"
            } else text
        }

        fragment.binding.etEducation.text =
            formatText(ProfileOptionMapper.translateToLocal(fragment.educationOptions, fragment.educationList, eduLevelStr))
        fragment.binding.etPolitics.text =
            formatText(ProfileOptionMapper.translateToLocal(fragment.politicalOptions, fragment.politicalList, user.isPolitical))
        fragment.binding.etDrinking.text =
            formatText(ProfileOptionMapper.translateToLocal(fragment.alcoholicOptions, fragment.alcoholicList, user.isAlcoholic))
        fragment.binding.etExcise.text =
            formatText(ProfileOptionMapper.translateToLocal(fragment.exerciseOptions, fragment.exerciseList, user.doExercise))
        fragment.binding.etSmoking.text =
            formatText(ProfileOptionMapper.translateToLocal(fragment.smokingOptions, fragment.smokingList, user.isSmoking))
        fragment.binding.etWeight.setText(user.weight)
        // A null id is stored as an empty string.
        fragment.educationalLevelId = user.educationalLevelId ?: ""
    }
}
