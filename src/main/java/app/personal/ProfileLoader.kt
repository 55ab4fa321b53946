/*
 * Copies the stored user from AppPreferences into the AddPersonalDetailFragment form in one load
 * call. It fills the profile image through Glide, the plain text fields, the drop-down labels
 * mapped to the local option lists, and the children and gender radio buttons. When no user is
 * stored, nothing is touched and the nested container keeps its visibility. Besides the views, it
 * also writes fragment.religionId.
 */
package app.personal

import app.localization.ImageLoaderUtils
import preferences.AppPreferences
import app.ui.BaseLoadingFragment
import android.view.View
import com.bumptech.glide.Glide
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

/** Fills the personal detail form from the stored user. */
class ProfileLoader(private val fragment: AddPersonalDetailFragment) {

    fun load() {
        val user = AppPreferences.getUser()
        if (user != null) {
            // The placeholder is built from the user's full name and is shown while the image
            // loads.
            val placeholder = ImageLoaderUtils.placeholderDrawable(
                fragment.requireContext(),
                user.getFullName()
            )
            Glide.with(fragment)
                .load(user.profileImage)
                .placeholder(placeholder)
                .into(fragment.binding.profileImage)
            fragment.binding.editFirst.setText(user.firstName)
            fragment.binding.profileLastNameInput.setText(user.lastName)
            // A null dob leaves etDate unchanged. Otherwise the API form yyyy-MM-dd is shown as dd
            // MMM, yyyy, so 2001-07-04 becomes 04 Jul, 2001, and an unparseable value is shown as
            // received.
            user.dob?.let { apiDate ->
                fragment.binding.etDate.text = try {
                    val apiFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    val displayFormat = SimpleDateFormat("dd MMM, yyyy", Locale.US)
                    val date = apiFormat.parse(apiDate)
                    date?.let { displayFormat.format(it) } ?: apiDate
                } catch (e: ParseException) {
                    Timber.d(e, "Parse API date to display format error")
                    apiDate
                }
            }
            fragment.binding.editJobDetail.setText(user.otherDetail)
            fragment.binding.etWork.setText(user.workAt)
            fragment.binding.etMonthly.text = user.monthlyIncome
            fragment.binding.etDisplayCurrency.setText(user.displayCurrency)

            // The religion name is looked up in the view model by id, mapped to its local label,
            // and given a capital first letter.
            fragment.binding.etReligion.text = BaseLoadingFragment.translateToLocal(
                fragment.religionNames,
                fragment.religionOptions,
                fragment.dropDownViewModel.value.getRelName(AppPreferences.getUser()!!.religionId)
            ).replaceFirstChar { it.titlecase() }

            fragment.binding.etOccupational.text = BaseLoadingFragment.translateToLocal(
                fragment.occupationalStatusNames,
                fragment.occupationalStatusOptions,
                user.occupationalStatus
            ).replaceFirstChar { it.titlecase() }

            fragment.binding.etMarital.text = BaseLoadingFragment.translateToLocal(
                fragment.maritalStatusNames,
                fragment.maritalStatusOptions,
                user.maritalStatus
            ).replaceFirstChar { it.titlecase() }
            // A non-numeric religionId becomes null in the fragment.
            user.religionId?.let { fragment.religionId = it.toIntOrNull() }
            // Only the exact lowercase values check a button; anything else leaves both radio
            // buttons as they were.
            if (user.haveChildren == "yes") {
                fragment.binding.radioYes.isChecked = true
            } else if (user.haveChildren == "no") {
                fragment.binding.radioNo.isChecked = true
            }
            if (user.gender == "female") {
                fragment.binding.radioF.isChecked = true
            } else if (user.gender == "male") {
                fragment.binding.radioM.isChecked = true
            }
            fragment.binding.nested.visibility = View.VISIBLE
        }
    }
}
