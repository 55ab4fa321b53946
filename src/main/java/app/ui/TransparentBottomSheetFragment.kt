/*
 * Bottom sheet base with no title, a transparent window background and the DialogStyle theme,
 * whose dialog closes on the back key.
 */
package app.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renlaro.app.R

open class TransparentBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The DialogFragment builds its dialog before the view, so the dialog is present here when
        // the fragment is shown as a dialog.
        val bottomSheetDialog = dialog!!
        bottomSheetDialog.setOnKeyListener(DialogKeyListener(bottomSheetDialog, 0))
        // Returns no content view; a subclass that shows content overrides this.
        return null
    }

    override fun onStart() {
        super.onStart()
        // Set again on start, when the dialog window is shown, so the background stays
        // transparent.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun getTheme(): Int {
        return R.style.DialogStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }
}
