/*
 * Extends Navigator with one search-specific action, opening a business's details. The optional
 * category, date range and time of day are passed on for preselection.
 */
package net.quamera.customer.features.searchhub.impl.hub.navigation

import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.shared.navigation.Navigator

interface SearchHubNavigator : Navigator {
    fun navigateToBusinessDetails(
        businessId: Int,
        categoryId: Int?,
        dateRange: SearchDateRange?,
        timeOfDay: SearchTimeOfDay?,
    )
}
