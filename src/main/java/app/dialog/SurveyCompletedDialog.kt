package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.renlaro.app.R

/** Tells the user the demographic survey was answered from their profile. */
class SurveyCompletedDialog : DialogFragment() {
    /**
     * The dialog is rebuilt here whenever the fragment is recreated, so it survives rotation. The
     * null listener on OK only dismisses it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.all_your_questions_answered)
            .setPositiveButton(R.string.ok, null)
            .create()
}
