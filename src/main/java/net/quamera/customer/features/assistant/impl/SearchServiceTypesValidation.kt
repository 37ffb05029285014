/*
 * Returns the search query trimmed, throwing IllegalArgumentException when nothing remains after
 * trimming.
 */
package net.quamera.customer.features.assistant.impl

import net.quamera.customer.features.assistant.impl.model.SearchServiceTypesParams

internal fun SearchServiceTypesParams.validatedQuery(): String {
    val trimmed = query.trim()
    require(trimmed.isNotEmpty()) { "query must not be blank" }
    return trimmed
}
