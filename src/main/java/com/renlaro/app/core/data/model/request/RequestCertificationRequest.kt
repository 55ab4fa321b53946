package com.renlaro.app.core.data.model.request

import Zc.B_2
import Zc.I_2

/**
 * The part is nullable, so a request may carry only the description.
 */
data class RequestCertificationRequest(
    val part: B_2?,
    val description: I_2,
)
