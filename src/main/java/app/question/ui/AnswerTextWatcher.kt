package app.question.ui

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import com.hbb20.CountryCodePicker
import app.text.digitsOnly

/**
 * kind 0 syncs an "other" option's text. kind 1 detects the country from the typed number.
 */
class AnswerTextWatcher : TextWatcher {
  // Option holder for kind 0, last handled text for kind 1
  private var target: Any? = null
  val owner: Any?
  val kind: Int

  constructor(
    holder: OptionViewHolder,
    host: QuestionItem2
  ) {
    this.kind = 0
    this.target = holder
    this.owner = host
  }

  constructor(ccp: CountryCodePicker): super() {
    kind = 1
    owner = ccp
    target = null
  }


  private fun onBeforeEdit(text: Editable): Unit {
  }

  private fun onAfterEdit(text: Editable): Unit {
  }

  private fun onBeforeChange(start: Int, count: Int, after: Int, text: CharSequence): Unit {
  }

  private fun onChange(start: Int, before: Int, count: Int, text: CharSequence): Unit {
  }

  override fun afterTextChanged(s: Editable) {
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    when (kind) {
      0 -> {
        val holder = target as OptionViewHolder
        val option = holder.option
        // The trimmed text is stored on every change. Non-blank text checks the option, but
        // clearing the text never unchecks it.
        option.value = s.toString().trim()

        if (s.toString().trim().isNotEmpty()) {
          if (!holder.binding.checkbox.isChecked) {
            holder.toggleSelection()
            holder.binding.checkbox.isChecked = true
          }
        }

        val hostItem = owner as QuestionItem2
        hostItem.showValidationError()
      }

      1 -> {
        run {
          val ccp = owner as CountryCodePicker

          val c = CountryCodePicker.a(ccp) ?: return@run

          val last = target as String?
          if (last != null && last == s.toString()) {
            return@run
          }

          if (!ccp.X0) {
            return@run
          }

          // Detect the country from the leading digits of the entered number
          if (ccp.k1 != null) {
            val phone = ccp.editText_registeredCarrierNumber.text.toString()

            // Raw length is checked first, then the digits-only length, because formatting
            // characters count toward the raw length.
            if (phone.length >= ccp.k1.prefixLength) {
              val phone2 = phone.digitsOnly()
              val prefixLength = ccp.k1.prefixLength

              if (phone2.length >= prefixLength) {
                val possibleCountryIso = phone2.substring(0, prefixLength)

                // Detection runs only when the leading digits differ from the last prefix checked.
                if (possibleCountryIso != ccp.Y0) {
                  val newCountry =
                    ccp.k1.detectCountry(ccp.e, ccp.languageToApply, possibleCountryIso)

                  if (newCountry != c) {
                    ccp.a1 = true
                    // The cursor position is saved before the country changes the field.
                    ccp.Z0 = Selection.getSelectionEnd(s)
                    ccp.setSelectedCountry(newCountry)
                  }

                  ccp.Y0 = possibleCountryIso
                }
              }
            }
          }

          // The last text is recorded even when detection was skipped.
          target = s.toString()
        }
      }

    }
  }
}
