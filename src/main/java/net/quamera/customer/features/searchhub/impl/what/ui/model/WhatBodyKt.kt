/*
 * Converts search-layer models into the item params held by WhatBody. Treatments become
 * popular-service entries, recent suggestions become unhighlighted items, and live suggestions go
 * through toParams, which styles each name against the query, before being split into three lists
 * by kind.
 */
@file:JvmName("WhatBodyKt")

package net.quamera.customer.features.searchhub.impl.what.ui.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import net.quamera.customer.features.searchhub.api.search.model.BListing
import net.quamera.customer.features.searchhub.api.search.model.Business
import net.quamera.customer.features.searchhub.api.search.model.SearchSuggestion
import net.quamera.customer.features.searchhub.api.search.model.Treatment
import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams

fun List<Treatment>.toPopularServiceParams(): ImmutableList<PopularServiceParams> =
    map { PopularServiceParams(id = it.id, name = it.name) }.toImmutableList()

/**
 * Passes an empty query, so withQueryNotBold returns each name as a plain, unstyled string.
 */
fun List<SearchSuggestion>.toRecentSearchItems(): ImmutableList<SuggestionItemParams> =
    map { it.toParams(query = "") }.toImmutableList()

/** Buckets results by kind, marking the [query] match in each name. */
fun List<SearchSuggestion>.toSuggestions(query: String): WhatBody.Suggestions {
    val treatments = mutableListOf<SuggestionItemParams.Treatment>()
    val businesses = mutableListOf<SuggestionItemParams.Business>()
    val bListings = mutableListOf<SuggestionItemParams.BListing>()
    // Each bucket keeps the input order of its kind; the when over the sealed params needs no else
    // branch because toParams yields only these three kinds.
    forEach { suggestion ->
        when (val item = suggestion.toParams(query)) {
            is SuggestionItemParams.Treatment -> treatments += item
            is SuggestionItemParams.Business -> businesses += item
            is SuggestionItemParams.BListing -> bListings += item
        }
    }
    return WhatBody.Suggestions(
        treatments = treatments.toImmutableList(),
        businesses = businesses.toImmutableList(),
        bListings = bListings.toImmutableList(),
    )
}

/** Maps each suggestion kind to its list item params. */
private fun SearchSuggestion.toParams(query: String): SuggestionItemParams {
    // A non-empty query leaves its first case-insensitive match in default weight and bolds the
    // rest; for example, the name "Haircut" with query "hair" keeps "Hair" plain and bolds "cut".
    val title = name.withQueryNotBold(query)
    return when (this) {
        is Treatment -> SuggestionItemParams.Treatment(id = id, title = title)
        is Business -> SuggestionItemParams.Business(
            id = id,
            imageUrl = imageUrl,
            title = title,
            address = address,
        )

        is BListing -> SuggestionItemParams.BListing(
            id = id,
            imageUrl = imageUrl,
            title = title,
            address = address,
        )
    }
}
