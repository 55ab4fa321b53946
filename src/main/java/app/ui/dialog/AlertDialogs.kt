package app.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import base.BaseDialog
import app.databinding.ShowAlertDialogBinding
import com.renlaro.app.R
import timber.log.Timber

/**
 * Shows a styled alert dialog using your [ShowAlertDialogBinding].
 *
 * - If [showOkOnly] is true, only the OK button is shown.
 * - Else, both Cancel and Done buttons are shown.
 * - All parameters except [context] are optional, with safe defaults.
 */
fun showAlertDialog(
    context: Context,
    title: String? = null,
    message: String? = null,
    cancelText: String? = null,
    doneText: String? = null,
    showOkOnly: Boolean = false,
    positiveListener: () -> Unit = DEFAULT_POSITIVE_LISTENER,
    negativeListener: () -> Unit = DEFAULT_NEGATIVE_LISTENER,
    dismissListener: () -> Unit = DEFAULT_DISMISS_LISTENER,
) {
    try {
        // Back press and outside taps are both disabled, so the dialog closes only through its
        // buttons.
        val dialog = BaseDialog(context, 0)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        //region Binding
        val inflater = LayoutInflater.from(context)
        val binding = ShowAlertDialogBinding.inflate(inflater)
        //endregion Binding

        //region Lambda Calls
        dialog.setOnDismissListener {
            // Runs after the button listener, because each button calls dismiss after its own
            // action.
            dismissListener.invoke()
        }
        binding.btnDone.setOnClickListener {
            positiveListener.invoke()
            dialog.dismiss()
        }
        binding.btnCancel.setOnClickListener {
            negativeListener.invoke()
            dialog.dismiss()
        }
        // The single OK button reuses the positive listener, so it behaves like Done.
        binding.btnAlert.setOnClickListener {
            positiveListener.invoke()
            dialog.dismiss()
        }
        //endregion Lambda Calls

        dialog.setContentView(binding.root)
        // Transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // dialog window animation style
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

        // Set texts and visibility
        title?.let {
            // The title text is set and the title view is made visible.
            binding.txtTitle.text = it
            binding.txtTitle.visibility = View.VISIBLE
        }
        message?.let { binding.txtMessage.text = it }
        cancelText?.let { binding.setCancelText(it) }
        doneText?.let { binding.setDoneText(it) }

        // The two button layouts are exclusive: showOkOnly shows btnAlert and hides the
        // Cancel/Done group, otherwise the reverse.
        binding.btnGroup.visibility = if (showOkOnly) View.GONE else View.VISIBLE
        binding.btnAlert.visibility = if (showOkOnly) View.VISIBLE else View.GONE

        // Layout is set after setContentView so the dialog spans the full width and wraps its
        // height.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.show()

    } catch (e: Exception) {
        // Any failure while building or showing the dialog is logged and swallowed, so nothing is
        // shown and no listener runs.
        Timber.d(e, e.message.toString())
    }
}
