/*
 * Wraps a list of flag strings sent as a checklist body.
 */
package com.renlaro.app.core.data.model.request

data class ChecklistRequest(
    val flags: List<String>
)
