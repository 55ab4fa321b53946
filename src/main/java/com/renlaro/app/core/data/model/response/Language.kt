/*
 * Holds language names and language codes as two lists, both starting empty.
 */
package com.renlaro.app.core.data.model.response

data class Language(
    val languages: ArrayList<String> = arrayListOf(),
    val languagesCode: ArrayList<String> = arrayListOf()
)
