/*
 * Builds the search hub entry data from the explore screen state. It copies the selected category,
 * location and search context, and turns the current what selection into the text to prefill.
 */
package net.quamera.customer.features.explore.impl.navigation

import net.quamera.customer.features.explore.impl.ui.ExploreState
import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubEntryDataObject
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection

fun ExploreState.toSearchHubEntryData(): SearchHubEntryDataObject {

    return SearchHubEntryDataObject(
        categoryId = this.selectedCategoryId,
        categoryName = this.categories.firstOrNull { it.id == this.selectedCategoryId }?.name,

        location = this.location,
        search = this.toSearchQueryContext(),

        queryToSet = this.what.toText()
    )
}

/**
 * A free-text query yields its text and a treatment yields its name, so both prefill the hub.
 */
fun WhatSelection?.toText(): String? = when (this) {
    is WhatSelection.Query -> this.text
    is WhatSelection.Treatment -> this.name
    null -> null
}
