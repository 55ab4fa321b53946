/*
 * Sends a user prompt and its chat reply, with up to three attempts. The prompt is recorded first,
 * then analytics are logged and tracked under the skill type. Each attempt gets a chat session and
 * sends the text. On success the prompt's span is finished with the reply, and after the last
 * failure it is finished with a generic error and a short trace. The send state is false for the
 * whole run.
 */
package app.chat.ela

import app.mapper.AnalyticsEventMapper
import androidx.core.os.bundleOf
import app.chat.ChatDataSource
import app.crash.CrashReporter
import app.suprsend.SSApi
import com.renlaro.app.core.data.model.response.Skill
import com.renlaro.app.features.chatbot.ChatMessagesViewModel
import com.renlaro.app.features.chatbot.R
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

internal suspend fun ChatMessagesViewModel.sendMessageWithRetry(message: String) {
    with(message) {
        mutableSendState.postValue(false)
        val recordTypeId: String? = savedState.get<Skill>("com.renlaro.app.extras.ELA_SKILL")?.type
        val promptId = (sendMessageUseCase.repository as ChatDataSource).sendPrompt(this, recordTypeId)

        // A missing skill type is logged and tracked as an empty category.
        val category = recordTypeId ?: ""
        (analytics.b as AnalyticsEventMapper).logEvent("ela_user_message_sent", bundleOf("category" to category))
        SSApi.getInstance().track(category, JSONObject().apply { put("category", category) })

        // Attempts are numbered 1 to 3, and a successful send breaks out of the loop right away.
        for (attempt in 1..3) {
            try {
                val chat = ChatSessionProvider.getChatSession(context)
                val response = chat.sendMessage(this)
                responseRepository.finishSpan(promptId, response.text, null)
                break
            } catch (e: Exception) {
                // Send state is restored before the rethrow because the final post at the end is
                // skipped; rethrowing lets coroutine cancellation reach the caller.
                if (e is CancellationException) {
                    mutableSendState.postValue(true)
                    throw e
                }
                // An IllegalStateException is reported on every attempt where it occurs, and the
                // loop still retries it.
                if (e is IllegalStateException) CrashReporter.getInstance().log(
                    Throwable(
                        "Chat not initialized. Could not process the request.",
                        e
                    )
                )
                if (attempt < 3) Timber.d("Retrying to send message.") else {
                    CrashReporter.getInstance().log(Throwable("Max attempts reached. Could not process the request.", e))
                    // The span can only be finished when the earlier send produced a prompt id.
                    if (promptId.isNotEmpty()) {
                        val result = context.getString(R.string.error_generic_try_again)

                        val details = StringBuilder("${e::class.java.name}: ${e.localizedMessage}\n")
                            .apply {
                                val stackTrace = e.stackTrace
                                // At most five frames are kept, so a 12-frame trace contributes 5
                                // lines and a 3-frame trace contributes 3.
                                for (i in 0 until minOf(stackTrace.size, 5)) {
                                    append("at ${stackTrace[i]}\n")
                                }

                                // Add information about the cause
                                e.cause?.let {
                                    // Only the direct cause is added, also capped at five frames;
                                    // deeper causes are left out.
                                    append("Caused by: ${it::class.java.name}: ${it.localizedMessage}\n")
                                    val causeStackTrace = it.stackTrace
                                    for (i in 0 until minOf(causeStackTrace.size, 5)) {
                                        append("at ${causeStackTrace[i]}\n")
                                    }
                                }
                            }.toString()

                        responseRepository.finishSpan(promptId, result, details)
                    }
                }
            }
        }

        // Runs after success or after the third failure, and re-enables sending.
        mutableSendState.postValue(true)
    }
}
