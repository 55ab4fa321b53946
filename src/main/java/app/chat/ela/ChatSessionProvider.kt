/*
 * Keeps one generative-AI chat session for the whole process and builds it on the first request.
 * The session's history starts with ChatPreamble's default conversation. When a stored user
 * exists, a user turn describing the profile and a model turn with the preamble's acknowledgment
 * are appended. Later calls return the same Chat until destroy clears it, after which the next
 * call rebuilds the history from the preferences current at that time.
 */
package app.chat.ela

import android.content.Context
import app.di.EntryPointAccessor
import preferences.AppPreferences
import app.profile.HobbyLabelFormatter
import com.google.ai.client.generativeai.Chat
import com.google.ai.client.generativeai.type.Content
import com.google.ai.client.generativeai.type.content
import com.google.gson.Gson
import com.renlaro.app.core.data.model.response.ProfileOptions

object ChatSessionProvider {
    // Conversation placed before the user's own information in every new chat session
    private val defaultHistory: List<Content> by lazy { ChatPreamble.defaultHistory }
    /**
     * Null until the first getChatSession call and again after destroy; otherwise it is reused, so
     * profile changes reach the model only after destroy.
     */
    private var chatSession: Chat? = null

    fun getChatSession(appContext: Context): Chat {
        if (chatSession == null) {
            // The entry point obtained from the application context supplies the generative model
            // that starts the chat.
            val entryPoint = EntryPointAccessor.get(
                appContext,
                AppComponent::class.java
            )
            val history = mutableListOf<Content>()

            // With no stored user the block below is skipped, and the session gets only the
            // default history.
            val preferences = AppPreferences.getUser()

             preferences?.let { userPreferences->
                 val userInfo = StringBuilder("Here's information about me:\n")
                 // Each profile line is appended only when its value is present and non-empty, so
                 // missing fields leave no empty labels; appendLine ends every line with a
                 // newline.
                 userPreferences.getFullName().takeIf { it.isNotEmpty() }
                     ?.let { userInfo.appendLine("My name is: $it") }
                 userPreferences.dob?.takeIf { it.isNotEmpty() }
                     ?.let { userInfo.appendLine("My birthday: $it") }
                 // Religion is stored as an id, and its name is looked up in profile options
                 // parsed from the cached JSON by comparing each option id's string form, so an
                 // option with id 7 matches a stored "7". A missing cache entry parses to null and
                 // adds no line.
                 userPreferences.religionId?.takeIf { it.isNotEmpty() }?.let { religionId ->
                     val options = Gson().fromJson(
                         AppPreferences.preferences.getString("religionPref", null),
                         ProfileOptions::class.java
                     )
                     options?.religion?.firstOrNull { it.id.toString() == religionId }?.name?.let { religionName ->
                         userInfo.appendLine("My religion: $religionName")
                     }
                 }
                 userPreferences.gender?.takeIf { it.isNotEmpty() }
                     ?.let { userInfo.appendLine("My gender: $it") }
                 userPreferences.occupationalStatus?.takeIf { it.isNotEmpty() }
                     ?.let { userInfo.appendLine("Occupation: $it") }
                 userPreferences.workAt?.takeIf { it.isNotEmpty() }
                     ?.let { userInfo.appendLine("I work at: $it") }
                 userPreferences.monthlyIncome?.takeIf { it.isNotEmpty() }
                     ?.let { userInfo.appendLine("My monthly Income: $it") }
                 // Education is resolved the same way as religion, by matching the stored id
                 // against the cached options.
                 userPreferences.educationalLevelId?.let { levelId ->
                     // Education levels are read from the same cached profile options entry
                     val options = Gson().fromJson(
                         AppPreferences.preferences.getString("religionPref", null),
                         ProfileOptions::class.java
                     )
                     options?.educationLevel?.firstOrNull { it.id.toString() == levelId }?.name?.let { educationName ->
                         userInfo.appendLine("My education background: $educationName")
                     }
                 }
                 userPreferences.graduateYear?.takeIf { it.isNotEmpty() }
                     ?.let { userInfo.appendLine("My graduate Year: $it") }
                 userPreferences.fieldOfStudy?.takeIf { it.isNotEmpty() }
                     ?.let { userInfo.appendLine("My field of Study: $it") }
                 userPreferences.isPolitical?.takeIf { it.isNotEmpty() }
                     ?.let { userInfo.appendLine("My political: $it") }
                 userPreferences.isAlcoholic?.takeIf { it.isNotEmpty() }
                     ?.let { userInfo.appendLine("How often I drink alcohol: $it") }
                 userPreferences.isSmoking?.takeIf { it.isNotEmpty() }
                     ?.let { userInfo.appendLine("How often I smoke: $it") }
                 userPreferences.doExercise?.takeIf { it.isNotEmpty() }
                     ?.let { userInfo.appendLine("How often I do exercise: $it") }
                 // Height is written only together with its unit: 170 and cm give "My height: 170
                 // cm". Weight below follows the same rule.
                 if (!userPreferences.height.isNullOrEmpty() && !userPreferences.heightMeasurement.isNullOrEmpty()) {
                     userInfo.appendLine("My height: ${userPreferences.height} ${userPreferences.heightMeasurement}")
                 }
                 if (!userPreferences.weight.isNullOrEmpty() && !userPreferences.weightMeasurement.isNullOrEmpty()) {
                     userInfo.appendLine("My weight: ${userPreferences.weight} ${userPreferences.weightMeasurement}")
                 }
                 // Only the first ethnicity entry is used.
                 userPreferences.userEthnicity.firstOrNull()?.ethnicity?.name?.let {
                     userInfo.appendLine("Ethnicity: $it")
                 }
                 if (userPreferences.hobbies.isNotEmpty()) {
                     val hobbiesInfo =
                         "My hobbies: " + userPreferences.hobbies.joinToString(transform = HobbyLabelFormatter::labelOf)
                     userInfo.appendLine(hobbiesInfo)
                 }

                 // The profile goes in as a user turn answered by a model turn, so the appended
                 // history alternates between the two roles.
                 history.add(content("user") {
                     text(userInfo.toString())
                 })
                 history.add(content("model") {
                     text(ChatPreamble.USER_ACKNOWLEDGMENT)
                 })
             }

            chatSession =
                entryPoint.generativeModel.startChat(
                    history = (if (history.isEmpty()) defaultHistory
                    else (defaultHistory + history)).toMutableList()
                )
        }
        // Non-null here because the branch above assigns it whenever it was null.
        return chatSession!!
    }

    /** Forgets the conversation (on log-out), so the next session starts from the next user's data. */
    fun destroy() {
        chatSession = null
    }
}
