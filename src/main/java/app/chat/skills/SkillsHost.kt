package app.chat.skills

import com.renlaro.app.core.data.model.response.Skill

/**
 * What the skill list does with a tapped skill row.
 */
fun interface SkillsHost {
    /**
     * Called with the tapped row's skill; what follows is up to the host.
     */
    fun invoke(skill: Skill)
}
