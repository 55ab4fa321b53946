/*
 * Updates a GigChecklistFragment as a one-argument callback, with kind choosing which reaction
 * runs. Each kind casts value to the one type it expects (ApiResponse of Gig or Int, String,
 * Boolean or Int), so a mismatched kind and value throws ClassCastException. Kinds either write
 * into the fragment's binding views, show dialogs or toggle its loadingDialog. Kind 7's logout
 * button hands off to DialogClickListener type 0.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import app.localization.ApiResponse
import app.adapter.AlertDialogBuilder
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.features.checklist.GigChecklistFragment

/**
 * Reacts to the checklist view model's state in [GigChecklistFragment].
 */
class ChecklistObserver(
    val fragment: GigChecklistFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val f = fragment
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val task = (value as ApiResponse<Gig?>).data
                if (task != null) {
                    f.startActivity(
                        Intent("com.renlaro.app.actions.OPEN_PERSONAL_INFO")
                            .setPackage(f.requireContext().packageName)
                            .putExtras(bundleOf("com.renlaro.app.extras.SURVEY" to task))
                    )
                }
            }
            1 -> {
                // The null button listener only dismisses, and setCancelable(false) keeps back
                // presses and outside taps from closing the dialog.
                AlertDialogBuilder(f.requireContext())
                    .setMessage(R.string.nsb_changes_in_app_title)
                    .setPositiveButton(R.string.content_confirm_ok_button, null)
                    .setCancelable(false)
                    .show()
            }
            2 -> {
                // A null value fails this cast, so the error source must always send a message.
                val errorMessage = value as String
                AlertDialogBuilder(f.requireContext())
                    .setTitle(R.string.general_error)
                    .setMessage(errorMessage)
                    .setPositiveButton(R.string.content_confirm_ok_button, null)
                    .setCancelable(false)
                    .show()
            }
            3 -> {
                val loading = value as Boolean
                if (loading) {
                    // isAtLeast(INITIALIZED) holds in every state but DESTROYED, so the dialog is
                    // shown or dismissed until the fragment is destroyed.
                    if (f.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                        // The isShowing checks make repeated true or false values harmless.
                        if (!f.loadingDialog.isShowing) {
                            f.loadingDialog.show()
                        }
                    }
                } else if (f.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    if (f.loadingDialog.isShowing) {
                        f.loadingDialog.dismiss()
                    }
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val state = (value as ApiResponse<Gig?>).data
                if (state != null) {
                    f.binding.checklistCompleteProfile.visibility =
                        if (state.surveyTask.isProfileCompletionRequired) View.VISIBLE else View.GONE
                    f.binding.checklistPayment.visibility =
                        if (state.surveyTask.isPaymentAccountRequired) View.VISIBLE else View.GONE
                    f.binding.checklistProfilePicture.visibility =
                        if (state.surveyTask.isProfilePictureUploadedRequired) View.VISIBLE else View.GONE
                    f.binding.checklistMapperGuide.visibility =
                        if (state.surveyTask.isMapperGuideReviewedRequired) View.VISIBLE else View.GONE
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val count = (value as ApiResponse<Int?>).data
                if (count != null) {
                    f.binding.checklistSteps.setStepCount(count)
                }
            }
            6 -> {
                // The step index comes straight from value, which must be a non-null Int.
                f.binding.checklistSteps.setStepCompleted(value as Int)
            }
            7 -> {
                // Only the positive button carries a listener, and Cancel just dismisses.
                AlertDialogBuilder(f.requireContext())
                    .setTitle(R.string.general_error)
                    .setMessage(R.string.error_token)
                    // DialogClickListener's kind 0: the checklist update on the default dispatcher.
                    .setPositiveButton(R.string.logout, DialogClickListener(f, 0))
                    .setNegativeButton(R.string.cancel, null)
                    .setCancelable(false)
                    .show()
            }
            8 -> {
                // Kinds 8, 9 and 10 set one section's completed flag each. Every other kind,
                // including 11 and negatives, reaches the mapper guide branch below.
                f.binding.checklistCompleteProfile.completed = value as Boolean
            }
            9 -> {
                f.binding.checklistPayment.completed = value as Boolean
            }
            10 -> {
                f.binding.checklistProfilePicture.completed = value as Boolean
            }
            else -> {
                f.binding.checklistMapperGuide.completed = value as Boolean
            }
        }
    }
}
