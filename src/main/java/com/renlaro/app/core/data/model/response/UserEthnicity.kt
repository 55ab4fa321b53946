/*
 * Links a user to an ethnicity through the nested data, ethnicity_id and its own id.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

data class UserEthnicity(val ethnicity: EthnicityData, @SerializedName("ethnicity_id")val ethnicityId:Int, val id:Int)
