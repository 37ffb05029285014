/*
 * Feeds Compose previews with four WhatState instances: suggestions for a typed query, the idle
 * screen, an empty result and loading. Each title is wrapped with withQueryNotBold using the query
 * of the state it belongs to, and idle recent searches use an empty query.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlinx.collections.immutable.persistentListOf

import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams
import net.quamera.customer.features.searchhub.impl.what.ui.model.WhatBody
import net.quamera.customer.features.searchhub.impl.what.ui.model.withQueryNotBold

/**
 * The ids and sample values are fixed literals, which is why the magic number check is suppressed
 * for the class.
 */
@Suppress("MagicNumber")
internal class WhatPreviewDataProvider : PreviewParameterProvider<WhatState> {

    override val values: Sequence<WhatState> = sequenceOf(
        // Suggestions for a typed query.
        WhatState(
            query = "hair",
            suggestions = WhatBody.Suggestions(
                treatments = persistentListOf(
                    SuggestionItemParams.Treatment(1, "Haircut".withQueryNotBold("hair")),
                    SuggestionItemParams.Treatment(2, "Hair coloring".withQueryNotBold("hair")),
                ),
                businesses = persistentListOf(
                    SuggestionItemParams.Business(
                        id = 1,
                        imageUrl = null,
                        title = "Quamera Hair Barber".withQueryNotBold("hair"),
                        address = "123 Main St, New York",
                    ),
                ),
                bListings = persistentListOf(
                    SuggestionItemParams.BListing(
                        id = 1,
                        imageUrl = null,
                        title = "Hair Studio".withQueryNotBold("hair"),
                        address = "456 Broadway, New York",
                    ),
                ),
            ),
        ),
        // Idle: Popular Services + recent searches.
        WhatState(
            query = "",
            popularServices = persistentListOf(
                PopularServiceParams(1, "Haircut"),
                PopularServiceParams(2, "Manicure"),
                PopularServiceParams(3, "Massage"),
            ),
            recentSearches = persistentListOf(
                SuggestionItemParams.Treatment(1, "Balayage".withQueryNotBold("")),
                SuggestionItemParams.Business(
                    id = 1,
                    imageUrl = null,
                    title = "Quamera Hair Barber".withQueryNotBold(""),
                    address = "123 Main St, New York",
                ),
            ),
        ),
        // No results: typed query with every list empty.
        WhatState(
            query = "zzz",
            suggestions = WhatBody.Suggestions(),
        ),
        // Loading.
        WhatState(query = "hair", suggestionsLoading = true),
    )
}
