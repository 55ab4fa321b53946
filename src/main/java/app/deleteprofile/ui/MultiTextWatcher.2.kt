// MultiTextWatcher's library kinds, moved here unchanged with their imports: 6 (appcompat's
// SearchView), 7 (Material's TextInputLayout) and 9 (a country picker's list) over their private
// fields, kind 8's two notifications through RecyclerView's private observable (the filtered rows
// are shown by setItems all the same), and kind 1, over `ActivationActivity.validateInput`, a
// member the first-commit activity lacks (it checks its fields its own way). Not built.
import androidx.appcompat.widget.SearchView
import com.google.android.material.textfield.TextInputLayout
import com.renlaro.app.ui.activation.ActivationActivity
import kotlinx.coroutines.launch
import search.DebouncedQueryListener
import search.QueryChangeTask

    /**
     * Only kinds 6 and 9 react here; any other kind ignores text changes in this callback.
     */
    override fun onTextChanged(s: CharSequence?, a: Int, b: Int, c: Int) {
        when (kind) {
            6 -> {
                // SearchView query tracking
                val sv = target as SearchView
                sv.G0 = sv.V.getText()
                val query = sv.G0
                val isEmpty = TextUtils.isEmpty(query)
                sv.x(!isEmpty)
                // 8 is View.GONE and 0 is View.VISIBLE, as in the other visibility calls here.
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
                    // A null s is not equal to a non-null F0, so a null s reaches this unwrap and
                    // throws.
                    val str = s!!.toString()
                    val holder = item as DebouncedQueryListener
                    val job = holder.searchJob
                    // Any pending search is cancelled before the new one starts, so only the
                    // latest query runs.
                    job?.cancel()
                    // The new job is stored on the holder so that the next change can cancel it.
                    holder.searchJob = holder.scope.launch(block = QueryChangeTask(str, holder, null))
                }
                // s is force-unwrapped, so a null s throws here.
                sv.F0 = s!!.toString()
            }
            9 -> {
                // List filter by query
                val sv = target as v8.g_2
                // A null s throws here before any view is touched.
                val letter = s!!.toString()
                val recv = sv.f
                recv.setVisibility(8)
                // The text is lowercased in the default locale, which ContextUpdater sets to the
                // picked language.
                val query = letter.lowercase(Locale.getDefault())
                // A single leading '+' is dropped before filtering, so "+44" matches like "44".
                val t = if (query.isNotEmpty() && query[0] == '+') query.substring(1) else query
                val list = sv.y(t)
                sv.d = list
                // recv is shown only when the filter returns no results.
                if (list.size == 0) recv.setVisibility(0)
                val adapter = sv.a
                adapter.b()
                // Whitespace-only text counts as empty here, so it hides the view just like an
                // empty query.
                val showClear = if (s.toString().trim { it <= ' ' } == "") 8 else 0
                sv.l.setVisibility(showClear)
            }
        }
    }

    /**
     * Only kinds 1, 7 and 8 react after the text changes.
     */
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            1 -> {
                // Re-validate activation input
                s.toString()
                val b = target as ActivationActivity
                b.validateInput()
            }
            7 -> {
                // TextInputLayout text watcher
                val layout = target as TextInputLayout
                layout.t(!layout.d1, false)
                if (layout.Q) layout.n(s)
                if (layout.b0) layout.u(s)
            }
            8 -> {
                // Both branches unwrap the list's adapter with !!, so they throw if no adapter is
                // set yet.
                if (lower.isNotEmpty()) {
                    val adapter = g.getBinding().revDropDownList.getAdapter()!!
                    adapter.a.e(filtered.size, 1)
                } else {
                    val adapter = g.getBinding().revDropDownList.getAdapter()!!
                    val newSize = filtered.size
                    adapter.a.d(0, 1, newSize)
                }
            }
        }
    }
