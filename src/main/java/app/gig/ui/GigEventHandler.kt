/*
 * Dispatches UI actions for the gig screen, picking the action from the arg fixed at construction
 * and casting the invoked input to the type that arg expects. Actions cover refreshing the
 * adapter, message and confirmation dialogs, toggling progress, opening a screen for a gig's
 * survey kind and starting a gig. An input of the wrong type, or null where a non-null type is
 * cast, makes the cast throw.
 */
package app.gig.ui

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.dialog.DialogHelper
import outlet.OutletMappingIntent.createIntent as createOutletMappingIntent
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.Gig
import kotlinx.coroutines.launch
import app.callbacks.DialogClickListener

class GigEventHandler(private val fragment: GigFragment, private val arg: Int) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (arg) {
            0 -> fragment.gigAdapter.refresh()
            1 -> {
                // Mode 1 shows the input string, possibly null, in a cancelable dialog with no
                // listener set here.
                val message = input as String?
                DialogHelper.showDialog(
                    fragment.requireContext(),
                    message = message,
                    cancelable = true
                )
            }
            2 -> {
                // Mode 2 needs a non-null Boolean: true shows progress, false hides it.
                val showLoading = input as Boolean
                if (showLoading) fragment.showProgress()
                else fragment.hideProgress()
            }
            // Mode 3 ignores the input, and confirming runs GigViewModelProvider mode 0, which
            // opens the connect payment screen.
            3 -> {
                DialogHelper.showDialog(
                    fragment.requireContext(),
                    message = fragment.getString(R.string.gig_connect_payment_prompt),
                    cancelable = true,
                    positiveListener = GigViewModelProvider(fragment, 0)
                )
            }
            4 -> {
                // Mode 4 asks for confirmation first, and the listener captures the gig from this
                // call.
                val gig = input as Gig
                DialogHelper.showDialog(
                    fragment.requireContext(),
                    message = fragment.getString(R.string.gig_start_confirm),
                    cancelable = true,
                    // ProducerLambda's kind 9, inline (that merged lambda stays out of the build).
                    positiveListener = { fragment.showGig(gig) }
                )
            }
            // Mode 5 falls back to the generic error text on a null message, and the back button
            // only closes the dialog.
            5 -> {
                val message = input as String?
                val builder = AlertDialogBuilder(fragment.requireContext())
                builder.setTitle(R.string.alert)
                builder.setMessage(message ?: fragment.getString(R.string.generic_error))
                builder.setPositiveButton(R.string.back, null)
                builder.show()
            }
            6 -> {
                // Mode 6 takes a string resource id, not text.
                val message = input as Int
                val builder = AlertDialogBuilder(fragment.requireContext())
                builder.setTitle(R.string.alert)
                builder.setMessage(fragment.getString(message))
                // Pressing OK runs DialogClickListener mode 7: the personal info screen on page 1.
                builder.setPositiveButton(R.string.ok, DialogClickListener(fragment, 7))
                builder.show()
            }
            // Mode 7 picks the screen from the survey task in a fixed order: directed outlet
            // mapping, then demographic survey, then outlet mapping, else survey questions. A task
            // flagged for several kinds takes the first match.
            7 -> {
                val gig = input as Gig
                val surveyTask = gig.surveyTask
                if (surveyTask.isDirectedOutletMapping) {
                    // Screens start only while the fragment has a context, so a detached fragment
                    // drops the action.
                    val context = fragment.context
                    if (context != null) {
                        // Setting the package keeps this implicit action inside this app.
                        val intent = Intent("com.renlaro.app.actions.OPEN_DIRECTED_OUTLET")
                            .setPackage(context.packageName)
                        intent.putExtras(bundleOf(Pair("com.renlaro.app.extras.SURVEY", gig)))
                        context.startActivity(intent)
                    }
                } else if (surveyTask.isDemographicSurvey) {
                    fragment.openDemographicSurvey(gig)
                } else if (surveyTask.isOutletMapping) {
                    val context = fragment.context
                    if (context != null) {
                        context.startActivity(createOutletMappingIntent(context, gig))
                    }
                } else {
                    val context = fragment.context
                    if (context != null) {
                        val intent = Intent("com.renlaro.app.actions.OPEN_SURVEY_QUESTIONS")
                            .setPackage(context.packageName)
                        // The recurring run id is sent along with the gig for the question screen.
                        intent.putExtras(
                            bundleOf(
                                Pair("com.renlaro.app.extras.SURVEY", gig),
                                Pair("com.renlaro.app.extras.RECURRING_RUN_ID", gig.recurringRunId)
                            )
                        )
                        context.startActivity(intent)
                    }
                }
            }
            8 -> {
                val gig = input as Gig
                val viewModel = fragment.gigTaskViewModel
                // Mode 8 launches startGig in the view model's scope, so invoke returns at once
                // and the work follows the view model's lifetime.
                viewModel.viewModelScope.launch { viewModel.startGig(gig) }
            }
            else -> {
                // Any other arg opens the survey detail screen. Unlike mode 7 it uses appContext
                // and starts from the fragment, with no null check.
                val gig = input as Gig
                val context = fragment.appContext
                val intent = Intent("com.renlaro.app.actions.OPEN_SURVEY_DETAIL")
                    .setPackage(context.packageName)
                intent.putExtras(bundleOf(Pair("com.renlaro.app.extras.SURVEY", gig)))
                fragment.startActivity(intent)
            }
        }
    }
}
