/*
 * Handles three WalletFragment callbacks in one object. A swipe refresh reloads the transaction
 * adapter, a finished review-info request launches the in-app review flow, and the info toolbar
 * item opens an explanatory dialog. The review path needs fragment.lazyValue to hold a
 * ReviewManager, or the cast throws.
 */
package app.payment.setup

import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renlaro.app.R
import listeners.CompletionListeners
import timber.log.Timber

class ReviewRequestHandler(private val fragment: WalletFragment) : SwipeRefreshLayout.OnRefreshListener,
    OnCompleteListener<ReviewInfo>, Toolbar.OnMenuItemClickListener {

    override fun onRefresh() {
        fragment.transactionAdapter.refresh()
    }

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            // task.result is read only after isSuccessful, since reading it from a failed task
            // throws.
            val reviewInfo = task.result
            val manager = fragment.lazyValue.value as ReviewManager
            val activity = fragment.requireActivity()
            val flow = manager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener(CompletionListeners(26))
        } else {
            Timber.e("Failed to request review flow")
            // Crashlytics gets the exception only when the task carries one; the log line is
            // written regardless.
            task.exception?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_info) {
            val builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle(R.string.all_your_questions_answered)
            builder.setMessage(R.string.details_here)
            builder.setPositiveButton(R.string.ok, null)
            builder.show()
            return true
        }
        // Returning false leaves other menu items to other handlers.
        return false
    }
}
