package net.quamera.customer.features.searchhub.impl.hub.ui

import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubEntryDataObject
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.customer.features.searchhub.api.search.model.searchLocationId
import net.quamera.customer.features.searchhub.api.search.model.userLocation

/**
 * Merges [SearchHubEntryDataObject.search] from the entry data with the hub state. The treatment id
 * always comes from [SearchHubState.selectedWhat]; the category name is the selected treatment's
 * name, and the entry category name is kept only when nothing is selected.
 */
internal fun SearchHubState.toSearchQueryContext(entryData: SearchHubEntryDataObject): SearchQueryContext {
    val location = selectedLocation
    val treatment = selectedWhat as? WhatSelection.Treatment
    val query = when (selectedWhat) {
        // Typed text counts only when nothing is selected; an empty field gives null, not an empty
        // query.
        null -> whatText.toString().ifEmpty { null }
        is WhatSelection.Treatment -> null
        is WhatSelection.Query -> selectedWhat.text
    }
    val treatmentName = when (selectedWhat) {
        null -> entryData.search.categoryName
        is WhatSelection.Treatment -> selectedWhat.name
        is WhatSelection.Query -> null
    }
    // Other entry search fields carry over; a state userLocation wins over one derived from the
    // location, and recentSearchesNumber is recentSearches.size.
    return entryData.search.copy(
        searchLocationId = location?.searchLocationId,
        userLocation = userLocation ?: location?.userLocation,
        query = query,
        categoryName = treatmentName,
        treatmentId = treatment?.id,
        recentSearchesNumber = recentSearches.size,
    )
}

/**
 * Maps the entry data into the initial what selection: a treatment when the search has a treatment id,
 * otherwise a query from [SearchHubEntryDataObject.queryToSet] or, if that is empty,
 * [SearchHubEntryDataObject.search].query.
 */
internal fun SearchHubEntryDataObject.toInitialWhatSelection(): WhatSelection? {
    val treatmentId = search.treatmentId
    return when {
        // With a treatment id, the display name falls back to an empty string when queryToSet is
        // null.
        treatmentId != null -> WhatSelection.Treatment(
            id = treatmentId,
            name = queryToSet.orEmpty(),
        )

        else -> {
            // For example, null queryToSet and search.query "nails" give Query("nails"), and both
            // empty give null.
            val displayText = (queryToSet.orEmpty().ifEmpty { search.query.orEmpty() }).ifEmpty { null }
            displayText?.let { WhatSelection.Query(text = it) }
        }
    }
}
