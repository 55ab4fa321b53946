package app.notification

import android.content.Context
import app.api.SuprSendApiService
import app.payment3.SuprSendRepository

/**
 * The SuprSend (push and in-app messaging) use cases, shared through the DI: its repository talks
 * to SuprSend's REST API, built on first use so it takes the base-URL setting then in force.
 */
class SuprSendUseCaseManager(context: Context) {
    /**
     * Lazy, so no API service is created until something first reads the repository.
     */
    val suprSendRepository by lazy { SuprSendRepository(SuprSendApiService.create(context)) }
}
