/*
 * Named on/off flag, made Parcelable through the Parcelize plugin.
 */
package com.renlaro.app.core.data.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Filter(
    val name: String,
    val isEnable: Boolean
): Parcelable
