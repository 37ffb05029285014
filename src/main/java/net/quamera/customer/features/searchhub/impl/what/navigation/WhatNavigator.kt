/*
 * Extends the shared Navigator with one screen-specific action that opens business details for a
 * business id plus optional category, date range and time-of-day filters.
 */
package net.quamera.customer.features.searchhub.impl.what.navigation

import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.shared.navigation.Navigator

interface WhatNavigator : Navigator {

    fun navigateToBusinessDetails(
        businessId: Int,
        categoryId: Int?,
        dateRange: SearchDateRange?,
        timeOfDay: SearchTimeOfDay?,
    )
}
