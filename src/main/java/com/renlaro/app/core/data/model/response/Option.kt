package com.renlaro.app.core.data.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * One choice of a survey question. value and translatedValue are var because the survey screen
 * translates them and writes the "Other" text into value.
 */
@Parcelize
data class Option(
    val id: Int = 0,
    var value: String? = null,
    @SerializedName("translated_value") var translatedValue: String? = null,
    val metadata: OptionMetadata? = null,
) : Parcelable

/** isOther marks the option that opens a free-text field. */
@Parcelize
data class OptionMetadata(@SerializedName("is_other") val isOther: Boolean = false) : Parcelable
