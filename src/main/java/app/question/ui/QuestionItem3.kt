/*
 * One list item that renders a question in one of three layouts chosen by kind: a chip group for
 * choices, a single text field, or a draggable ranking list. bind fills the views from
 * question.ans, and validate checks the input and writes the answer back to question.ans (for
 * ranking, also metadata.ranking), so the two round-trip the same format. Chip selections live in
 * selectedChoices, which bind, refreshOptions and validate all share. The text kind's focusInput,
 * clearError and validate cast the inherited binding, and refreshOptions casts it as well.
 * Depending on the constructor, context holds an activity or a QuestionInputType.
 */
package app.question.ui

import app.deleteprofile.ui.MultiTextWatcher
import android.text.InputType
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.gson.internal.LinkedTreeMap
import com.grzegorzojdana.spacingitemdecoration.Spacing
import com.grzegorzojdana.spacingitemdecoration.SpacingItemDecoration
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.AnswerLocation
import com.renlaro.app.core.data.model.response.Option
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.core.data.model.response.SurveyMetadata
import com.renlaro.app.databinding.ChoiceChipBinding
import com.renlaro.app.databinding.ItemAnswerTextFieldBinding
import com.renlaro.app.databinding.ItemMultipleDropdownBinding
import com.renlaro.app.databinding.ItemRankingBinding
import androidx.fragment.app.FragmentActivity
import app.ui.BaseActivity
import app.ui.callbacks.FocusListener
import app.ui.ranking.DragDropCallback
import app.ui.ranking.RankingAdapter
import app.ui.setErrorRes
import extensions.isValidEmail
import extensions.text
import app.survey.upload.QuestionInputType
import app.localization.CurrencyFormatter
import java.util.Locale
import java.util.regex.Pattern

// Question item whose layout and behaviour depend on `kind`:
// 0 — multiple choice question shown as a group of chips.
// 1 — free text answer, validated according to its input type.
// anything else — ranking question, options reordered by dragging.
class QuestionItem3 : QuestionItem {
    companion object {
        /**
         * Zero selects the chip layout in layoutId.
         */
        const val defaultKind = 0
    }

    /**
     * Holds option ids as strings in insertion order, so the stored answer keeps the order of
     * picking or restoring. A duplicate add is ignored, so binding the same answer twice leaves
     * one entry per id.
     */
    private val selectedChoices = lazy { linkedSetOf<String>() }
    /**
     * Created on first access and reused, so every bind of the text field sets the same listener
     * instance.
     */
    private val keyInputFocusListener = lazy { FocusListener(this, 5) }
    // ProviderLambda's kind 4, which stays out of the build: saved ids, if any, order the options.
    private val rankingAdapter = lazy {
        // An empty saved list counts as no saved order.
        val selected = (question.ans as? List<*>)?.map { it.toString() }?.takeIf { it.isNotEmpty() }
        // Options missing from the saved ids sort to Int.MAX_VALUE and keep their relative order.
        // For example, saved ["3","1"] with option ids 1, 2, 3 gives 3, 1, 2.
        val options: List<Option> = if (selected != null) {
            (question.options ?: emptyList()).sortedBy { selected.indexOf(it.id.toString()).let { i -> if (i < 0) Int.MAX_VALUE else i } }
        } else {
            question.options ?: emptyList()
        }
        // Built once per item, so later binds reuse this adapter and its current order.
        RankingAdapter(this, options)
    }

    /**
     * Fixed at construction; the second constructor always sets 1.
     */
    val kind: Int

    // the screen for the choice and ranking kinds, the input type for the text kind
    val context: Any?

    override val layoutId: Int get() = when (kind) {
        0 -> R.layout.item_multiple_dropdown
        1 -> R.layout.item_answer_text_field
        else -> R.layout.item_ranking
    }

    /**
     * Kind 0 and the ranking kind cast context to FragmentActivity in bind and refreshOptions, and
     * kind 0 casts it to BaseActivity in validate, so the activity must satisfy those casts.
     */
    constructor(kind: Int, context: FragmentActivity, question: Question, getCurrentLocation: () -> AnswerLocation?) : super(question, getCurrentLocation) {
        this.kind = kind
        this.context = context
    }

    /**
     * The input type may be null, which falls through to sentence-capitalised plain text in bind.
     */
    constructor(question: Question, getCurrentLocation: () -> AnswerLocation?, context: QuestionInputType?) : super(question, getCurrentLocation) {
        this.kind = 1
        this.context = context
    }

    /**
     * Only the text kind has a field to focus; other kinds do nothing.
     */
    override fun focusInput() {
        when (kind) {
            1 -> (binding as ItemAnswerTextFieldBinding).answerInputText.requestFocus()
        }
    }

    override fun bind(viewBinding: ViewDataBinding, position: Int) {
        when (kind) {
            0 -> {
                val b = viewBinding as ItemMultipleDropdownBinding
                // super.bind runs before refreshOptions, which reads the item's binding property
                // rather than b.
                super.bind(b, position)
                // Any change to the checked chips rebuilds all of the chips (each chip's listener,
                // set in refreshOptions: material 1.2's group reports only single selection).
                b.questionPos = questionPosition
                b.questionTv.text = questionLabel
                (question.ans as? List<*>)?.let { list ->
                    list.forEach { (it as? String)?.let { choice -> selectedChoices.value.add(choice) } }
                }
                // Chips are rebuilt from options and the restored selection on every bind.
                refreshOptions()
            }
            1 -> {
                val b = viewBinding as ItemAnswerTextFieldBinding
                super.bind(b, position)
                b.questionPos = questionPosition
                // The same listener from keyInputFocusListener is set on each bind.
                b.answerInputText.onFocusChangeListener = keyInputFocusListener.value
                b.questionTv.text = questionLabel
                // For example, CURRENCY gives a number keyboard with the decimal flag, and
                // PHONE_NUM gives digits only.
                b.answerInputText.inputType = when (context) {
                    QuestionInputType.PHONE_NUM -> InputType.TYPE_CLASS_NUMBER
                    QuestionInputType.NUMBER, QuestionInputType.CURRENCY -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    QuestionInputType.WEBSITE -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                    QuestionInputType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                }
                // A prefix on the question wins; otherwise only CURRENCY gets the currency
                // abbreviation, and every other type gets none.
                b.answerInputLayout.prefixText = if (question.prefix.isNotEmpty()) question.prefix else if (context == QuestionInputType.CURRENCY) CurrencyFormatter.getCurrencyAbbr() else ""
                // detachWatcher runs before attachWatcher on every bind of this field.
                detachWatcher(b.answerInputText)
                attachWatcher(b.answerInputText, MultiTextWatcher(this, 5))
                // Only a non-empty String answer is written to the field; other answer types leave
                // the field as it is.
                when (question.ans) {
                    is String -> {
                        val value = question.ans as String
                        value.takeIf { it.isNotEmpty() }?.also {
                            b.answerInputText.setText(it)
                            // Puts the cursor after the restored text.
                            b.answerInputText.setSelection(b.answerInputText.length())
                        }
                    }

                }
            }
            else -> {
                val binding = viewBinding as ItemRankingBinding
                super.bind(binding, position)
                binding.questionPos = questionPosition
                binding.rankingQuestionTv.text = questionLabel
                val rv = binding.rankingRv
                rv.setHasFixedSize(true)
                // The count check keeps repeated binds from stacking spacing on the same
                // RecyclerView.
                if (rv.itemDecorationCount == 0) rv.addItemDecoration(SpacingItemDecoration(Spacing(vertical = rv.resources.getDimensionPixelSize(R.dimen.margin_small))))
                rv.adapter = rankingAdapter.value

                // context must be a FragmentActivity, which only the first constructor supplies.
                val callback = DragDropCallback(context as FragmentActivity, rankingAdapter.value)
                val itemTouchHelper = ItemTouchHelper(callback)
                itemTouchHelper.attachToRecyclerView(binding.rankingRv)
            }
        }
    }

    override fun clearError() {
        when (kind) {
            // Only the text kind shows an inline error.
            1 -> (binding as ItemAnswerTextFieldBinding).answerInputLayout.error = null
        }
    }

    override fun validate(): Boolean {
        when (kind) {
            0 -> {
                var valid = true
                // An empty selection fails only for a mandatory question; otherwise an empty list
                // is stored.
                if (question.mandatory && selectedChoices.value.isEmpty()) {
                    var label = ""
                    val ques = question.ques
                    if (ques != null) {
                        // capitalise each word of the question for the message
                        val builder = StringBuilder()
                        // Empty words from repeated spaces add nothing, so "store  NAME" becomes
                        // "Store Name".
                        for (word in ques.split(Pattern.compile(" ")).toTypedArray()) {
                            builder.append(
                                when (word.length) {
                                    0 -> ""
                                    1 -> word.uppercase(Locale.getDefault()) + " "
                                    else -> word[0].uppercaseChar() + word.substring(1).lowercase(Locale.getDefault()) + " "
                                }
                            )
                        }
                        label = builder.toString().trim()
                    }
                    // Requires the activity to be a BaseActivity.
                    val screen = context as BaseActivity
                    val msg = screen.getString(R.string.single_mandatory_select, label)
                    screen.showMessage(msg)
                    valid = false
                }
                // The chosen option ids are the answer (as bind reads them back).
                if (valid) question.ans = selectedChoices.value.toList()
                return valid
            }
            1 -> {
                val binding = binding as ItemAnswerTextFieldBinding
                val input = binding.answerInputText.text()
                // The duplicate check runs before the mandatory check and compares the input
                // lowercased, then trimmed.
                if (question.key == "outlet_name" && input.isNotEmpty() && OutletNameRegistry.isDuplicate(input.lowercase(java.util.Locale.ROOT).trim())) {
                    binding.answerInputLayout.setErrorRes(R.string.validation_outlet_name_duplicate)
                    return false
                }
                // Checks run in order and the first failure sets its error and returns false; an
                // empty, non-mandatory input passes all of them.
                if (input.isEmpty() && question.mandatory) {
                    binding.answerInputLayout.setErrorRes(R.string.error_answer)
                    return false
                } else if (input.isNotEmpty() && context == QuestionInputType.WEBSITE && !android.util.Patterns.WEB_URL.matcher(input).matches()) {
                    binding.answerInputLayout.setErrorRes(R.string.question_website_validation)
                    return false
                } else if (input.isNotEmpty() && context == QuestionInputType.EMAIL && !input.isValidEmail()) {
                    binding.answerInputLayout.setErrorRes(R.string.enter_email_field_hint)
                    return false
                } else if (input.isNotEmpty() && "outlet_contact_name".equals(question.key, ignoreCase = true) && Pattern.compile("\\d").matcher(input).find()) {
                    binding.answerInputLayout.setErrorRes(R.string.question_outlet_contact_name_numeric_validation)
                    return false
                }

                // Reached only when every check passes.
                binding.answerInputLayout.error = null
                // For CURRENCY, text that does not parse as a double is passed as 0.0; for other
                // types the raw text is stored untrimmed.
                question.ans = if (context == QuestionInputType.CURRENCY) CurrencyFormatter.toBaseAmount(input.toDoubleOrNull() ?: 0.0) else input
            }
            else -> {
                // The answer is the option ids in the current order of question.options.
                question.ans = question.options?.map { it.id } ?: emptyList<Int>()

                // create empty metadata only when the question has none yet
                if (question.metadata == null) {
                    question.metadata = SurveyMetadata()
                }
                val indexMap = LinkedTreeMap<String, Int>(true)
                // Maps each option id string to its 1-based rank; options with ids 7 then 3 give
                // "7" to 1 and "3" to 2.
                question.options?.forEachIndexed { idx, option -> indexMap[option.id.toString()] = idx + 1 }
                // Any existing metadata is copied with only ranking replaced, so its other
                // fields are kept.
                question.metadata = question.metadata?.copy(ranking = indexMap)
            }
        }

        // Passing text input and every ranking question end here; the ranking kind never fails.
        return true
    }

    /**
     * Reads selectedChoices once into a snapshot, then recreates one chip per option.
     */
    fun refreshOptions() {
        val binding = binding as ItemMultipleDropdownBinding
        binding.questionValuesGroup.removeAllViews()
        val selected = selectedChoices.value.toList()
        question.options?.forEach { option ->
            ChoiceChipBinding.inflate(LayoutInflater.from(context as FragmentActivity)).root.apply {
                text = option.translatedValue ?: ""
                // The tag carries the option id.
                tag = option.id
                // The id is compared as a string because the set stores strings.
                isChecked = selected.contains(option.id.toString())
                // A tap flips the option in the selection, then the chips are rebuilt.
                setOnCheckedChangeListener { _, _ ->
                    option.id.toString().let { if (!selectedChoices.value.remove(it)) selectedChoices.value.add(it) }
                    refreshOptions()
                }
            }.also { binding.questionValuesGroup.addView(it) }
        }
    }

    /** A drag changed the order (question.options itself, the ranking adapter's list): the answer changed. */
    fun onOptionsReordered() {
        // Writes no answer here; validate later reads the order from question.options.
        stampStart()
        updateLocation()
    }
}
