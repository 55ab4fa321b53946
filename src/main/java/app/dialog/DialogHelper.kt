/*
 * Builds and shows an alert dialog from optional texts and callbacks. showDialog creates a
 * BaseDialog and inflates DialogAlertBinding as its content. It then fills whichever title,
 * message and button texts are non-null and chooses between a two-button group and a single alert
 * button. The positive and single buttons run positiveListener, while the negative button runs a
 * no-op. Each button then dismisses the dialog, which fires onDismissListener through the
 * DismissListener registered on it.
 */
package app.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import base.BaseDialog

import bindings.DialogAlertBinding

import views.TextBindings

import com.renlaro.app.R

import timber.log.Timber

object DialogHelper {
    // Errors while building or showing the dialog are only logged.
    fun showDialog(
        context: Context,
        title: String? = null,
        message: String?,
        extraText: String? = null,
        positiveText: String? = null,
        negativeText: String? = null,
        useAlertButton: Boolean = false,
        positiveListener: () -> Any? = NoOpAction.NOOP_SECOND,
        onDismissListener: () -> Any? = NoOpAction.NOOP_FOURTH,
        cancelable: Boolean = false
    ) {
        // This try guards creating the dialog and inflating the layout, and the inner one guards
        // filling and showing it. Because show is the last step, any failure before it means no
        // dialog appears.
        try {
            val dialog =
                BaseDialog(context, 0).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // Unless cancelable, neither back nor an outside tap closes the dialog, so it
                    // only goes away through a button's dismiss.
                    setCancelable(cancelable)
                    setCanceledOnTouchOutside(cancelable)
                    setOnDismissListener(
                        DismissListener(
                            onDismissListener,
                            0
                        )
                    )
                }

            val dialogLayoutBinding =
                DialogAlertBinding.inflate(
                    LayoutInflater.from(context),
                    null,
                    false
                )
            with(dialogLayoutBinding) {
                val view = btnAlert
                val title1 = txtTitle
                try {
                    dialog.setContentView(root)
                    // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                    // backgrounds are visible.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                    dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
                    with(title1) {
                        // Visibility is only switched on here. With a null title, the view keeps
                        // whatever visibility the layout gives it.
                        if (title != null) {
                            visibility = View.VISIBLE
                            TextBindings.applyText(title1, title)
                        }
                        with(txtMessage) {
                            if (message != null) {
                                TextBindings.applyText(txtMessage, message)
                            }
                            // A null text skips its setter and leaves the layout's default in
                            // place.
                            extraText?.let {
                                setExtraText(it)
                            }
                            positiveText?.let {
                                setPositiveText(it)
                            }
                            negativeText?.let {
                                setNegativeText(it)
                            }
                            // When useAlertButton is true, only btnAlert shows; when false, only
                            // the positive and negative group shows.
                            btnGroup.visibility = if (useAlertButton) View.GONE else View.VISIBLE
                            view.visibility =
                                if (useAlertButton) View.VISIBLE else View.GONE
                            positiveButton.setOnClickListener(
                                ButtonClickListener(
                                    positiveListener,
                                    dialog,
                                    0
                                )
                            )
                            // The negative button runs no caller code and only dismisses the
                            // dialog, which still triggers onDismissListener.
                            negativeButton.setOnClickListener(
                                ButtonClickListener(
                                    NoOpAction.NOOP_THIRD,
                                    dialog,
                                    1
                                )
                            )
                            view.setOnClickListener(
                                ButtonClickListener(
                                    positiveListener,
                                    dialog,
                                    2
                                )
                            )
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a
                            // height that fits the content.
                            dialog.window?.setLayout(-1, -2)
                            dialog.show()
                        }
                    }
                } catch (e: Exception) {
                    Timber.d(e, e.message.toString())
                }
            }
        } catch (e: Exception) {
            Timber.d(e, e.message.toString())
        }
    }
}
