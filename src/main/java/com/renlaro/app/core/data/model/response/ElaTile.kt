/*
 * Serializable tile data whose prompt can be swapped for a translated one through an immutable
 * copy.
 */
package com.renlaro.app.core.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ElaTile(
    val id: Int,
    val prompt: String,
    val icon: String? = null,
    val type: String? = null,
) {
    fun withTranslatedPrompt(translatedPrompt: String): ElaTile {
        return this.copy(prompt = translatedPrompt)
    }
}
