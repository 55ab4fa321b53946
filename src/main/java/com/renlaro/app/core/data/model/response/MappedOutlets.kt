/*
 * Groups the outlets in a single list for one response payload.
 */
package com.renlaro.app.core.data.model.response

data class MappedOutlets(val outlets: List<MappedOutlet>)
