/*
 * One lambda class serves as several callbacks for SearchOutletActivity, with caseIndex picking
 * the branch at construction. Each branch casts param to what it expects (Gig, Boolean, String or
 * Outlet), and branches 3 and 5 ignore it. The branches act on the activity's view model, adapter
 * delegate, dialogs and selectedOutlet. Claiming an outlet takes two steps: the default branch
 * stores selectedOutlet and shows ClaimOutletDialogFragment, then branch 4 takes a phone number
 * and claims that outlet, so branch 4 does nothing unless the default branch ran first.
 */
package outlets

import android.content.ActivityNotFoundException
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.survey.SurveyIntents
import app.translation.translateText
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import com.renlaro.app.R
import preferences.AppPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.renlaro.app.core.data.model.request.ClaimOutletRequest
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Outlet
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.features.outlets.SearchOutletActivity
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import timber.log.Timber
import app.ui.dialog.showAlertDialog

class SearchOutletCallback(  // caseIndex selects which callback of the activity this is
    private val activity: SearchOutletActivity,
    private val caseIndex: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(param: Any?) {
        when (caseIndex) {
            // Opens the chosen gig
            0 -> {
                val gig = param as Gig
                // The survey intent is started through the activity's resultLauncher instead of a
                // plain activity start.
                activity.resultLauncher.launch(SurveyIntents.createSurveyIntent(activity, gig, true))
            }

            // Shows or hides the loading state
            1 -> {
                // Same behaviour as branch 6: true shows the activity's dialog and false dismisses
                // it.
                val loading = param as Boolean
                if (loading) {
                    activity.showDialog()
                } else {
                    activity.dismissDialog()
                }
            }

            // Shows a message dialog
            2 -> {
                val message = param as String
                // AlertDialogs' OK-only alert.
                showAlertDialog(activity, message = message, showOkOnly = true)
            }

            // Opens the file picker; shows a dialog when no app can handle it
            3 -> {
                try {
                    // mediaPicker must be set before this branch runs, because only
                    // ActivityNotFoundException is caught. The picked file goes to
                    // FilePickCallback type 0, which uploads it through the view model.
                    activity.mediaPicker!!.showSourceChooser(false, FilePickCallback(activity, 0))
                } catch (e: ActivityNotFoundException) {
                    // This error dialog appears only when no installed app can handle the picker
                    // request.
                    val noPickerDialogBuilder = AlertDialogBuilder(activity)
                    noPickerDialogBuilder.setTitle(R.string.title_error)
                    noPickerDialogBuilder.setMessage(R.string.message_no_app_to_pick_file)
                    noPickerDialogBuilder.setPositiveButton(R.string.action_ok, null)
                    noPickerDialogBuilder.show()
                }
            }

            // Claims the selected outlet for the stored user
            4 -> {
                val phoneNumber = param as String
                // Nothing happens when no outlet has been selected.
                activity.selectedOutlet?.let {
                    val currentUser = try {
                        val gson = Gson()
                        // The user is read as JSON stored under "USER"; if the key is missing,
                        // Gson returns null for a null string, and no claim is made.
                        val userObject = gson.fromJson(
                            AppPreferences.preferences.getString("USER", null),
                            User::class.java
                        )
                        userObject
                    } catch (ex: JsonSyntaxException) {
                        // Malformed JSON is removed from preferences so later reads do not hit the
                        // same data; the null result skips the claim.
                        val preferences = AppPreferences.preferences
                        preferences.edit().remove("USER").apply()
                        null
                    }
                    currentUser?.let { user ->
                        val userId = user.id
                        val viewModel = activity.viewModel
                        val outletId = it.id
                        viewModel.viewModelScope.launch {
                            // hideLoading at the end runs after success, after the operator error
                            // and after any other result type, which is neither logged nor shown.
                            viewModel.showLoading()
                            val values = listOf(phoneNumber)
                            // The user id is widened to Long, and the phone number is sent as a
                            // one-element list.
                            val req = ClaimOutletRequest(outletId, userId.toLong(), values)
                            val result = viewModel.repository.dataSource.claimOutlet(req)
                            if (result is Success) {
                                Timber.d("Claim outlet successfully.")
                                // On success, the claimed outlet's id is pushed into
                                // requestStream.
                                viewModel.requestStream.setValue(outletId)
                            } else if (result is MobileMoneyOperatorException) {
                                Timber.e("Claim outlet error: " + result.message)
                                viewModel.showError(result.message)
                            }
                            viewModel.hideLoading()
                        }
                    }
                }
            }

            // Reloads the outlets after a claim
            5 -> {
                val repository = activity.viewModel.pagingSource
                // When no paging source is set, the call is skipped and nothing reloads.
                repository?.invalidate()
            }

            // Shows or hides the loading state
            6 -> {
                val loading = param as Boolean
                if (loading) {
                    activity.showDialog()
                } else {
                    activity.dismissDialog()
                }
            }

            // Translates the query, then continues on the main dispatcher
            7 -> {
                val query = param as String
                // Translation runs in the activity's lifecycleScope; the second launch then makes
                // ObserveSkillsJob start on mainDispatcher with the translated query, wherever
                // translateText resumed.
                activity.lifecycleScope.launch {
                    val translatedQuery = translateText(activity.translator, query)
                    activity.lifecycleScope.launch(activity.mainDispatcher) {
                        ObserveSkillsJob(activity, translatedQuery).run()
                    }
                }
            }

            // Updates the search request with the query and refreshes the list
            8 -> {
                val query = param as String
                val viewModel = activity.viewModel
                // The request is replaced before refresh, so the reload uses the new query.
                viewModel.request = viewModel.request.copy(query)
                activity.outletAdapterDelegate.refresh()
            }

            // Remembers the outlet and shows the claim dialog
            else -> {
                // Every caseIndex other than 0 to 8 lands here. The dialog's tag is its class's
                // simple name.
                val outlet = param as Outlet
                activity.selectedOutlet = outlet
                val claimDialog = ClaimOutletDialogFragment()
                claimDialog.show(
                    activity.supportFragmentManager,
                    ClaimOutletDialogFragment::class.java.simpleName
                )
            }
        }
    }
}
