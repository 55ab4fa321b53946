/*
 * Binds, validates and stores the answer of a free-text question, using one layout per kind, with
 * the phone layout for any kind above 1. bind restores question.ans into the view and attaches a
 * focus listener and a MultiTextWatcher through QuestionItem's detachWatcher and attachWatcher.
 * validate reads the view back, sets a required or invalid error and, on success, writes
 * question.ans. Phone answers are stored as "+code number" and split back on bind.
 */
package app.question.ui

import app.deleteprofile.ui.MultiTextWatcher
import androidx.databinding.ViewDataBinding
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.AnswerLocation
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.databinding.ItemAnswerBarcodeBinding
import com.renlaro.app.databinding.ItemMultipleLinesTextBoxBinding
import com.renlaro.app.databinding.ItemPhoneNumberBinding
import app.ui.setErrorRes
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CountryCodePicker
import extensions.text
import preferences.AppPreferences
import app.question.input.TextInputQuestion
import app.ui.callbacks.FocusListener
import io.sentry.j1_2

/**
 * Text input question: barcode (kind 0), multi-line text (kind 1) or phone number (kind 2).
 */
class QuestionAnswerItem : QuestionItem, TextInputQuestion {
  /**
   * Fixes the layout, the binding type cast in each method and the validation rules; every cast
   * assumes that the binding matches this kind.
   */
  val kind: Int
  // Camera vision handler for barcode items, focus listener for the other kinds
  val handler: Any

  constructor(
    question: Question,
    getCurrentLocation: () -> AnswerLocation?,
    kind: Int
  ) : super(question, getCurrentLocation) {
    this.kind = kind
    // The phone kind gets FocusListener mode 3 and every other kind gets mode 1; one listener is
    // reused on every bind.
    handler = when (kind) {
      2 -> FocusListener(this, 3)
      else -> FocusListener(this, 1)
    }
  }

  /**
   * Barcode items only: kind is always 0, and the handler is the camera vision holder, not a focus
   * listener.
   */
  constructor(
    question: Question,
    cameraVisionHandler: j1_2,
    getCurrentLocation: () -> AnswerLocation?
  ) : super(question, getCurrentLocation) {
    kind = 0
    handler = cameraVisionHandler
  }

  override fun bind(viewBinding: ViewDataBinding, questionPosition: Int) {
    when (kind) {
      0 -> {
        val b = viewBinding as ItemAnswerBarcodeBinding
        super.bind(b, questionPosition)
        b.questionPos = this.questionPosition
        b.barcodeQuestionTv.text = questionLabel
        // ViewClickListener's kind 16 (in ViewClickListener.2.kt, with the pickers' kinds): the
        // scanner holder is told this item, then its launch action (the scanner's launch) runs.
        b.barcodeInput.setOnClickListener { (handler as j1_2).let { it.c = this; (it.b as () -> Any).invoke() } }
        (binding as ItemAnswerBarcodeBinding).barcodeInput.setText((question.ans as? String).orEmpty())
      }

      1 -> {
        val b = viewBinding as ItemMultipleLinesTextBoxBinding
        super.bind(b, questionPosition)
        val textBinding = binding as ItemMultipleLinesTextBoxBinding
        // Clears the old watcher and text before restoring, so an empty or missing answer leaves
        // the field empty.
        detachWatcher(textBinding.content)
        textBinding.data = question
        textBinding.questionPos = this.questionPosition
        textBinding.label.text = questionLabel
        textBinding.content.onFocusChangeListener = handler as FocusListener
        (question.ans as? String)?.ifEmpty { null }?.let { ans ->
          textBinding.content.setText(ans)
          // Puts the cursor after the restored answer.
          textBinding.content.setSelection(ans.length)
        }
        // The watcher is attached after setText, so restoring the answer does not fire it.
        attachWatcher(textBinding.content, MultiTextWatcher(this, 2))
      }

      else -> {
        val b = viewBinding as ItemPhoneNumberBinding
        super.bind(b, questionPosition)
        val phoneBinding = binding as ItemPhoneNumberBinding
        detachWatcher(phoneBinding.phoneInputText)
        phoneBinding.questionPos = this.questionPosition
        // Chooses the picker language whose code equals the saved app language, and falls back to
        // English when none matches.
        phoneBinding.ccp.changeDefaultLanguage(CountryCodePicker.Language.values().firstOrNull { it.code == AppPreferences.getLanguage() } ?: CountryCodePicker.Language.ENGLISH)
        phoneBinding.data = question
        phoneBinding.taskNameLabel.text = questionLabel
        // Stored answers look like "+<country code> <number>"
        (question.ans as? String)?.ifEmpty { null }?.let { ans ->
          ans.split(" ", limit = 2).takeIf { it.size > 1 }?.let { parts ->
            parts[0].removePrefix("+").toIntOrNull()?.let { code ->
              phoneBinding.ccp.setCountryForPhoneCode(code)
              // Reached only when ans has a space and the part before it, without "+", is an
              // integer. For example, "+44 7700 900123" sets the picker to 44 and the field to
              // "7700 900123", and "12345" leaves the field empty.
              val phoneInputText = phoneBinding.phoneInputText
              phoneInputText.setText(parts[1])
              phoneInputText.setSelection(parts[1].length)
            }
          }
        }
        phoneBinding.phoneInputText.onFocusChangeListener = handler as FocusListener
        attachWatcher(phoneBinding.phoneInputText, MultiTextWatcher(this, 3))
      }
    }
  }

  override fun bindWithPayloads(
    viewBinding: ViewDataBinding,
    questionPosition: Int,
    payloads: MutableList<Any>
  ) {
    when (kind) {
      0 -> {
        val b = viewBinding as ItemAnswerBarcodeBinding
        bind(b, questionPosition)
        // A String payload, such as a scan result, replaces the barcode text after the normal
        // bind; the field is answered now, so its required error goes.
        payloads.firstOrNull()?.let { data ->
          if (data is String) {
            b.barcodeInput.setText(data)
            clearError()
          }
        }
      }

      else -> super.bindWithPayloads(viewBinding, questionPosition, payloads)
    }
  }

  /**
   * Clears only the error layout that belongs to this kind's binding.
   */
  override fun clearError(): Unit {
    when (kind) {
      0 -> (binding as ItemAnswerBarcodeBinding).answerInputLayout.error = null
      1 -> (binding as ItemMultipleLinesTextBoxBinding).outlineTextInput.error = null
      else -> (binding as ItemPhoneNumberBinding).phoneInputLayout.error = null
    }
  }

  /**
   * Kind 0 and any kind other than 1 and 2 have no field to focus.
   */
  override fun focusInput(): Unit {
    when (kind) {
      1 -> (binding as ItemMultipleLinesTextBoxBinding).content.requestFocus()
      2 -> (binding as ItemPhoneNumberBinding).phoneInputText.requestFocus()
      else -> {}
    }
  }

  override val layoutId: Int get() {
    return when (kind) {
      0 -> R.layout.item_answer_barcode
      1 -> R.layout.item_multiple_lines_text_box
      else -> R.layout.item_phone_number
    }
  }


  override fun validate(): Boolean {
    when (kind) {
      0 -> {
        val b = binding as ItemAnswerBarcodeBinding

        val ans = b.barcodeInput.text()

        if (ans.isEmpty() && question.mandatory) {
          b.answerInputLayout.setErrorRes(R.string.required_field)
          return false
        }

        clearError()
        question.ans = ans

        return true
      }

      1 -> {
        val b = binding as ItemMultipleLinesTextBoxBinding

        val content = b.content.text()

        if (question.mandatory && content.isEmpty()) {
          b.outlineTextInput.setErrorRes(R.string.error_field_required)
          return false
        }

        clearError()
        question.ans = content

        return true
      }

      else -> {
        val b = binding as ItemPhoneNumberBinding

        val phone = b.phoneInputText.text()
        val selectedCountryNameCode = b.ccp.selectedCountryNameCode

        if (phone.isBlank() && question.mandatory) {
          b.phoneInputLayout.setErrorRes(R.string.error_field_required)
          return false
        }

        // libphonenumber parses with the selected country as the default region, so a number
        // without "+" is read as a national number of that country; a parse failure leaves valid
        // false.
        var valid = false
        try {
          val number = PhoneNumberUtil.getInstance().parse(phone, selectedCountryNameCode!!)
          valid = PhoneNumberUtil.getInstance().isValidNumber(number)
        } catch (e: NumberParseException) {
          // An unparsable number counts as invalid
        }

        // A blank optional number skips this check and is accepted.
        if (!valid && !phone.isBlank()) {
          b.phoneInputLayout.setErrorRes(R.string.invalid_phone)
          return false
        }

        // A mandatory number must also be 8 to 12 characters long, counting any spaces. For
        // example, "1234567" (7) and "1234567890123" (13) are rejected even if libphonenumber
        // accepts them.
        if (question.mandatory) {
          val length = phone.length
          if (8 > length || length >= 13) {
            b.phoneInputLayout.setErrorRes(R.string.invalid_phone)
            return false
          }
        }

        // An empty optional number is stored as "".
        if (phone.isNotEmpty()) {
          // For example, code "91" and "9876543210" are stored as "+91 9876543210", the form that
          // bind splits back.
          question.ans = "+" + b.ccp.selectedCountryCode + " " + phone
        } else {
          question.ans = ""
        }
        b.phoneInputLayout.error = null

        return true
      }
    }
  }

}
