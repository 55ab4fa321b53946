package app.location

import com.renlaro.app.core.data.model.response.AnswerLocation

/** Where a question row reads the device's last known position when its answer is saved. */
typealias LocationSupplier = () -> AnswerLocation?
