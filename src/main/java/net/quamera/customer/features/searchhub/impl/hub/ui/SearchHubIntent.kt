/*
 * Lists each action the search hub screen can emit: opening, location refresh, and back clicks. It
 * also covers clicks on the what, where and search fields, taps on recent searches or popular
 * services carrying their item, clearing either field, and results from the what and where steps
 * wrapped in their exit objects. Data objects mark actions that need no data, and data classes
 * carry the payload the handler reads.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import net.quamera.customer.features.searchhub.api.what.navigation.WhatExitDataObject
import net.quamera.customer.features.searchhub.api.where.navigation.WhereExitDataObject
import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams

sealed interface SearchHubIntent {
    data object ScreenOpen : SearchHubIntent
    data object RefreshLocation : SearchHubIntent
    data object BackClick : SearchHubIntent
    data object WhatClick : SearchHubIntent
    data object WhereClick : SearchHubIntent
    data object SearchClick : SearchHubIntent
    data class RecentSearchClick(val item: SuggestionItemParams) : SearchHubIntent
    data class PopularServiceClick(val item: PopularServiceParams) : SearchHubIntent
    data object ClearWhatClick : SearchHubIntent
    data object ClearWhereClick : SearchHubIntent
    data class HandleWhatResult(val exitData: WhatExitDataObject) : SearchHubIntent
    data class HandleWhereResult(val exitData: WhereExitDataObject) : SearchHubIntent
}
