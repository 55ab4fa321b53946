/*
 * Adds one Attachment under the data key to the status fields inherited from BaseResponse.
 */
package com.renlaro.app.core.data.model.response

data class AttachmentResponse(val data: Attachment): BaseResponse()
