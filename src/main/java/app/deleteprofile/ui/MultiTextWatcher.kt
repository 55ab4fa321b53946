package app.deleteprofile.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.appcompat.widget.SearchView
import app.question.ui.QuestionAnswerItem
import app.question.ui.QuestionItem2
import app.question.ui.QuestionItem3
import app.dialog.BottomDropDownFragment
import com.google.android.material.textfield.TextInputLayout
import com.renlaro.app.databinding.ItemMultipleLinesTextBoxBinding
import com.renlaro.app.features.deleteprofile.DeleteAccountActivity
import com.renlaro.app.ui.activation.ActivationActivity
import kotlinx.coroutines.launch
import search.DebouncedQueryListener
import search.QueryChangeTask
import util.TextInputErrors
import java.util.Locale

/**
 * One watcher class for many fields; kind picks the branch and target is cast to the type that
 * branch expects.
 */
class MultiTextWatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, a: Int, b: Int, c: Int) {
        when (kind) { else -> { /* no-op */ } }
    }

    override fun onTextChanged(s: CharSequence?, a: Int, b: Int, c: Int) {
        when (kind) {
            6 -> {
                // SearchView query tracking
                val sv = target as SearchView
                sv.G0 = sv.V.getText()
                val query = sv.G0
                val isEmpty = TextUtils.isEmpty(query)
                sv.x(!isEmpty)
                var closeVisible = 8
                // The branch hides d0 and shows f0 only when E0 is set, x0 is clear and the query
                // is empty; otherwise f0 is hidden.
                if (sv.E0 && !sv.x0 && isEmpty) {
                    sv.d0.setVisibility(8)
                    closeVisible = 0
                }
                sv.f0.setVisibility(closeVisible)
                sv.t()
                sv.w()
                val item = sv.t0
                // Runs only when the text differs from the last value seen in F0, which avoids
                // repeat searches for unchanged text.
                if (item != null && !TextUtils.equals(s, sv.F0)) {
                    val str = s!!.toString()
                    val holder = item as DebouncedQueryListener
                    val job = holder.searchJob
                    // Any pending search is cancelled before the new one starts, so only the
                    // latest query runs.
                    job?.cancel()
                    holder.searchJob = holder.scope.launch(block = QueryChangeTask(str, holder, null))
                }
                // s is force-unwrapped, so a null s throws here.
                sv.F0 = s!!.toString()
            }
            9 -> {
                // List filter by query
                val sv = target as v8.g_2
                val letter = s!!.toString()
                val recv = sv.f
                recv.setVisibility(8)
                val query = letter.lowercase(Locale.getDefault())
                // A single leading '+' is dropped before filtering, so "+44" matches like "44".
                val t = if (query.isNotEmpty() && query[0] == '+') query.substring(1) else query
                val list = sv.y(t)
                sv.d = list
                // recv is shown only when the filter returns no results.
                if (list.size == 0) recv.setVisibility(0)
                val adapter = sv.a
                adapter.b()
                val showClear = if (s.toString().trim { it <= ' ' } == "") 8 else 0
                sv.l.setVisibility(showClear)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                // Enable delete button based on input
                val b = target as DeleteAccountActivity
                b.binding10.btnDelete.setEnabled(s?.toString()?.isNotEmpty() ?: false)
            }
            1 -> {
                // Re-validate activation input
                s.toString()
                val b = target as ActivationActivity
                b.validateInput()
            }
            2 -> {
                // Mandatory field watcher
                val s_ = s.toString()
                val a = target as QuestionAnswerItem
                val obj = a.question
                // Whitespace-only text counts as empty for a mandatory question.
                if (obj.mandatory && s_.trim().toString().length == 0) {
                    val layout = (a.getBinding() as ItemMultipleLinesTextBoxBinding).outlineTextInput
                    TextInputErrors.showError(layout, 2131886727)
                } else {
                    a.clearError()
                }
            }
            3 -> {
                // Question answer validation
                s.toString()
                val a = target as QuestionAnswerItem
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
            7 -> {
                // TextInputLayout text watcher
                val layout = target as TextInputLayout
                layout.t(!layout.d1, false)
                if (layout.Q) layout.n(s)
                if (layout.b0) layout.u(s)
            }
            8 -> {
                // Dropdown filter
                val g = target as BottomDropDownFragment
                val query = g.getBinding().et.getText().toString()
                val filtered = g.pendingItems
                // pendingItems is cleared and refilled in place, and then passed to setItems.
                filtered.clear()
                val lower = query.lowercase()
                if (lower.isNotEmpty()) {
                    val items = g.items
                    val tempList = ArrayList<String>()
                    val iterator = items.iterator()
                    while (iterator.hasNext()) {
                        val s2 = iterator.next()
                        val lowerItem = s2 as String
                        val item = lowerItem.lowercase()
                        // The match is case-insensitive because both sides are lowercased first.
                        if (item.contains(lower, false)) {
                            tempList.add(lowerItem)
                        }
                    }
                    filtered.addAll(tempList)
                    val adapter = g.getBinding().revDropDownList.getAdapter()!!
                    adapter.a.e(filtered.size, 1)
                } else {
                    filtered.clear()
                    filtered.addAll(g.items)
                    val adapter = g.getBinding().revDropDownList.getAdapter()!!
                    val newSize = filtered.size
                    adapter.a.d(0, 1, newSize)
                }
                g.setItems(filtered)
            }
            9 -> { }
            else -> { }
        }
    }
}
