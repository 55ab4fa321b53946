/*
 * Links a user to a hobby through the nested data, hobby_id and its own id.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

data class UserHobby(val hobby: HobbyData, @SerializedName("hobby_id")val hobbyId:Int, val id:Int)
