/*
 * Describes one survey question as the server sends it. The immutable fields are mapped by Gson,
 * and the mutable fields carry the answer state as a Parcelable. Its helpers check the free-text
 * "Other" entry and pick a photo's upload size from the metadata.
 */
package com.renlaro.app.core.data.model.response

import android.os.Bundle
import android.os.Parcelable
import java.io.File
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import com.google.gson.annotations.SerializedName

/**
 * One question of a gig's survey, as the server lists it. The survey screen answers it in place:
 * ans (text, an option id, a list of ids or files, then the uploaded URLs), metadata, the name
 * fields' state and the scanned barcode photo travel with it between pages.
 */
@Parcelize
data class Question(
    @SerializedName("id") val questionId: Int = 0,
    var ques: String = "",
    @SerializedName("is_mandatory") val mandatory: Boolean = false,
    @SerializedName("is_multiple") val multiple: Boolean = false,
    var ans: @RawValue Any? = null,
    var metadata: SurveyMetadata? = null,
    val options: List<Option>? = null,
    val key: String? = null,
    val prefix: String = "",
    @SerializedName("type") val inputType: String? = null,
    @SerializedName("min_value") val minValue: Int? = null,
    @SerializedName("max_value") val maxValue: Int? = null,
    @SerializedName("sub_questions") val subQuestionsMap: Map<String, List<Question>>? = null,
    var nameState: Bundle? = null,
    var barcodeFile: File? = null,
) : Parcelable {

    /** The answer's type as the server reads it back: the question's own type. */
    val type: String? get() = inputType

    /** The "Other" text must say something. */
    fun isOtherOptionValid(text: String): Boolean = text.isNotBlank()

    /** The longest side, in pixels, a photo for this question is resized to before upload. */
    fun checkProductImage(): Int =
        if (metadata?.productName.isNullOrEmpty()) DEFAULT_IMAGE_SIZE else PRODUCT_IMAGE_SIZE

    /**
     * checkProductImage gives PRODUCT_IMAGE_SIZE only when metadata has a non-empty productName.
     * Null metadata, or a null or empty name, gives DEFAULT_IMAGE_SIZE.
     */
    companion object {
        /** Product photos keep more detail, so their labels stay readable. */
        const val PRODUCT_IMAGE_SIZE = 1920
        /**
         * For example, a 4000-pixel photo for a question with no product name is scaled so its
         * longest side is 1280.
         */
        const val DEFAULT_IMAGE_SIZE = 1280
    }
}
