package com.renlaro.app.core.data.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A payout account linked to the user. Parcelable so the mobile-money OTP screen can receive it;
 * platform and transfer type together say which kind of account it is.
 */
@Parcelize
data class PaymentAccount(
    val id: Int = 0,
    @SerializedName("platform_type") val platformType: String? = null,
    @SerializedName("transfer_type") val transferType: String? = null,
    @SerializedName("is_verified") val isVerified: Boolean = false
) : Parcelable
