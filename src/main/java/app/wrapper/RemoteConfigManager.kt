package app.wrapper

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.renlaro.app.core.data.model.response.Skill
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.json.Json

/**
 * The app's Remote Config values. Ela's skills are one JSON list of Skill under [SKILLS]; with no
 * value there are no skills.
 */
class RemoteConfigManager(private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()) {

    suspend fun getSkills(): List<Skill> {
        // Waits for the fetch. A failed fetch throws here, and no skills are read.
        remoteConfig.fetchAndActivate().await()
        val json = remoteConfig.getString(SKILLS)
        // Malformed JSON throws rather than giving an empty list.
        return if (json.isBlank()) emptyList() else JSON.decodeFromString(json)
    }

    /** The JSON format the app's Remote Config lists are read with (unknown keys skipped). */
    fun jsonConverter(): Json = JSON

    companion object {
        const val SKILLS = "skills"
        private val JSON = Json { ignoreUnknownKeys = true }
    }
}
