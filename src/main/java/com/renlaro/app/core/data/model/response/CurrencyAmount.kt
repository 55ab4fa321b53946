/*
 * Pairs a currency string with a Double amount; Parcelize generates the Parcelable code.
 */
package com.renlaro.app.core.data.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrencyAmount(val currency: String, val amount: Double): Parcelable
