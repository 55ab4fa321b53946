package com.renlaro.app.ui.activity

/** Where a result sheet or error screen was opened from: its [element] (title) and [entryPoint]. */
data class FlowMeta(val element: String, val entryPoint: FlowBottomSheetHost)

/** The flows that open result sheets and error screens. */
enum class FlowBottomSheetHost { FORGOT_PASSWORD }
