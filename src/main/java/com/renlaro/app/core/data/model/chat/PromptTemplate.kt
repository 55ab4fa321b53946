package com.renlaro.app.core.data.model.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A ready-made prompt of an Ela skill. Serializable and Parcelable because Skill, which holds a
 * list of them, is both; a template without a description sends its prompt text instead.
 */
@Serializable
@Parcelize
data class PromptTemplate(
    val prompt: String,
    val description: String? = null
) : Parcelable
