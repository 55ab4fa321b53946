/*
 * Handles one survey question shown in one of three layouts chosen by kind: a checkbox list, a
 * dropdown, or a price field with a currency picker. The constructors fill the shared state and
 * values fields with kind-specific objects, and bind, validate and isOtherValid cast them back by
 * that same kind. A kind must therefore always go with its matching constructor, layout and
 * binding class. bind hands the binding to the superclass first and then loads any existing
 * question.ans into the views. validate reads the views back, shows errors, and writes
 * question.ans only on success.
 */
package app.question.ui

import app.deleteprofile.ui.MultiTextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.databinding.ViewDataBinding
import app.localization.CurrencyFormatter
import app.localization.GigLocalizer
import androidx.fragment.app.FragmentActivity
import app.ui.callbacks.FocusListener
import app.ui.setErrorRes
import com.renlaro.app.core.data.model.response.AnswerLocation
import extensions.text
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.databinding.ItemCheckboxBinding
import com.renlaro.app.databinding.ItemDropdownBinding
import com.renlaro.app.databinding.ItemQuestionPriceBinding

class QuestionItem2 : QuestionItem {
    /**
     * One of KIND_CHECKBOX, KIND_DROPDOWN or KIND_PRICE. clearError and layoutId test it as the
     * literals 0 and 1, and any other value falls to the price branch.
     */
    val kind: Int
    val context: FragmentActivity

    // Per kind: the option adapter, the option labels or the gig.
    val state: Any

    // Per kind: a map, the option ids or the price focus listener.
    val values: Any

    /**
     * Price question: kind is fixed to KIND_PRICE, state keeps the gig for its currency, and
     * values holds one FocusListener that every bind reattaches.
     */
    constructor(
        context: FragmentActivity,
        gig: Gig,
        question: Question,
        getCurrentLocation: () -> AnswerLocation?,
    ) : super(question,getCurrentLocation) {
        this.kind = 2
        this.context = context
        this.state = gig
        this.values = FocusListener(this, 4)
    }

    /**
     * Kind 1 gets empty label and id lists that bind refills. Any other kind gets an OptionAdapter
     * over the question's options (an empty list when they are null) and an empty map.
     */
    constructor(
        kind: Int,
        context: FragmentActivity,
        question: Question,
        getCurrentLocation: () -> AnswerLocation?,
    ) : super(question,getCurrentLocation) {
        this.kind = kind
        this.context = context
        when (kind) {
            1 -> {
                this.state = ArrayList<String>()
                this.values = ArrayList<String>()
            }

            else -> {
                this.state = OptionAdapter(this, question.options ?: emptyList())
                this.values = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    override fun bind(viewBinding: ViewDataBinding, position: Int) {
        when (kind) {
            KIND_DROPDOWN -> {
                val dropdownBinding = viewBinding as ItemDropdownBinding
                // The code below reads the binding property rather than dropdownBinding, so
                // super.bind has to run first.
                super.bind(dropdownBinding, position)
                (binding as ItemDropdownBinding).apply {
                    data = question
                    questionPos = questionPosition
                    questionTv.text = questionLabel
                    showInfo = "outlet_type" == question.key
                }

                // labels and ids are parallel lists rebuilt on every bind, so index i of one
                // matches index i of the other, and a missing translation becomes an empty label.
                // Options (7, "Shop") and (9, "Kiosk") give ["Shop","Kiosk"] and ["7","9"].
                val labels = state as ArrayList<String>
                labels.clear()
                val ids: ArrayList<String> = values as ArrayList<String>
                ids.clear()
                question.options?.let { list ->
                    list.forEach { option ->
                        labels.add(option.translatedValue ?: "")
                        ids.add(option.id.toString())
                    }
                }
                (binding as ItemDropdownBinding).apply {
                    // The tag tells the listener what was clicked: 0 for the row, 1 for the text
                    // input and 2 for the info icon.
                    view.setOnClickListener(DropdownClickListener(this@QuestionItem2, 0))
                    tet.setOnClickListener(DropdownClickListener(this@QuestionItem2, 1))
                    questionDropdownInfoIv.setOnClickListener(DropdownClickListener(this@QuestionItem2, 2))
                    // A stored answer is an option id: with ids ["7","9"], an ans of "9" gives
                    // index 1 and shows "Kiosk". An unknown id, an empty string or a non-string
                    // ans leaves the field unchanged.
                    val selectedId = question.ans as? String
                    selectedId?.takeIf { it.isNotEmpty() }?.let { id ->
                        val index = ids.indexOf(id)
                        if (index == -1 || index >= labels.size) return@let
                        contentEdt.setText(labels[index])
                    }
                    executePendingBindings()
                }
            }

            KIND_CHECKBOX -> {
                val checkboxBinding = viewBinding as ItemCheckboxBinding
                super.bind(checkboxBinding, position)
                val currentBinding = binding as ItemCheckboxBinding
                currentBinding.apply {
                    data = question
                    questionPos = questionPosition
                    checkboxQuestionTv.text = questionLabel
                }
                val adapter = state as OptionAdapter
                // The selection is rebuilt from question.ans on each bind, comparing ids as
                // strings. An ans of [3, "5"] becomes {"3","5"} and selects the options whose ids
                // print as 3 and 5. A non-list or empty ans selects nothing.
                adapter.selectedOptions.clear()

                (question.ans as? List<*>)?.let { answerList ->
                    question.options?.let { options ->
                        answerList.mapNotNull { it?.toString() }
                            .toSet()
                            .takeIf { it.isNotEmpty() }
                            ?.let { answerSet ->
                                adapter.selectedOptions.addAll(
                                    options.filter { option ->
                                        answerSet.contains(option.id.toString())
                                    }
                                )
                            }
                    }
                }
                currentBinding.checkboxRv.adapter = adapter
                currentBinding.executePendingBindings()
            }
          
            else -> {
                val priceBinding = viewBinding as ItemQuestionPriceBinding
                super.bind(priceBinding, position)
                (binding as ItemQuestionPriceBinding).apply {
                    questionPos = questionPosition
                    priceEdt.onFocusChangeListener = values as FocusListener
                    // The text watcher replaces the previous bind's, as the focus listener does.
                    detachWatcher(priceEdt)
                    attachWatcher(priceEdt, MultiTextWatcher(this@QuestionItem2, 4))
                    questionPriceTv.text = questionLabel
                }

                (question.ans as? String)?.takeIf { it.isNotEmpty() }
                    ?.let { answer ->
                        (binding as ItemQuestionPriceBinding).apply {
                            // A saved price is restored with the cursor placed after its last
                            // character.
                            priceEdt.setText(answer)
                            priceEdt.setSelection(answer.length)
                        }
                    }
                // The saved currency is set with filter false, so setting the text does not filter
                // the picker's suggestions.
                question.metadata?.priceCurrency?.takeIf { it.isNotEmpty() }
                    ?.let { currency ->
                        (binding as ItemQuestionPriceBinding).currencyTv.setText(
                            currency,
                            false
                        )
                    }
                val currenciesAdapter = ArrayAdapter(
                    context, R.layout.layout_dropdown_item, CurrencyFormatter.currencyCodes
                )
                (binding as ItemQuestionPriceBinding).currencyTv.setAdapter(currenciesAdapter)
                // When the gig has a currency, it is shown as currencyCode and the picker is
                // disabled. Only a null or empty gig currency leaves the picker editable.
                val gigCurrency = GigLocalizer.getGigCurrency((state as Gig))
                (binding as ItemQuestionPriceBinding).apply {
                    currencyCode = gigCurrency
                    currencyTextInput.isEnabled = gigCurrency == null || gigCurrency.isEmpty()
                }
            }
        }
    }
  

    /**
     * validate calls this after a dropdown answer is accepted. Kind 0 hides the checkbox error
     * text, kind 1 clears the dropdown input error, and any other kind clears the price input
     * error.
     */
    override fun clearError() {
        when (this.kind) {
            0 -> (this.binding as ItemCheckboxBinding).errorTv.visibility = View.GONE
            1 -> (this.binding as ItemDropdownBinding).tet.error = null
            else -> (this.binding as ItemQuestionPriceBinding).priceTextInput.error = null
        }
    }

    override fun focusInput() {
        when (this.kind) {
            KIND_PRICE -> {
                (this.binding as ItemQuestionPriceBinding).priceEdt.requestFocus()
            }

            else -> return
        }
    }

    /**
     * This layout must match the binding class that bind casts to for the same kind, or those
     * casts fail.
     */
    override val layoutId: Int get() {
        when (this.kind) {
            0 -> return R.layout.item_checkbox
            1 -> return R.layout.item_dropdown
            else -> return R.layout.item_question_price
        }
    }

    override fun validate(): Boolean {
        when (this.kind) {
            KIND_CHECKBOX -> {
                // Only selected options with a non-empty value count, and their ids, not labels,
                // become the answer.
                val selectedIds = (this.state as OptionAdapter).selectedOptions
                    .filter { !it.value.isNullOrEmpty() }
                    .map { it.id }

                when {
                    this.question.mandatory && selectedIds.isEmpty() -> {
                        val binding = this.binding as ItemCheckboxBinding
                        binding.errorTv.apply {
                            visibility = View.VISIBLE
                            text = context.getString(R.string.qd_error_mandatory)
                        }
                        return false
                    }

                    // An optional question takes this branch without checking the other text; a
                    // mandatory one takes it only when isOtherValid passes.
                    !this.question.mandatory || isOtherValid() -> {
                        val binding = this.binding as ItemCheckboxBinding
                        binding.errorTv.visibility = View.GONE
                        this.question.ans = selectedIds

                        // The cast above lets state be used as an OptionAdapter here. Only the
                        // first selected option flagged isOther is passed to updateOtherValue.
                        this.state.selectedOptions
                            .firstOrNull { it.metadata?.isOther == true }
                            ?.let { updateOtherValue(it) }

                        return true
                    }

                    else -> {
                        // Reached only for a mandatory question that has a counted selection but a
                        // rejected other text.
                        val binding = this.binding as ItemCheckboxBinding
                        binding.errorTv.apply {
                            visibility = View.VISIBLE
                            text = context.getString(R.string.qc_other_value_error)
                        }
                        return false
                    }
                }
            }

            KIND_DROPDOWN -> {
                val selectedLabelInput =  (this.binding as ItemDropdownBinding)
                val selectedLabel = selectedLabelInput.contentEdt.text()
                when {
                    question.mandatory && selectedLabel.isEmpty() -> {
                        (this.binding as ItemDropdownBinding).tet.setErrorRes(R.string.qd_error_mandatory)
                        return false
                    }

                    else -> {
                        val labels = this.state as ArrayList<String>
                        val ids = this.values as ArrayList<String>
                        
                        // The visible label is looked up in labels, and the id at the same index
                        // is saved: "Kiosk" with ids ["7","9"] saves "9". Text that matches no
                        // label, such as an empty optional answer, saves an empty string.
                        val selectedValue = if (labels.indexOf(selectedLabel.toString()) != -1) {
                            val binding =  (this.binding as ItemDropdownBinding).contentEdt
                            val index = labels.indexOf( binding.text())
                            ids[index]
                        } else {
                            ""
                        }
                        question.ans = selectedValue
                        clearError()
                        return true
                    }
                }
            }

            else -> {

                val price =  (this.binding as ItemQuestionPriceBinding).priceEdt.text()
                when {
                    price.isEmpty() && question.mandatory -> {
                        (this.binding as ItemQuestionPriceBinding).priceTextInput.setErrorRes(R.string.qd_error_mandatory)
                        return false
                    }

                    // Non-empty text that does not parse, or parses to zero, is rejected: "abc"
                    // and "0.00" both give 0.0, while "12.5" passes.
                    price.isNotEmpty() && (price.toDoubleOrNull() ?: 0.0) == 0.0 -> {
                        (this.binding as ItemQuestionPriceBinding).priceTextInput.setErrorRes(R.string.qd_error_priceformat)
                        return false
                    }

                    else -> {
                        (this.binding as ItemQuestionPriceBinding).priceTextInput.error = null
                        question.ans = price
                        // When neither the gig nor the picker supplies a currency, the one already
                        // in metadata is kept.
                        val metadata = question.metadata
                        // The currency is taken from the gig, or from the picker when the gig has
                        // none. With no metadata nothing is saved, because copy runs only on a
                        // non-null value.
                        question.metadata = metadata?.copy (
                            priceCurrency = GigLocalizer.getGigCurrency(this@QuestionItem2.state as Gig)?.takeIf { it.isNotEmpty() }
                                ?: (this.binding as ItemQuestionPriceBinding).currencyTv.text.toString().takeIf { it.isNotEmpty() }
                                ?: question.metadata?.priceCurrency
                        )
                        return true
                    }
                }
            }
        }
    }

    /**
     * Checks the text of the first selected option flagged isOther after trimming and lowercasing
     * it, so "  Other Shop " is checked as "other shop". No such option, or text that is blank
     * after trimming, counts as valid.
     */
    fun isOtherValid(): Boolean {
        val otherValue = (state as OptionAdapter).selectedOptions
            .firstOrNull { it.metadata?.isOther == true }
            ?.value
            ?.let { it.trim().lowercase() }

        return when {
            otherValue.isNullOrEmpty() -> true
            else -> question.isOtherOptionValid(otherValue)
        }
    }

    companion object {
        /**
         * These values match the numeric literals used in the constructors, clearError and
         * layoutId.
         */
        const val KIND_CHECKBOX = 0
        const val KIND_DROPDOWN = 1
        const val KIND_PRICE = 2

        /**
         * Shows the checkbox error that validate would show, without writing question.ans. Unlike
         * validate, it checks the other text for optional questions too, so an optional item with
         * a rejected other text shows an error here even though validate accepts it.
         */
        @JvmStatic
        fun showValidationError(item: QuestionItem2) {
            if (!item.isOtherValid()) {
                val itemBinding = item.binding as ItemCheckboxBinding; itemBinding.errorTv.apply {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.qc_other_value_error)
                }
            } else {
                val selectedIds = (item.state as OptionAdapter).selectedOptions
                    .filter { !it.value.isNullOrEmpty() }
                    .map { it.id }
                if (item.question.mandatory && selectedIds.isEmpty()) {
                    val errorTv = (item.binding as ItemCheckboxBinding).errorTv; errorTv.apply {
                        visibility = View.VISIBLE
                        text = context.getString(R.string.qd_error_mandatory)
                    }
                } else {
                    val errorTv = (item.binding as ItemCheckboxBinding).errorTv; errorTv.visibility =
                        View.GONE
                }
            }
        }
    }
}
