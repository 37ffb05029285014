package net.quamera.customer.features.searchhub.api.datetime.navigation

import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.shared.navigation.ExitDataObject

/**
 * Exit data carrying the selected When value back to the SearchHub.
 *
 * [dateRange] is null when no date range was selected.
 */
data class WhenExitDataObject(
    val dateRange: SearchDateRange?,
    val timeOfDay: SearchTimeOfDay
) : ExitDataObject()
