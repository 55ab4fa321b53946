package com.renlaro.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.renlaro.app.ui.password.verifychangepassword.VerifyResetPasswordActivity
import kotlinx.parcelize.Parcelize

/** A flow's success: its title ([caller]), [message], and a button ([ctaLabel]) to [ctaRoute]. */
@Parcelize
class NowOgoSuccessBottomsheet private constructor(
    val caller: String,
    val message: String,
    val meta: FlowMeta,
    val ctaLabel: String,
    val ctaRoute: ResetPasswordScreen,
) : Parcelable {
    companion object {
        fun from(caller: String, message: String, meta: FlowMeta, ctaLabel: String, ctaRoute: ResetPasswordScreen) =
            NowOgoSuccessBottomsheet(caller, message, meta, ctaLabel, ctaRoute)
    }
}

/** Where the forgot-password success sheet's button goes: the step that sets the new password. */
@Parcelize
class ResetPasswordScreen() : Parcelable {
    fun open(activity: Activity) {
        activity.startActivity(Intent(activity, VerifyResetPasswordActivity::class.java))
    }
}

/**
 * Shows a [NowOgoSuccessBottomsheet]; its button closes the sheet and opens the content's route.
 * The content travels in the arguments, so the fragment manager can make the sheet again after a
 * rotation or a restored process.
 */
class NowOgoBottomSheet() : BottomSheetDialogFragment() {

    constructor(content: NowOgoSuccessBottomsheet, dismissOnBackKeyPress: Boolean) : this() {
        arguments = bundleOf("content" to content, "dismissOnBackKeyPress" to dismissOnBackKeyPress)
    }

    @Suppress("DEPRECATION")
    private val content: NowOgoSuccessBottomsheet
        get() = requireArguments().getParcelable("content")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = requireArguments().getBoolean("dismissOnBackKeyPress")
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(MaterialTextView(context).apply { text = content.caller; textSize = 20f })
            addView(MaterialTextView(context).apply { text = content.message })
            addView(MaterialButton(context).apply {
                text = content.ctaLabel
                setOnClickListener {
                    dismiss()
                    content.ctaRoute.open(requireActivity())
                }
            })
        }
    }

    companion object {
        const val TAG = "NowOgoBottomSheet"
    }
}
