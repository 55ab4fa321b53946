/*
 * Holds a bank's id, code and name, keyed by the property names themselves.
 */
package com.renlaro.app.core.data.model.response

data class BankInfo(val id: Int, val code: String, val name: String)
