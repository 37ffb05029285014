package net.quamera.customer.features.searchhub.impl.datetime.ui

import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenEntryDataObject
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay

/**
 * A missing date range leaves both dates null, and a missing time of day becomes ANY.
 */
internal fun WhenEntryDataObject.toState(): WhenState = WhenState(
    dateFrom = search.dateRange?.from,
    dateTo = search.dateRange?.to,
    timeOfDay = search.timeOfDay ?: SearchTimeOfDay.ANY,
)
