/*
 * Lists every one-off event the search hub screen can emit. These are navigating to the What or
 * Where pickers, opening a business's details, or finishing dismissed or with exit data. Because
 * the interface is sealed, an exhaustive when must handle every variant.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubExitDataObject
import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.customer.features.searchhub.api.what.navigation.WhatEntryDataObject
import net.quamera.customer.features.searchhub.api.where.navigation.WhereEntryDataObject

sealed interface SearchHubSideEffect {
    data class NavigateToWhat(val entryData: WhatEntryDataObject) : SearchHubSideEffect
    data class NavigateToWhere(val entryData: WhereEntryDataObject) : SearchHubSideEffect
    /**
     * Only businessId is required; category, date range and time of day may each be null.
     */
    data class NavigateToBusinessDetails(
        val businessId: Int,
        val categoryId: Int?,
        val dateRange: SearchDateRange?,
        val timeOfDay: SearchTimeOfDay?,
    ) : SearchHubSideEffect

    /**
     * Carries no payload, so one shared instance stands for every dismissal.
     */
    data object FinishDismissed : SearchHubSideEffect

    data class FinishWithResult(
        val exitData: SearchHubExitDataObject,
    ) : SearchHubSideEffect
}
