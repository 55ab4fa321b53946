package com.renlaro.app.ui.activity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where a result sheet or error screen was opened from: its [element] (title) and [entryPoint]. */
@Parcelize
data class FlowMeta(val element: String, val entryPoint: FlowBottomSheetHost) : Parcelable

/** The flows that open result sheets and error screens. */
enum class FlowBottomSheetHost { FORGOT_PASSWORD }
