/*
 * Text watcher shared by the delete-account screen, question items and a dropdown fragment. Only
 * afterTextChanged acts. It switches on kind and casts target to the type each branch expects, so
 * a kind paired with the wrong target throws ClassCastException. Kinds 0 to 5 update button
 * enablement or validation state, and kind 8 rebuilds a filtered list and redraws it. Any other
 * kind does nothing in this method.
 */
package app.deleteprofile.ui

import android.text.Editable
import android.text.TextWatcher
import app.question.ui.QuestionAnswerItem
import app.question.ui.QuestionItem2
import app.question.ui.QuestionItem3
import app.dialog.BottomDropDownFragment
import com.renlaro.app.R
import com.renlaro.app.databinding.ItemMultipleLinesTextBoxBinding
import com.renlaro.app.features.deleteprofile.DeleteAccountActivity
import app.ui.setErrorRes

/**
 * One watcher class for many fields; kind picks the branch and target is cast to the type that
 * branch expects. Its library kinds and kind 1 are in MultiTextWatcher.2.kt.
 */
class MultiTextWatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, a: Int, b: Int, c: Int) {
        when (kind) { else -> { /* no-op */ } }
    }

    override fun onTextChanged(s: CharSequence?, a: Int, b: Int, c: Int) {
        when (kind) { else -> { /* no-op */ } }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                // Enable delete button based on input
                val b = target as DeleteAccountActivity
                // A null Editable counts as empty and disables the button. Whitespace-only text
                // still enables it, because nothing is trimmed here.
                b.binding.btnDelete.setEnabled(s?.toString()?.isNotEmpty() ?: false)
            }
            2 -> {
                // Mandatory field watcher
                val s_ = s.toString()
                val a = target as QuestionAnswerItem
                val obj = a.question
                // Only a mandatory question whose text is blank after trimming, such as "   ",
                // gets the required error. In every other case any earlier error is cleared.
                if (obj.mandatory && s_.trim().toString().length == 0) {
                    val layout = (a.binding as ItemMultipleLinesTextBoxBinding).outlineTextInput
                    layout.setErrorRes(R.string.required_field)
                } else {
                    a.clearError()
                }
            }
            3 -> {
                // Question answer validation
                s.toString()
                val a = target as QuestionAnswerItem
                // Kinds 3 to 5 leave all checking to each item's own validate method and ignore
                // the typed text.
                a.validate()
            }
            4 -> {
                // Question type 2 validation
                s.toString()
                val a = target as QuestionItem2
                a.validate()
            }
            5 -> {
                // Question type 3 validation
                s.toString()
                val a = target as QuestionItem3
                a.validate()
            }
            6 -> { }
            8 -> {
                // Dropdown filter
                val g = target as BottomDropDownFragment
                // The query is read from the fragment's own field rather than from s, and it is
                // matched case-insensitively as a substring: "ap" keeps both "Apple" and "Grape".
                val query = g.screenBin.et.getText().toString()
                val filtered = g.pendingItems
                // pendingItems is refilled in place, so clearing it first keeps matches from
                // piling up across keystrokes.
                filtered.clear()
                val lower = query.lowercase()
                if (lower.isNotEmpty()) {
                    val items = g.items
                    val tempList = ArrayList<String>()
                    val iterator = items.iterator()
                    while (iterator.hasNext()) {
                        val s2 = iterator.next()
                        val lowerItem = s2
                        val item = lowerItem.lowercase()
                        if (item.contains(lower, false)) {
                            // The original item is added, not its lowercased form, so the
                            // displayed casing is preserved.
                            tempList.add(lowerItem)
                        }
                    }
                    filtered.addAll(tempList)
                } else {
                    // An empty query restores every item in its original order.
                    filtered.clear()
                    filtered.addAll(g.items)
                }
                g.showItems(filtered)
            }
            9 -> { }
            else -> { }
        }
    }
}
