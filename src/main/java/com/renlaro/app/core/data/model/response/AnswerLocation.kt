/*
 * Holds a coordinate pair read from the keys lat and long; Parcelize generates the Parcelable
 * code.
 */
package com.renlaro.app.core.data.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class AnswerLocation(@SerializedName("lat") val latitude: Double, @SerializedName("long") val longitude: Double): Parcelable
