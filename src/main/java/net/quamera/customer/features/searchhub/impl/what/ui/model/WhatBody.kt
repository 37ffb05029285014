/*
 * Models what sits under the search field as a closed set of states: three data-free objects and
 * two data classes holding immutable lists of item params. Every list defaults to an empty
 * persistent list, so a Landing or Suggestions built without arguments holds nothing.
 */
package net.quamera.customer.features.searchhub.impl.what.ui.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams

/** Content shown under the search field. */
sealed interface WhatBody {
    data object Blank : WhatBody
    data object Loading : WhatBody
    data object NoResults : WhatBody

    data class Landing(
        val popularServices: ImmutableList<PopularServiceParams> = persistentListOf(),
        val recentSearches: ImmutableList<SuggestionItemParams> = persistentListOf(),
    ) : WhatBody

    data class Suggestions(
        val treatments: ImmutableList<SuggestionItemParams.Treatment> = persistentListOf(),
        val businesses: ImmutableList<SuggestionItemParams.Business> = persistentListOf(),
        val bListings: ImmutableList<SuggestionItemParams.BListing> = persistentListOf(),
    ) : WhatBody {
        /**
         * False as soon as any one of the three buckets holds an item.
         */
        val isEmpty: Boolean get() = treatments.isEmpty() && businesses.isEmpty() && bListings.isEmpty()
    }
}
