/*
 * Converts the screen state into the data returned when the screen exits.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenExitDataObject
import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange

internal fun WhenState.toExitDataObject(): WhenExitDataObject {
    // A start D with no end yields SearchDateRange(D, D); with no start, the range is null.
    val range = from?.let { SearchDateRange(it, to ?: it) }
    return WhenExitDataObject(range, timeOfDay)
}
