/*
 * Holds one skill with its prompts and templates, decodable from JSON and passable between Android
 * components as a Parcelable.
 */
package com.renlaro.app.core.data.model.response

import android.os.Parcelable
import com.renlaro.app.core.data.model.chat.PromptTemplate
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * If the JSON omits them, prompts become an empty list and templates stay null.
 */
@Serializable
@Parcelize
data class Skill(
    val skill: String,
    val icon: String?,
    val isEnabled: Boolean,
    val prompts: List<String> = emptyList(),
    val promptTemplates: List<PromptTemplate>? = null,
    val type: String
) : Parcelable
