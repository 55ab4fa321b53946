package search

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A debounced search field: [onQuery] gets the text once typing has paused for [DEBOUNCE_MS], and
 * at once on submit; the wait runs in [lifecycle]'s scope, so it stops with the screen.
 */
class QueryTextListener(
    private val lifecycle: Lifecycle,
    private val dispatcher: CoroutineDispatcher,
    private val onQuery: (String) -> Unit,
) : SearchView.OnQueryTextListener {
    private var pending: Job? = null

    override fun onQueryTextSubmit(query: String?): Boolean {
        // A submit cancels the pending wait, so the same text isn't sent to onQuery again half a
        // second later.
        pending?.cancel()
        onQuery(query.orEmpty())
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Each keystroke restarts the wait; only text left unchanged for 500 ms reaches onQuery.
        pending?.cancel()
        pending = lifecycle.coroutineScope.launch(dispatcher) {
            delay(DEBOUNCE_MS)
            onQuery(newText.orEmpty())
        }
        return true
    }

    private companion object {
        const val DEBOUNCE_MS = 500L
    }
}
