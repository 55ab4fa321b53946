/*
 * Shows a single-choice question as a radio group built from the question's options, restores any
 * stored answer, and keeps the current choice in selectedOption. Picking an option moves focus for
 * the "Other" text, unchecks the other buttons by hand and rebuilds the follow-up questions inside
 * expandableGroup from question.subQuestionsMap, telling the group's observers which rows were
 * removed and inserted. validate writes the chosen option id to question.ans, while
 * updateErrorState only shows or hides the error text. expandableGroup is lateinit and must be
 * assigned before any option is picked.
 */
package app.question.ui

import android.location.Location
import android.view.View
import android.widget.RadioGroup
import androidx.core.widget.addTextChangedListener
import androidx.databinding.ViewDataBinding
import app.adapter.QuestionItemFactory
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Option
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.databinding.ItemRadioOptionBinding
import com.renlaro.app.databinding.ItemRadionuttonBinding
import app.ui.tree.ExpandableGroup
import app.ui.tree.ExpandableItem
import extensions.value
import androidx.fragment.app.FragmentActivity
import media.picker.MediaPicker
import util.hideKeyboard
import util.showKeyboard
import io.sentry.j1_2 as CameraVisionHandler
import com.renlaro.app.core.data.model.response.AnswerLocation
import java.util.ArrayList
import java.util.LinkedHashMap

class RadioQuestionItem(
    val context: FragmentActivity,
    val gig: Gig,
    question: Question,
    getCurrentLocation: () -> AnswerLocation?,
    val getMediaFilePicker: MediaPicker,
    val cameraVisionHandler: CameraVisionHandler
) : QuestionItem(question, getCurrentLocation) {

    /**
     * Copy of question.options that is refilled on every bind, so binding the same item again does
     * not duplicate rows.
     */
    val options = ArrayList<Option>()
    /**
     * Rows keyed by option id, in insertion order; if two options share an id, the later row
     * replaces the earlier one here and the earlier row is never unchecked.
     */
    val optionBindings = LinkedHashMap<Int, ItemRadioOptionBinding>()
    /**
     * Not reset by bind, so a choice made in memory survives rebinding; null means nothing is
     * chosen.
     */
    var selectedOption: Option? = null

    /**
     * Follow-up items currently added to expandableGroup, kept so the next selection can
     * unregister and remove them.
     */
    var subItems: ArrayList<ExpandableItem>? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var  expandableGroup: ExpandableGroup
    override val layoutId get() = R.layout.item_radionutton

    override fun bind(binding: ViewDataBinding, position: Int) {
        super.bind(binding, position)
        val currentItemBinding = (binding as ItemRadionuttonBinding)
        currentItemBinding.data = question
        currentItemBinding.questionPos = questionPosition
        currentItemBinding.taskNameLabel.text = questionLabel

        options.apply {
            clear()
            addAll(question.options ?: emptyList())
        }
        val radioGroup = currentItemBinding.radioGroup
        radioGroup.orientation = RadioGroup.VERTICAL
        // The group's views and the binding map are cleared together, so no stale row stays
        // reachable from onOptionSelected.
        radioGroup.removeAllViews()
        optionBindings.clear()

        // A stored answer (an option id, as text or a number) that is empty or matches no option
        // id leaves nothing preselected.
        val preselectedOptionId = question.ans?.toString()
        // For example, an answer of 7 becomes "7" and matches the option whose id prints as "7".
        val preselectedOption = preselectedOptionId
            ?.takeIf { it.isNotEmpty() }
            ?.let { id -> options.firstOrNull { it.id.toString() == id } }
        for (option in options) {
            val itemBinding = ItemRadioOptionBinding.inflate(
                context.layoutInflater,
                binding.radioGroup,
                false
            ).apply {
                data = option

                // radio button listener
                radioOption.setOnClickListener { onOptionSelected(this, option) }

                // on "Other" text changed
                otherOption.addTextChangedListener(afterTextChanged = {
                    option.value = otherOption.value
                    updateErrorState()
                })

                // sync radio checked state
                radioOption.isChecked = (option.id == selectedOption?.id)
            }

            optionBindings[option.id] = itemBinding
            binding.radioGroup.addView(itemBinding.root)
            // When a choice is already held in memory it wins over the stored answer: with
            // selectedOption id 3 and stored answer 5, row 5 stays unchecked.
            if (option.id == preselectedOption?.id) {
                // The restored choice counts until another is picked.
                selectedOption = selectedOption ?: option
                // The check is posted so that it runs after the view is attached and after the
                // loop has finished.
                itemBinding.radioOption.post {
                    itemBinding.radioOption.isChecked = (option.id == selectedOption?.id)
                }
                if (option.metadata?.isOther == true) {
                    // The saved "Other" text is looked up by the option id as a string; setText
                    // fires the text watcher, which copies the text into option.value and
                    // refreshes the error.
                    itemBinding.otherOption.setText((question.metadata?.otherOption?.get(option.id.toString())) ?: "")
                }
            }
        }
    }

    override fun clearError() {
        (binding as ItemRadionuttonBinding).errorTv.visibility = View.GONE
    }
    /**
     * The "Other" text is checked before the required check, and only when both pass is the answer
     * written; with no choice on an optional question, ans becomes "".
     */
    override fun validate(): Boolean {
        return ((if (!isOtherOptionValid()) {
            val errorTv = (binding as ItemRadionuttonBinding).errorTv
            errorTv.visibility = View.VISIBLE
            errorTv.text = errorTv.context.getString(R.string.err_invalid_other)
            false
        } else {
            if (!isValueProvided()) {
                val errorTv = (binding as ItemRadionuttonBinding).errorTv
                errorTv.visibility = View.VISIBLE
                errorTv.text = errorTv.context.getString(R.string.err_response_required)
                false
            } else {
                clearError()
                question.ans = (selectedOption?.id ?: "")
                selectedOption?.metadata?.let {
                    if (it.isOther) {
                        updateOtherValue(selectedOption!!)
                    }
                }
                true
            }
        }))
    }

    /**
     * A new choice is applied in this order: focus, unchecking the other rows, rebuilding the
     * follow-ups, the start stamp and location, and then the error state.
     */
    fun onOptionSelected(itemBinding: ItemRadioOptionBinding, option: Option) {

        // Tapping the chosen option again does nothing, so follow-ups are not rebuilt and no new
        // stamp is taken.
        if (option.id == selectedOption?.id) return // Skip if already selected

        // Update selected option
        selectedOption = option
        if (option.metadata?.isOther == true) {
            // The typed text is copied now so that validation sees it before any edit; focusing is
            // posted so the keyboard opens after the click has been handled.
            option.value = itemBinding.otherOption.value
            itemBinding.otherOption.post {
                itemBinding.otherOption.requestFocus()
                itemBinding.otherOption.showKeyboard()
            }
        } else {
            (binding as ItemRadionuttonBinding).container.requestFocus()
            context.hideKeyboard()
        }
        val selectedId = option.id

        optionBindings.forEach { (otherOptionId, otherBinding) ->
            if (otherOptionId == selectedId) { /* no action */ } else {
                // Deselect other radio buttons
                otherBinding.radioOption.isChecked = false
            }
        }
        // Follow-ups are looked up by option.value, which for an "Other" option is the text copied
        // above.
        option.id?.let { selectedId ->
            options.firstOrNull { it.id == selectedId }?.let { option ->
                question.subQuestionsMap?.get(option.value).let { subQuestions ->
                    if (subQuestions.isNullOrEmpty()) {
                        // With no follow-ups the group is only collapsed; earlier follow-ups stay
                        // in its children, hidden, until an option that has follow-ups is picked.
                        if(expandableGroup.expanded) {
                            expandableGroup.toggleExpanded()
                        }
                        return@let
                    }

                    if(expandableGroup.expanded) {
                        expandableGroup.toggleExpanded()
                    }

                    subItems?.let { items ->
                        items.forEach { item ->
                            if(expandableGroup.children.contains(item)) {
                                // Unregistering stops the removed item from sending changes to the
                                // group.
                                item.unregisterObserver(expandableGroup)
                                if(expandableGroup.expanded) {
                                    // The position has to be read before removal, and the removed
                                    // row count is the item's own itemCount.
                                    val oldPosition = expandableGroup.positionOf(item)
                                    expandableGroup.children.remove(item)

                                    expandableGroup.observers.notifyItemRangeRemoved(
                                        expandableGroup,
                                        oldPosition,
                                        item.itemCount
                                    )
                                } else {
                                    expandableGroup.children.remove(item)
                                }
                            }
                        }
                    }

                    // One item is made per sub-question, each given the total count, and the list
                    // is cast to ArrayList<ExpandableItem>.
                    subItems = subQuestions.map { subQuestion ->
                        QuestionItemFactory.createQuestionItem(
                            context,
                            gig,
                            subQuestion,
                            null,
                            subQuestions.size,
                            getCurrentLocation,
                            getMediaFilePicker,
                            cameraVisionHandler
                        ) }
                            as ArrayList<ExpandableItem>

                    subItems?.forEach { sub ->
                        if (sub is QuestionItem) {
                            // Every new follow-up starts with errorPending set.
                            sub.errorPending = true
                        }
                    }

                    val addedItems = subItems.orEmpty()
                    if (addedItems.isNotEmpty()) {
                        addedItems.forEach { it.registerObserver(expandableGroup) }

                        if (expandableGroup.expanded) {
                            // Insert position is the count before the new items are added
                            val insertPosition = expandableGroup.itemCount
                            expandableGroup.children.also { originalList ->
                                originalList.addAll(addedItems)
                            }.run {
                                expandableGroup.observers.notifyItemRangeInserted(
                                    expandableGroup,
                                    insertPosition,
                                    addedItems.sumOf { it.itemCount }
                                )
                            }
                        } else {
                            expandableGroup.children.also { originalList ->
                                originalList.addAll(addedItems)
                            }
                        }
                    }

                    // The group is expanded so that the new follow-ups are visible.
                    if (!expandableGroup.expanded) {
                        expandableGroup.toggleExpanded()
                    }
                }
            }
        }

        // The start stamp and location are refreshed on every change of option.
        stampStart()
        // Update location
        updateLocation()

        updateErrorState()
    }


    /**
     * Returns true for any optional question; on a mandatory one it needs a choice, and an "Other"
     * choice must also have non-empty text.
     */
    fun isValueProvided(): Boolean {
        var valueProvided = selectedOption?.let {
            if (selectedOption?.metadata?.isOther == true) {
                !selectedOption?.value.isNullOrEmpty()
            } else true
        } ?: false
        if (!question.mandatory == true) {
            valueProvided = true
        }
        return if(valueProvided) true else false
    }

    /**
     * Only a chosen "Other" option is checked: " Yes " becomes "yes" and is passed to
     * question.isOtherOptionValid, while empty text or a non-"Other" choice counts as valid.
     */
    fun isOtherOptionValid(): Boolean {
        val otherOption = selectedOption
            ?.takeIf { it.metadata?.isOther == true }
            ?.value
            ?.trim()
            ?.lowercase()
        return otherOption.isNullOrEmpty() || question.isOtherOptionValid(otherOption)
    }
    /**
     * This checks the required rule first and the "Other" text second, the reverse of validate,
     * and unlike validate it never writes question.ans.
     */
    fun updateErrorState() {
        when {
            !isValueProvided() -> {
                val errorTv = (binding as ItemRadionuttonBinding).errorTv
                errorTv.visibility = View.VISIBLE
                errorTv.text = errorTv.context.getString(R.string.err_response_required)
            }

            !isOtherOptionValid() -> {
                val errorTv = (binding as ItemRadionuttonBinding).errorTv
                errorTv.visibility = View.VISIBLE
                errorTv.text = errorTv.context.getString(R.string.err_invalid_other)
            }

            else -> (binding as ItemRadionuttonBinding).errorTv.visibility = View.GONE

        }
    }


}
