package app.personal

import preferences.AppPreferences
import com.renlaro.app.core.data.model.response.ProfileOptions
import kotlin.Function2

/**
 * Applies a drop-down selection to the form: [index] picks the field,
 * p1 is the chosen label and p2 its position in the list.
 */
class ProfileTextUpdater(
    private val fragment: AddPersonalDetailFragment,
    private val index: Int,
) : Function2<String, Int, Unit> {

    /**
     * Index 0 selects religion, 1 marital status, 2 display currency, 3 occupational status; any
     * other index fills monthly income.
     */
    override fun invoke(p1: String, p2: Int) {
        when (index) {
            0 -> {
                val pref = AppPreferences.preferences.getString("religionPref", null)
                val m = com.google.gson.Gson()
                val list: ProfileOptions? = m.fromJson(pref, ProfileOptions::class.java)
                val list2 = list?.religion
                // p2 indexes the stored religion list, so the id is null when no options were
                // saved, and the list must keep the drop-down's order.
                fragment.religionId = list2?.get(p2)?.id
                fragment.binding.etReligion.text = p1
            }

            // Only the first character is changed; the rest of the label stays as chosen.
            1 -> fragment.binding.etMarital.text = p1.replaceFirstChar { it.titlecase() }
            2 -> fragment.binding.etDisplayCurrency.setText(p1)
            3 -> fragment.binding.etOccupational.text = p1.replaceFirstChar { it.titlecase() }
            else -> fragment.binding.etMonthly.text = p1.replaceFirstChar { it.titlecase() }
        }
    }
}
