package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Each list defaults to empty when its key is absent. Only educationLevel and ethnicity are
 * nullable, so callers must handle null for those two. Keys come from SerializedName annotations
 * where present, otherwise from the property name.
 */
data class ProfileOptions(
    @SerializedName("education_level") val educationLevel: List<ProfileOption>? = emptyList(),
    val ethnicity: List<ProfileOption>? = emptyList(),
    @SerializedName("marital_status") val maritalStatus: List<ProfileOption> = emptyList(),
    @SerializedName("occupational_status") val occupationalStatus: List<ProfileOption> = emptyList(),
    @SerializedName("is_political") val isPolitical: List<ProfileOption> = emptyList(),
    @SerializedName("is_smoking") val isSmoking: List<ProfileOption> = emptyList(),
    @SerializedName("is_alcoholic") val isAlcoholic: List<ProfileOption> = emptyList(),
    @SerializedName("do_exercise") val doExercise: List<ProfileOption> = emptyList(),
    val hobby: List<ProfileOption> = emptyList(),
    val religion: List<ProfileOption> = emptyList()
)
