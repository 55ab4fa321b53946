/*
 * Reacts to values delivered to the gig detail screen, choosing the reaction by kind: storing the
 * loaded gig, showing errors and progress, refilling the map's outlet clusters, prompting for
 * payment or personal info, opening the gig's task screen and following the device location. Each
 * branch casts arg to the type its kind expects, so a value of another type throws
 * ClassCastException. Dialog buttons hand off to GigDetailDialogClick, and a dismissed error
 * dialog goes back through GigDetailInvoker.
 */
package app.ui.callbacks

import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import android.content.Intent
import android.location.Location
import androidx.core.os.bundleOf
import app.dialog.DialogHelper
import app.localization.Resource
import com.google.android.gms.maps.model.LatLng
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.ui.activity.GigDetailActivity
import outlet.OutletMappingIntent
import preferences.AppPreferences
import timber.log.Timber

class GigDetailObserver(
    val activity: GigDetailActivity,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val gig = arg as Gig
                val owner = activity
                owner.survey = gig
                // The flag is true for any language tag other than en-US, such as de-DE, and false
                // only for exactly en-US.
                owner.setupContent(AppPreferences.languageTag() != "en-US")
                return Unit
            }
            1 -> {
                val message = arg as String
                DialogHelper.showDialog(
                    activity,
                    message = message,
                    cancelable = true,
                    onDismissListener = GigDetailInvoker(activity, 1),
                )
                return Unit
            }
            2 -> {
                val outlets = arg as List<*>
                val clusterManager = activity.mapController
                // With no mapController the outlet list is dropped; otherwise the items are
                // replaced rather than appended, and cluster() regroups them.
                if (clusterManager != null) {
                    clusterManager.clearItems()
                    @Suppress("UNCHECKED_CAST")
                    clusterManager.addItems(outlets as Collection<Nothing>)
                    clusterManager.cluster()
                }
                return Unit
            }
            3 -> {
                val errorString = arg as String
                DialogHelper.showDialog(
                    activity,
                    message = errorString,
                    cancelable = true,
                )
                return Unit
            }
            4 -> {
                val isLoading = arg as Boolean
                val owner = activity
                if (isLoading) owner.showProgress() else owner.hideProgress()
                return Unit
            }
            5 -> {
                arg as Unit
                val builder = AlertDialogBuilder(activity)
                builder.setMessage(R.string.description_connect_payment)
                builder.setPositiveButton(
                    R.string.ok,
                    GigDetailDialogClick(activity, 0),
                )
                builder.show()
                return Unit
            }
            6 -> {
                val selectedGig = arg as Gig
                val builder = AlertDialogBuilder(activity)
                builder.setMessage(R.string.description_personal_info)
                builder.setPositiveButton(
                    R.string.ok,
                    GigDetailDialogClick(activity, 1),
                )
                builder.show()
                return Unit
            }
            7 -> {
                val message = arg as String?
                val builder = AlertDialogBuilder(activity)
                builder.setTitle(R.string.gig_survey_completed)
                val text = message
                    ?: activity.getString(R.string.server_returned_invalid_data)
                builder.setMessage(text)
                builder.setPositiveButton(
                    R.string.ok,
                    null,
                )
                builder.show()
                return Unit
            }
            8 -> {
                val stringId = arg as Int
                val builder = AlertDialogBuilder(activity)
                builder.setTitle(R.string.gig_survey_completed)
                // arg is treated as a string resource id, not as text, and the switch_profile
                // button opens personal info page 1.
                builder.setMessage(stringId)
                builder.setPositiveButton(
                    R.string.switch_profile,
                    GigDetailDialogClick(activity, 1),
                )
                builder.show()
                return Unit
            }
            9 -> {
                val resource = arg as Resource<*>
                // A Resource whose data is null opens nothing.
                val selectedGig = resource.data as Gig?
                if (selectedGig != null) {
                    GigDetailActivity.openOutletChecklist(activity, selectedGig)
                }
                return Unit
            }
            10 -> {
                val selectedGig = arg as Gig
                val task = selectedGig.surveyTask
                // The checks run in order, so a task flagged as both directed and plain outlet
                // mapping opens the directed screen, and a task with no flag opens the survey
                // questions.
                if (task.isDirectedOutletMapping) {
                    activity.startActivity(
                        Intent("com.renlaro.app.actions.OPEN_DIRECTED_OUTLET")
                            .setPackage(activity.packageName)
                            .apply {
                                putExtras(bundleOf(Pair("com.renlaro.app.extras.SURVEY", selectedGig)))
                            }
                    )
                } else if (task.isOutletMapping) {
                    activity.startActivity(
                        OutletMappingIntent.createIntent(activity, selectedGig)
                    )
                } else if (task.isDemographicSurvey) {
                    // Only the demographic survey goes through resultLauncher, so only that screen
                    // can send a result back to this activity.
                    activity.resultLauncher.launch(
                        Intent("com.renlaro.app.actions.OPEN_PERSONAL_INFO")
                            .setPackage(activity.packageName)
                            .apply {
                                putExtras(bundleOf(Pair("com.renlaro.app.extras.SURVEY", selectedGig)))
                            }
                    )
                } else {
                    activity.startActivity(
                        Intent("com.renlaro.app.actions.OPEN_SURVEY_QUESTIONS")
                            .setPackage(activity.packageName)
                            .apply {
                                // The questions screen also receives the gig's recurringRunId.
                                putExtras(
                                    bundleOf(
                                        Pair("com.renlaro.app.extras.SURVEY", selectedGig),
                                        Pair("com.renlaro.app.extras.RECURRING_RUN_ID", selectedGig.recurringRunId),
                                    )
                                )
                            }
                    )
                }
                return Unit
            }
            11 -> {
                val isLoading = arg as Boolean
                val owner = activity
                // This branch behaves exactly like kind 4.
                if (isLoading) owner.showProgress() else owner.hideProgress()
                return Unit
            }
            else -> {
                val location = arg as Location
                // Kind 12 and any unlisted kind land here; the location is logged, and its
                // latitude and longitude are passed to the map manager as a LatLng.
                Timber.d("Location: " + location.getLatitude() + " - " + location.getLongitude())
                val mapManager = activity.mapManager
                mapManager.updateLocation(LatLng(location.getLatitude(), location.getLongitude()))
                return Unit
            }
        }
    }
}
