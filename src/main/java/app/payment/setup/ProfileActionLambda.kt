/*
 * Passes one argument from EducationDetailFragment's observers to one of four reactions: a message
 * dialog, the loading indicator, saving the stored user's profile, or a survey request. Case 4 and
 * the else branch ignore the argument.
 */
package app.payment.setup

import app.dialog.DialogHelper

// Callbacks used by EducationDetailFragment; caseIndex selects the behaviour.
// String cases show a single-button dialog, Boolean cases call showLoading()/hideLoading().
class ProfileActionLambda(private val owner: EducationDetailFragment, private val caseIndex: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        // Indices 7 and above, and any negative one, reach the else branch and request a survey.
        when (caseIndex) {
            0 -> {
                // A non-String argument makes this cast throw ClassCastException.
                val msg = p0 as String
                DialogHelper.showDialog(owner.dialogContext(), message = msg, useAlertButton = true)
            }
            1 -> {
                val loading = p0 as Boolean
                if (loading) owner.showLoading() else owner.hideLoading()
            }
            2 -> {
                val msg = p0 as String
                DialogHelper.showDialog(owner.dialogContext(), message = msg, useAlertButton = true)
            }
            3 -> {
                val loading = p0 as Boolean
                if (loading) owner.showLoading() else owner.hideLoading()
            }
            4 -> {
                // With no saved user, nothing is saved and no message is shown.
                val user = owner.loadSavedUser()
                if (user != null) owner.userProfileViewModel.saveProfile(user)
            }
            5 -> {
                val msg = p0 as String
                DialogHelper.showDialog(owner.dialogContext(), message = msg, useAlertButton = true)
            }
            6 -> {
                val loading = p0 as Boolean
                if (loading) owner.showLoading() else owner.hideLoading()
            }
            else -> {
                owner.personalViewModel.requestSurvey()
            }
        }
    }
}
