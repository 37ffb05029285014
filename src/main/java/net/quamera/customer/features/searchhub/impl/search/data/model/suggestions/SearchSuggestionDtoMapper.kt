package net.quamera.customer.features.searchhub.impl.search.data.model.suggestions

import net.quamera.customer.features.searchhub.api.search.model.BListing
import net.quamera.customer.features.searchhub.api.search.model.Business
import net.quamera.customer.features.searchhub.api.search.model.SearchSuggestion
import net.quamera.customer.features.searchhub.api.search.model.Treatment

/**
 * Maps [SearchSuggestionsResponseDto] to domain list of [SearchSuggestion].
 * Entries without parameters or type, or with a non-positive id or an empty name, are omitted.
 */
internal fun SearchSuggestionsResponseDto.toDomain(): List<SearchSuggestion> =
    suggestions.orEmpty().mapNotNull { it.toSearchSuggestion() }

/**
 * Maps [TreatmentsResponseDto] to domain list of [Treatment].
 * Entries with a non-positive id or an empty name are omitted.
 */
internal fun TreatmentsResponseDto.toDomain(): List<Treatment> =
    treatments.orEmpty().mapNotNull { it.toSearchSuggestion() }

private fun SearchSuggestionDto.toSearchSuggestion(): SearchSuggestion? {
    // Without parameters there is no id or name, so the entry is dropped.
    val params = queryParameters ?: return null
    val name = params.name.orEmpty()
    // Validity is checked before the type, so an invalid entry is dropped whatever its type is.
    if (params.id <= 0 || name.isEmpty()) return null
    return when (objectType) {
        SearchSuggestionTypeDto.TREATMENT -> Treatment(id = params.id, name = name)
        // The server's thumbnail_photo becomes the domain imageUrl for businesses and listings.
        SearchSuggestionTypeDto.BUSINESS -> Business(
            id = params.id,
            name = name,
            address = params.address,
            imageUrl = params.thumbnailPhoto,
        )
        SearchSuggestionTypeDto.B_LISTING -> BListing(
            id = params.id,
            name = name,
            address = params.address,
            imageUrl = params.thumbnailPhoto,
        )
        // Covers both an absent and an unrecognised object_type.
        null -> null
    }
}

/**
 * Uses the same id and name rule as suggestions, so treatments are accepted under the same
 * conditions.
 */
private fun TreatmentDto.toSearchSuggestion(): Treatment? {
    val n = name.orEmpty()
    if (id <= 0 || n.isEmpty()) return null
    return Treatment(id = id, name = n)
}
