package com.renlaro.app.core.data.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

/**
 * Wire keys are "lat" and "long"; Parcelable lets this pass between screens.
 */
@Parcelize
data class AnswerLocation(@b_2("lat") val latitude: Double, @b_2("long") val longitude: Double): Parcelable
