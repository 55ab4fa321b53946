package com.renlaro.app.core.data.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The task part of a gig. The four texts are var because the detail screen translates them in
 * place; Parcelable because it travels inside a Gig. The is...Required flags each name a user event
 * flag the gig needs before it can start.
 */
@Parcelize
data class GigTask(
    val id: Int = 0,
    var title: String? = null,
    var description: String? = null,
    @SerializedName("estimated_time") var estimatedTime: String? = null,
    @SerializedName("days_left") var daysLeft: String? = null,
    val reward: Double? = null,
    val currency: String? = null,
    val type: String? = null,
    @SerializedName("task_image") val taskImage: String? = null,
    @SerializedName("expiry_date") val expiryDate: String? = null,
    @SerializedName("submit_limit_per_mapper") val submitLimitPerMapper: Int = 0,
    @SerializedName("is_no_payout") val isNoPayout: Boolean = false,
    @SerializedName("is_demographic_survey") val isDemographicSurvey: Boolean = false,
    @SerializedName("is_outlet_mapping") val isOutletMapping: Boolean = false,
    @SerializedName("is_directed_outlet_mapping") val isDirectedOutletMapping: Boolean = false,
    @SerializedName("is_profile_completion_required") val isProfileCompletionRequired: Boolean = false,
    @SerializedName("is_payment_account_required") val isPaymentAccountRequired: Boolean = false,
    @SerializedName("is_profile_picture_uploaded_required") val isProfilePictureUploadedRequired: Boolean = false,
    @SerializedName("is_mapper_guide_reviewed_required") val isMapperGuideReviewedRequired: Boolean = false,
    val eventFlags: List<String>? = emptyList()
) : Parcelable
