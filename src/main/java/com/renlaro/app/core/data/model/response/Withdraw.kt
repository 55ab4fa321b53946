/*
 * Holds one withdrawal record whose JSON keys match its property names.
 */
package com.renlaro.app.core.data.model.response

data class Withdraw (val amount: Double, val description: String ,val id: Int, val type:String)
