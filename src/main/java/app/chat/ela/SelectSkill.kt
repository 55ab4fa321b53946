/*
 * Posts the skill whose type equals typeId to mutableState; first throws when none match.
 */
package app.chat.ela

import app.localization.ApiResponse
import com.renlaro.app.features.chatbot.ChatViewModel

internal suspend fun ChatViewModel.selectSkill(typeId: String) {
    repository.getSkills().first { it.type == typeId }
        .let { mutableState.postValue(ApiResponse(data = it)) }
}
