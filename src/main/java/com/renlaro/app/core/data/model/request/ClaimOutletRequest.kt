package com.renlaro.app.core.data.model.request

data class ClaimOutletRequest(
    val outletId: Long,
    val extUserId: Long,
    val imageUrls: List<String>
) {
    /**
     * The outletId is left out of this map, so it must be sent separately.
     */
    fun toQueryMap(): Map<String, Any> {
        return mapOf(
            "extUserId" to extUserId,
            "dataVerify" to mapOf("images" to imageUrls)
        )
    }
}

// Verification images are nested under the "dataVerify" entry.
