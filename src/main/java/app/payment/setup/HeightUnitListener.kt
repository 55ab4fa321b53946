/*
 * Reacts to radio changes on the education detail screen. Selector 0 handles the height unit group
 * by swapping the feet and centimetre inputs and revalidating height; any other selector
 * revalidates weight. The listener ignores its parameters and reads the fragment's binding
 * directly.
 */
package app.payment.setup

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.renlaro.app.R

class HeightUnitListener(private val fragment: EducationDetailFragment, private val selector: Int) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (selector) {
            0 -> {
                val heightUnitRg = fragment.binding.radioHeight
                val checkedId = heightUnitRg.checkedRadioButtonId
                // -1 means no button is checked; the empty unit then falls to the else branch,
                // which shows the centimetre field.
                val selectedUnit = if (checkedId != -1) {
                    val checkedButton:RadioButton = heightUnitRg.findViewById(checkedId)!!
                    if(checkedButton.id==R.id.radioFt) checkedButton.context.resources.getString(R.string.ft) else checkedButton.context.resources.getString(R.string.cm)
                } else {
                    ""
                }
                // The feet layout appears only if the localized R.string.ft text lowercases to
                // exactly "ft".
                when (selectedUnit.lowercase()) {
                    "ft" -> {
                        fragment.binding.layoutHeightFeet.visibility = View.VISIBLE
                        fragment.binding.tetHeightCm.visibility = View.GONE
                    }

                    else -> {
                        fragment.binding.layoutHeightFeet.visibility = View.GONE
                        fragment.binding.tetHeightCm.visibility = View.VISIBLE
                    }
                }
                // Validation is chosen by the cm button id, so with nothing checked the feet
                // validator runs.
                if ((fragment.binding.radioHeight.checkedRadioButtonId ==
                            fragment.binding.radioCm.id )) {
                    fragment.validateHeightCm()
                } else {
                    fragment.validateHeightFeet()
                }
            }

            else -> {
                fragment.validateWeight()
            }
        }

    }
}
